package com.qualatra.indoor.support;

/** One mid <-> indoorId pair of BuildingIdInfo.json. */
public class IndoorIdObject {
	public int indoorId;
	public String mid;
}
