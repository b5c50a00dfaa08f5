package com.qualatra.indoor.support;

/** Contents of mht_bl/version.json, written after the bundled data is unpacked. */
public class IndoorMapVersionInfo {
	public String IndoorMapVersion, IndoorMapSdkDataVersion, WifiLocSdkVersion;
}
