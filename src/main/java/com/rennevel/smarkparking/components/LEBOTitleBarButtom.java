/*
 * A title bar built from one inflated layout, with an icon button on each side and a centre title.
 * Setters place icons, text and listeners directly on those children. The right button serves both
 * as an icon button and as a text button.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonIconSquare;
import com.ruilang.smarkparking.R;

/**
 * @ClassName: 标题栏
 */
public class LEBOTitleBarButtom extends RelativeLayout {

	ButtonIconSquare leftButton;//左侧按钮
	TextView tittleText;//中间文字
	ButtonIconSquare rightButton;//右侧按钮
	ImageView divider;
	
	
	public LEBOTitleBarButtom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LEBOTitleBarButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public LEBOTitleBarButtom(Context context) {
		super(context);
		initView();
	}

	
	public void initView() {
		View viewTittle = LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar_bottom,
				null);
		leftButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_left);
		rightButton = (ButtonIconSquare) viewTittle.findViewById(R.id.btn_tittle_Right);
		tittleText=(TextView) viewTittle.findViewById(R.id.txt_tittle_center);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(viewTittle, lp);
		// Looked up from the inflated layout; no method in this class uses it.
		divider = (ImageView) viewTittle.findViewById(R.id.bvl);

	}
	
	@Override
	public void setBackgroundColor(int color) {
		// Child 0 is the view inflated in initView, the only child added, so the colour goes onto
		// the inflated layout rather than onto this container.
		getChildAt(0).setBackgroundColor(color);
	}
	
	
	
	  public void setLeftBtnImgResource(int resId){
		  leftButton.setDrawableIcon(getResources().getDrawable(resId));
	  }
	 
	  public void setLeftBtnListener(OnClickListener listener){
			leftButton.setOnClickListener(listener);
		  
	  }
	  
	  public void setRightBtnImgResource(int resId){
		  rightButton.setDrawableIcon(getResources().getDrawable(resId));
	  }
	 
	  public void setRightBtnListener(OnClickListener listener){
			rightButton.setOnClickListener(listener);
		  
	  }
	  //文本
	  public void setRightText(int resId){
		  // The text goes onto the same right button that setRightBtnImgResource gives an icon.
		  rightButton.setText(getResources().getString(resId));
	  }
	  //文本
	  public void setRightText(String text){
		  rightButton.setText(text);
	  }
	  
	  //文本
	  public void setRightTextColor(int color){
		  // color is a colour resource id resolved through getResources, and it is set as the
		  // right button's background, not its text colour.
		  rightButton.setBackgroundColor(getResources().getColor(color));
	  }
	 
	  public void setRightTextListener(OnClickListener listener){
		  // Unlike setRightBtnListener, this also marks the right button clickable before
		  // attaching the listener.
		  rightButton.setClickable(true);
		  rightButton.setOnClickListener(listener);
		  
	  }
	  
	  public void setTittle(int resId){
		  tittleText.setText(resId);
	  }
	 
	  public void setTittle(String tittle){
		  tittleText.setText(tittle);
	  }
	  
	  public void setTittleClickListener(OnClickListener listener){
		  // A TextView is not clickable by default, so it is made clickable before the listener is
		  // set.
		  tittleText.setClickable(true);
		  tittleText.setOnClickListener(listener);
		  
	  }
}
