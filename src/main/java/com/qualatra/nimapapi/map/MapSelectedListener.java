package com.qualatra.nimapapi.map;

//精细化地图地面元素选中监听器
public abstract class MapSelectedListener {

	/**
	 * Defaults to false, and stays false unless setDoubleSelectedEnable is called.
	 */
	private boolean isDoubleSelected = false;

	/** @description 控制选中参数, 若无需选中效果,默认为false */
	public boolean getDoubleSelectedEnable() {
		return isDoubleSelected;
	}

	/** @description 控制选中参数, 若无需选中效果,默认为false */
	public void setDoubleSelectedEnable(boolean isDoubleSelected) {
		this.isDoubleSelected = isDoubleSelected;
	}

	/**
	 * @description 地面元素选中事件
	 * @param x
	 * @param y
	 */
	public abstract void onSelectedGeometry(float x, float y);
}
