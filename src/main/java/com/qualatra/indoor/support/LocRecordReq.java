package com.qualatra.indoor.support;

import java.util.List;

/** Batch of located points sent by RecordUtil. */
public class LocRecordReq {
	public int indoorId;
	public List<LocRecord> records;
	public String key, mac, username, device, appVersion, dpi;
}
