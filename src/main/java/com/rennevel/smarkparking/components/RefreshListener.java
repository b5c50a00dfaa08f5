/*
 * Registered through setXListViewListener; onRefresh takes no arguments and returns nothing.
 */
package com.rennevel.smarkparking.components;

/**
 * 菜单被拖动超过展开高度时触发的回调接口
 * 
 */
public interface RefreshListener {
	public void onRefresh();
}
