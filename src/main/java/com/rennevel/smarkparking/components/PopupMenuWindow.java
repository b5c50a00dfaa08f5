/*
 * A PopupWindow whose content comes from popwin_menu: three clickable rows plus an indicator
 * image. One click listener is shared by all three rows, so it has to tell them apart by the
 * clicked view. Width and height come from the caller, the animation comes from the AnimTools
 * style, and the background is transparent.
 */
package com.rennevel.smarkparking.components;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ruilang.smarkparking.R;

public class PopupMenuWindow extends PopupWindow {
	private View contentView;

	private LinearLayout msgLayout;
	private LinearLayout scanLayout;
	private LinearLayout shakeLayout;
	
	private ImageView indicatorImage;

	public PopupMenuWindow(Activity context,
			View.OnClickListener itemsOnClick, int width, int height) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.popwin_menu, null);
		msgLayout = ((LinearLayout) contentView.findViewById(R.id.layout_msg));
		indicatorImage = (ImageView)contentView.findViewById(R.id.bvl);
		scanLayout = ((LinearLayout) contentView.findViewById(R.id.layout_scan));
		shakeLayout = ((LinearLayout) contentView.findViewById(R.id.layout_shake));
		
		// With a null listener, the rows get no click handlers at all.
		if(itemsOnClick!=null)
		{
			msgLayout.setOnClickListener(itemsOnClick);
			scanLayout.setOnClickListener(itemsOnClick);
			shakeLayout.setOnClickListener(itemsOnClick);
		}

		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(width);
		this.setHeight(height);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimTools);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
	}
	
	public void setIndicatorVisible(boolean visible)
	{
		if(visible)
		{
			indicatorImage.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE keeps the indicator's space in the layout, so the rows do not shift when
			// it is hidden.
			indicatorImage.setVisibility(View.INVISIBLE);
		}
	}

}
