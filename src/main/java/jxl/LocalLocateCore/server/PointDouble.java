/*
 * A point with an optional id, floor, coordinates and a working distance value. When left unset,
 * the coordinates default to -100, the floor to an empty string, and the distance to a tiny
 * negative number.
 */
package jxl.LocalLocateCore.server;

/**
 * 参考点的java形式。
 */
public class PointDouble {

	public int Id = 0;
	public String Floor = "";
	public double Xcor = -100;
	public double Ycor = -100;
	// 临时量
	public double Distance = -0.0000001;

	public PointDouble() {

	}

	public PointDouble(String f, double x, double y, double d) {
		Floor = f;
		Xcor = x;
		Ycor = y;
		Distance = d;
	}

	public PointDouble(int id, String f, double x, double y, double d) {
		Id = id;
		Floor = f;
		Xcor = x;
		Ycor = y;
		Distance = d;
	}

	public PointDouble(double x, double y, double d) {
		Xcor = x;
		Ycor = y;
		Distance = d;
	}

	public PointDouble(String f, double x, double y) {
		Floor = f;
		Xcor = x;
		Ycor = y;
	}

	public PointDouble(double x, double y) {
		Xcor = x;
		Ycor = y;
	}

}
