package com.qualatra.indoor.support;

/** A recent position, kept to work out the walking direction. */
public class RecordPoint {
	public double x, y;
}
