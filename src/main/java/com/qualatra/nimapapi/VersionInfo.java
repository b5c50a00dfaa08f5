/*
 * Returns the version reported by JniUtil.getSDKVersion as a String.
 */
package com.qualatra.nimapapi;

import com.qualatra.nimapapi.jni.JniUtil;

/**
 * 该类向客户端提供数据包版本信息
 *
 */
public class VersionInfo {
	/**
	 * 获得当前加载数据包的版本
	 * @return 数据包版本
	 */
	public String getDataFtVersion(){
		return "" + JniUtil.getSDKVersion();
	}
}
