package com.qualatra.nimapapi.map;

//精细化地图触控操作监听器
public interface MapTouchListener {
	/**
	 * @description 地图双击事件
	 * @param x
	 * @param y
	 */
	void onDoubleClicked(float x, float y);

	/**
	 * @description 地图移动事件
	 * @param start_x
	 * @param start_y
	 * @param end_x
	 * @param end_y
	 */
	void onMove(float start_x, float start_y, float end_x, float end_y);

	/**
	 * @description 地图缩放事件
	 * @param factor
	 */
	void onZoom(float factor);

	/**
	 * @description 地图缩放事件
	 * @param enlarge_shrink
	 */
	void onZoom(boolean enlarge_shrink);

	/**
	 * @description 地图旋转事件
	 * @param factor
	 */
	void onRotate(float factor);

	/**
	 * @description 地图倾斜事件
	 * @param factor
	 */
	void onPitch(float factor);

	/**
	 * @description 触摸事件
	 */
	void onTouch();
}
