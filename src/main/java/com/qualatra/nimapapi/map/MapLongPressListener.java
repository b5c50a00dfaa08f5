package com.qualatra.nimapapi.map;

import android.view.MotionEvent;

//精细化地图长按触控监听器
public abstract class MapLongPressListener {
	
	/**@description 长按事件
	 * @param e 触摸事件
	 */
	public abstract void onLongPress(MotionEvent e);
}
