package com.qualatra.nimapapi.search;

/**
 * A search hit or a search choice: feature id, name, type code, floor and centre.
 */
public class PoiInfo {
	private int fid;
	private String name;
	private String classCode;
	private String floorName;
	private double x;
	private double y;

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
