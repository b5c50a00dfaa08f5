package com.qualatra.indoor.support;

/** One hit of the engine's search JSON; the field names are its keys. */
public class SearchResult {
	public int ID;
	public String Type, name, DataType;
	public double CenterX, CenterY;
}
