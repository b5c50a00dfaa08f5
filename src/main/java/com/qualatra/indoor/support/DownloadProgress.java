package com.qualatra.indoor.support;

/** Bytes read so far over the bytes expected, shared by the map and Wi-Fi downloads. */
public class DownloadProgress {
	public long curprogress, totalLength;
}
