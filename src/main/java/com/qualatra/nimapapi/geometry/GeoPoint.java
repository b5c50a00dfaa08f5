package com.qualatra.nimapapi.geometry;

/**
 *地图上的一个点坐标
 *
 */
public class GeoPoint extends Geometry {
	private double Y;
	private double X;
	
	@Override
	public int getType() {
		// Mark extends this class and overrides the type to Mark.
		return Point;
	}
	
	/**
	 * 返回点的X坐标
	 * @return 返回点的X坐标
	 */
	public double getX() {
		return X;
	}
	
	/**
	 * 返回点的Y坐标
	 * @return 点的Y坐标
	 */
	public double getY() {
		return Y;
	}
	
	/**
	 * 将parm中的点坐标赋值给当前点坐标 
	 * @param parm
	 */
	public void setGeoPoint(GeoPoint parm) {
		// Copies only the coordinates. The FID inherited from Geometry is left unchanged.
		X = parm.getX();
		Y = parm.getY();
	}
	
	/**
	 * 设置X坐标，即经度
	 * @param X
	 */
	public void setX(double X) {
		this.X = X;
	}
	
	/**
	 * 设置Y坐标，即纬度
	 * @param Y
	 */
	public void setY(double Y) {
		this.Y = Y;
	}
}
