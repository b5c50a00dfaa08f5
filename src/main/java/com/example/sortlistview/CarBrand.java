package com.example.sortlistview;

/**
 * A car brand and the index letter it is listed under (assets/car_brands.txt).
 */
public class CarBrand {

	private final String name;
	private final String sortLetter;

	public CarBrand(String name, String sortLetter) {
		this.name = name;
		this.sortLetter = sortLetter;
	}

	public String getName() {
		return name;
	}

	public String getSortLetter() {
		return sortLetter;
	}
}
