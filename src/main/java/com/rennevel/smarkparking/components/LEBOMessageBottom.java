/*
 * A full-size message panel with an icon, a message line, a second line of text below it and a
 * ButtonRetangle2 exit button, all inflated from one layout. The setters write straight into those
 * child views. Only constructors that take attributes exist, so the panel is created from XML.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

/**
 * @ClassName: 消息提示下面有返回按钮的布局
 * @Description: 消息显示
 */
public class LEBOMessageBottom extends RelativeLayout {
	ImageView messageImage;// 消息图标
	TextView messageText; // 消息文字
	TextView bottomText; // 消息下面的文字
	ButtonRetangle2 btnExit;
	
	public LEBOMessageBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LEBOMessageBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		// Inflated with no parent, so the root's own layout params are dropped and replaced by the
		// match-parent params passed to addView below.
		View viewMessage = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_bottom,
				null);

		messageText = (TextView) viewMessage.findViewById(R.id.MessageTv);
		messageImage = (ImageView) viewMessage.findViewById(R.id.MessageIv);
		bottomText = (TextView) viewMessage.findViewById(R.id.bottom_tv);
		btnExit = (ButtonRetangle2) viewMessage.findViewById(R.id.btnExit);
		// Makes the exit button's ripple four times faster than the speed it read from its
		// attributes.
		btnExit.setRippSpeed(btnExit.getRippSpeed()*4);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(viewMessage, lp);
	}

	public void setBottomText(int resid){
		bottomText.setText(resid);
	}

	public void setBottomText(String tip){
		bottomText.setText(tip);
	}
	
	public void setBottomTextListener(OnClickListener listener){
		// The bottom text is made clickable, so touches on it fire the listener.
		bottomText.setClickable(true);
		bottomText.setOnClickListener(listener);
	}
	
	public void setBtnExitListener(OnClickListener listener){
		btnExit.setClickable(true);
		btnExit.setOnClickListener(listener);
	}
	
	public void setBtnExitText(String text){
		btnExit.setText(text);
	}
	
	/**
	 * Takes the View visibility constants VISIBLE, INVISIBLE or GONE; GONE also frees the button's
	 * space.
	 */
	public void setBtnExitVisibility(int visiable){
		btnExit.setVisibility(visiable);
	}
	
	public void setMessageImage(int resId) {
		messageImage.setImageResource(resId);
	}

	public void setMessageText(int resId) {
		messageText.setText(resId);
	}

	public void setMessageText(String text) {
		messageText.setText(text);
	}
	
}
