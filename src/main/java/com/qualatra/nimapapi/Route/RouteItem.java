package com.qualatra.nimapapi.Route;

import com.qualatra.nimapapi.geometry.GeoPoint;

import java.util.List;

/**
 * One floor's stretch of a planned route, built by the native router: the floor number, the
 * length in map units and the polyline.
 */
public class RouteItem {
	public final float floorNumber;
	public final double length;
	public final List<GeoPoint> points;

	public RouteItem(float floorNumber, double length, List<GeoPoint> points) {
		this.floorNumber = floorNumber;
		this.length = length;
		this.points = points;
	}
}
