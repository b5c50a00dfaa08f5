/*
 * Forwards every search argument unchanged to the native JniUtil.search and returns its JSON
 * string as it comes back.
 */
package com.qualatra.nimapapi.search;

import com.qualatra.nimapapi.jni.JniUtil;

/**
 * 室内检索：按名称/类型名（key）与类型编码（classCode）在楼层 floor（-999 为全部楼层）上检索，
 * 返回以楼层号为键的 JSON。
 */
public class Searcher {
	public static String search(String key, String classCode, float floor, double centerX,
			double centerY, double radius, int topN, int filter) {
		return JniUtil.search(key, classCode, floor, centerX, centerY, radius, topN, filter);
	}
}
