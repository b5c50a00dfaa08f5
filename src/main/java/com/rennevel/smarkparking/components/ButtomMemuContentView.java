/*
 * A LinearLayout that inflates the bottom menu layout once and then drives a single inner view,
 * bottom_content, whose height and opacity setContentHeight changes together, so a partly shown
 * menu is drawn faded.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ruilang.smarkparking.R;

/**
 * 底部效果布局
 */
public class ButtomMemuContentView extends LinearLayout {

	private Context context;
	private View bottomContent;

	public ButtomMemuContentView(Context context) {
		super(context);
		init(context);
	}

	public ButtomMemuContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LinearLayout scrollView = (LinearLayout) LayoutInflater.from(this.context).inflate(
				R.layout.bottom_menu_content, null);
		addView(scrollView);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		// Cached once here; setContentHeight casts its layout params to LinearLayout.LayoutParams,
		// so this view's parent in the layout must be a LinearLayout.
		bottomContent = scrollView.findViewById(R.id.bottom_content);
	}

	// 设置内容高度，透明度随高度在0.3到1之间变化
	public void setContentHeight(int contentHeight,int maxMenuHeight) {
		// Negative heights are clamped to zero, which gives the minimum alpha of 0.3.
		contentHeight = contentHeight<0?0:contentHeight;
		float alphaProgress = 0.30f;
		// maxMenuHeight must be positive. For example, 100 of 200 gives 0.3 + 0.7 × 0.5 = 0.65,
		// and any height at or above the maximum gives 1.0.
		float alpha = alphaProgress+(1-alphaProgress)*Math.min(1.0f,contentHeight/(float)maxMenuHeight);
		com.nineoldandroids.view.ViewHelper.setAlpha(bottomContent,alpha);
		LinearLayout.LayoutParams params = (LayoutParams) bottomContent.getLayoutParams();
		params.height = contentHeight;
		bottomContent.setLayoutParams(params);
	}

	public View getContentView(){
		return findViewById(R.id.bottom_content);
	}
	
	/**
	 * Reports the last laid-out height, which can lag a value just set by setContentHeight until
	 * the next layout pass.
	 */
	public int getVisiableHeight(){
		return bottomContent.getHeight();
	}
	
}
