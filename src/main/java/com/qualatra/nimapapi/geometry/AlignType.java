package com.qualatra.nimapapi.geometry;

/**
 * 标记对齐方式
 * 
 */
enum AlignType {
	/**
	 * 中心点对齐
	 */
	CENTER,
	/**
	 * 底部对齐
	 */
	BOTTOM,
	/**
	 * 顶部对齐
	 */
	TOP;
}
