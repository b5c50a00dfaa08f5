/*
 * Holds one located position as floor, x and y, where -1 and null mean unset; the two constructors
 * that take coordinates also stamp the current time in milliseconds.
 */
package jxl.LocalLocateCore.protocol;

/**
 * 定位结果点的java形式。
 */
public class LocationPoint implements Cloneable {
	public double Xcor = -1;
	public double Ycor = -1;
	public String Floor = null;

	public long Time;

	public LocationPoint() {
	}

	public LocationPoint(double x, double y) {
		Xcor = x;
		Ycor = y;
		Time = System.currentTimeMillis();
	}

	public LocationPoint(String floor, double x, double y) {
		Floor = floor;
		Xcor = x;
		Ycor = y;
		Time = System.currentTimeMillis();
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// This is a field-by-field copy, so the Floor string is shared, and null is returned
			// if cloning fails.
			o = (LocationPoint) super.clone();// Object 中的clone()识别出你要复制的是哪一个对象。
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
}
