package com.qualatra.indoor.support;

/** APK update check request (StartActivity -> HttpUtils.checkApkVersion). */
public class CheckVersionReq {
	public String key, clientVersion, mac, username, device, appVersion, dpi;
}
