package com.evrovel.blelocate;

/**
 * 定位错误：301 无网络，303/309 不在区域内，304 无读写权限，305 蓝牙未开启，306 不支持低功耗蓝牙。
 */
public class IndoorLocationError {
	public int errorCode;

	public IndoorLocationError(int errorCode) {
		this.errorCode = errorCode;
	}
}
