package com.rennevel.smarkparking.components;

import android.view.View;
import android.widget.AbsListView;

/**
 * 菜单滚动时接收通知的OnScrollListener
 * 
 */
public interface MenuScrollListener extends AbsListView.OnScrollListener {
	/**
	 * 菜单滚动过程中调用
	 * 
	 * @param view 正在滚动的视图
	 */
	public void onAttach(View view);
}
