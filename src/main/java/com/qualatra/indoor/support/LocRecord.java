package com.qualatra.indoor.support;

/** One located point waiting for upload; time is epoch seconds. */
public class LocRecord {
	public double x, y;
	public String floor, mac, loginName, time;
}
