package com.qualatra.indoor.support;

/** Map and Wi-Fi data version check request (IndoorHelper.checkVersion). */
public class VersionRequest {
	public String key, mid, mac, username, device, appVersion, dpi;
	public int indoorId;
	public String mapver, wifiver, fmtGeoVer, fmtWifiVer;
}
