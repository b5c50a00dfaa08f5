package com.evrovel.blelocate.core;

/**
 * A position fix: longitude (Xcor), latitude (Ycor) and the floor name.
 */
public class LocPoint {
	public double Xcor;
	public double Ycor;
	public String Floor;
}
