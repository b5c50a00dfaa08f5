/*
 * Draws the 27 entries of LETTERS in equal rows and maps a touch's height to a row. Entering a new
 * row updates the highlight, the overlay text and the listener. Lift or cancel clears the
 * highlight and hides the overlay.
 */
package com.example.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rennevel.smarkparking.util.DeviceUtils;

/**
 * The A-Z (and #) index bar: touching a letter shows it in the overlay TextView and tells the
 * listener; lifting the finger hides the overlay.
 */
public class SideBar extends View {

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSectionChangedListener listener;
	private TextView textView;
	private int touched = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(DeviceUtils.spToPx(context, 12));
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnSectionChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each row is the view height over 27, with the baseline three quarters down the row.
		float rowHeight = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touched ? Color.parseColor("#2196F3") : Color.parseColor("#666666"));
			canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, rowHeight * (i + 0.75f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Height 540 and y 100 give 100 / 540 * 27 = 5, which is "F". A touch dragged above or
		// below the view gives an index out of range, and it is ignored.
		int letter = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touched = -1;
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else if (letter != touched && letter >= 0 && letter < LETTERS.length) {
			touched = letter;
			if (textView != null) {
				textView.setText(LETTERS[letter]);
				textView.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onSectionChanged(LETTERS[letter]);
			}
		}
		// Redraws after every event so the highlighted color follows touched.
		invalidate();
		return true;
	}
}
