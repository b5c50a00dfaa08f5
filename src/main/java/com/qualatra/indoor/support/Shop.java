package com.qualatra.indoor.support;

/** A row of the shop search list. */
public class Shop {
	public int spaceid;
	public String shopname, floorname;
}
