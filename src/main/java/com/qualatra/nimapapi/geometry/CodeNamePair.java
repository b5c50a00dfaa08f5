package com.qualatra.nimapapi.geometry;

/**
 * A feature type of the loaded map, built by the native engine: its code, display name and whether
 * it is a POI or a SPACE type.
 */
public class CodeNamePair {
	private final String type;
	private final String name;
	private final String dataType;

	public CodeNamePair(String type, String name, String dataType) {
		this.type = type;
		this.name = name;
		this.dataType = dataType;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDataType() {
		return dataType;
	}
}
