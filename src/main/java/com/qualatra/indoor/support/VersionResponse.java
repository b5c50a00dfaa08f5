package com.qualatra.indoor.support;

/** Version check answer: download URLs and sizes of newer map and Wi-Fi data; returnCode < 0 means failure. */
public class VersionResponse {
	public int returnCode;
	public int indoorId;
	public String mid, mapurl, mapver, wifiurl, wifiver;
	public long geoSize, wifiSize;
}
