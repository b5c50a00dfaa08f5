/*
 * A FrameLayout that stacks a white ButtonIconSquare, built from the same XML attributes, under a
 * full-size view with a rounded background drawable. Text, ripple and click-listener calls are
 * passed on to the inner button, so the frame acts as one rounded ripple button.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.gc.materialdesign.views.ButtonIconSquare;
import com.ruilang.smarkparking.R;

/**
 * Custom button with material desing style ripple effect
 * 
 */
public class ButtonRetangle2 extends FrameLayout {
	ButtonIconSquare button;
	View backgroundView;

	public float getRippSpeed() {
		return button.getRippleSpeed();
	}

	public String getText() {
		return button.getText().toString().trim();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When the frame is not clickable it takes every touch, so the inner button never sees
		// them and cannot ripple or fire its listener.
		if (this.isClickable())
			return super.onInterceptTouchEvent(ev);
		else
			return true;
	}

	protected void setAttributes(AttributeSet attrs) {
		button = new ButtonIconSquare(getContext(), attrs);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		button.setLayoutParams(params);
		
		button.setBackgroundColor(Color.WHITE);
		addView(button);
		
		// Added after the button, so it is drawn on top of it as the rounded overlay.
		backgroundView = new View(getContext());
		
		LayoutParams params3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		backgroundView.setLayoutParams(params3);
		backgroundView.setBackgroundResource(R.drawable.back_round_button);
		addView(backgroundView);
		this.setClickable(true);

	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		// The listener goes on the inner button, not on this frame.
		button.setClickable(true);
		button.setOnClickListener(listener);
	}

	public void setRippSpeed(float f) {
		button.setRippleSpeed(f);
	}

	public void setRippleColor(int c) {
		button.setRippleColor2(c);
	}

	public void setText(String txt) {
		button.setText(txt);
	}

	/**
	 * This is the only constructor, and every other method uses button, so the frame can only be
	 * created from XML with attributes.
	 */
	public ButtonRetangle2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttributes(attrs);
	}
}
