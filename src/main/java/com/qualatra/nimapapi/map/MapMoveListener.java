package com.qualatra.nimapapi.map;

import android.view.MotionEvent;

//精细化地图触控操作监听器
public abstract class MapMoveListener{
	/**@description 触摸事件
	 * @param e 触摸事件
	 */
	public abstract void onMove(MotionEvent e);
}
