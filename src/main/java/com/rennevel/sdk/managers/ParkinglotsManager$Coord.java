package com.rennevel.sdk.managers;

/**
 * Holds one corner. The constructor takes latitude first, while query strings put longitude first.
 */
public class ParkinglotsManager$Coord{
	public double lat;
	public double lon;
	public ParkinglotsManager$Coord(double lat, double lon) {
		super();
		this.lat = lat;
		this.lon = lon;
	}
}
