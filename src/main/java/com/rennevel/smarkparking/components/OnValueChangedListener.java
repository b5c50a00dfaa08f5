/*
 * Receives the newly selected wheel index together with its string value.
 */
package com.rennevel.smarkparking.components;

/**
 * 监听滚轮选中的项目
 * 
 */
public interface OnValueChangedListener {
	
	public void onValueChanged(int newIndex,String newValue);
}
