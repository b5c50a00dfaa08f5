/*
 * Fixed pair of a floor's display name and number, as MapView.openMap reads them from the engine.
 */
package com.qualatra.nimapapi.building;

/**
 * 楼层：名称（如 F1）与楼层号。
 */
public class Floor {
	private final String name;
	private final float number;

	public Floor(String name, float number) {
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public float getNumber() {
		return number;
	}
}
