package com.qualatra.nimapapi.geometry;

/**
 * 地图上几何图形的抽象类
 * 
 * 
 */
abstract public class Geometry {

	/**
	 * 要素ID
	 * 
	 * 默认值为-1，表示在地图上没有Geometry对象时的ID值
	 */
	private int m_FID = -1;

	/**
	 * 点
	 * 
	 * 1。每一个点由两个标量值，x，y值组成
	 * 
	 * 2。x值是点的经度，y值是点的纬度
	 * 
	 * 3。x值的取值范围是[-180,180]，y值的取值范围是[-85.51,85.51]
	 */
	public static final int Point = 0;

	/**
	 * 标记
	 * 
	 * 1。每一个标记由点组成
	 */
	public static final int Mark = 1;

	/**
	 * 折线
	 * 
	 * 1。每一个折线由无序的点集组成
	 * 
	 * 2。点的值可以是地图上任意的合理点
	 */
	public static final int LineString = 2;

	/**
	 * 多边形
	 * 
	 * 区域
	 * 
	 * 1。每一个区域由有序的点集组成
	 * 
	 * 2。点的值可以是地图上任意的合理点
	 * 
	 */
	public static final int Polygon = 3;

	/**
	 * POI点
	 * 
	 * 1。每一个POI点由点及其相关附加信息组成
	 */
	public static final int POI = 4;

	/**
	 * 获取FID
	 * @return
	 */
	public int getFID() {
		// Returns -1 until setFID is called.
		return m_FID;
	}

	/**
	 * Subclasses return one of the constants above. For example, GeoPoint gives Point (0) and
	 * LineString gives LineString (2).
	 */
	abstract public int getType();

	/**
	 * 设置要素ID
	 * @param FID
	 */
	public void setFID(int FID) {
		m_FID = FID;
	}

}
