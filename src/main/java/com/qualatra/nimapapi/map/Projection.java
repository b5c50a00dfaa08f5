/*
 * Converts longitude and latitude to Web Mercator metres by passing both to the native JniUtil
 * call.
 */
package com.qualatra.nimapapi.map;

import com.qualatra.nimapapi.geometry.GeoPoint;
import com.qualatra.nimapapi.jni.JniUtil;

/**
 * 坐标转换
 */
public class Projection {
	/** 经纬度转 Web 墨卡托（米） */
	public static GeoPoint transformLonlatToMercator(double lon, double lat) {
		return JniUtil.lonLat2WebMercator(lon, lat);
	}
}
