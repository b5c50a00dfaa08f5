/*
 * Base for menu holders: the constructor builds the content view through the subclass's createView
 * and tags that view with the holder, so the holder can be recovered from the view.
 */
package com.rennevel.smarkparking.components.complexmenu.holder;

import android.content.Context;
import android.view.View;

/**
 * 自定义view对象的封装
 * 
 */
public abstract class BaseHolder<T> {

	protected Context context;

	protected View view;

	public BaseHolder(Context context) {
		this.context = context;
		this.view = this.createView();
		view.setTag(this);
	}

	/**
	 * 获取内容视图
	 * 
	 * @return
	 */
	public View getView() {
		return this.view;
	}

	/**
	 * 创建UI对象
	 * 
	 * @return
	 */
	public abstract View createView();
}
