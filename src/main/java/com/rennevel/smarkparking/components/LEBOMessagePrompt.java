/*
 * A full-size message view that shows an icon and a line of text, both inflated from one layout
 * and set through the setters.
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
 * @ClassName: 消息提示
 * @Description: 消息显示
 */
public class LEBOMessagePrompt extends RelativeLayout {
	ImageView messageImage;// 消息图标
	TextView messageText; // 消息文字
	
	public LEBOMessagePrompt(Context context) {
		super(context);
		initView();
	}

	public LEBOMessagePrompt(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LEBOMessagePrompt(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public void initView() {
		// Inflated with no parent; addView then gives the content match-parent size.
		View viewMessage = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_prompt,
				null);

		messageText = (TextView) viewMessage.findViewById(R.id.MessageTv);
		messageImage = (ImageView) viewMessage.findViewById(R.id.MessageIv);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(viewMessage, lp);
		// As a non-clickable container it does not consume touches itself, so touches not taken by
		// a child are left to views behind it.
		setClickable(false);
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
