package com.qualatra.indoor.support;

/** APK update check answer: returnCode < 0 means the check failed. */
public class CheckVersionResp {
	public int returnCode;
	public String version, url, summary;
}
