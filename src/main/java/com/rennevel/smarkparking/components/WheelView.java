/*
 * Lays out setItems' strings as fixed-height TextViews in one vertical LinearLayout, padded with
 * paddingCount blank rows at each end. The view's height is set to exactly the visible window of
 * rows. On each scroll the row under the selection band is recoloured. Lifting the finger stores
 * the scroll position and posts scrollCheckTask after checkDelay ms. notifySelected passes
 * selectedIndex and its string to the listener. The package fields are read by WheelSnapRunnable
 * and WheelIndicatorDrawable, which are given this view.
 */
package com.rennevel.smarkparking.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennevel.smarkparking.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows paddingCount rows above and below the selected one; when a scroll stops it
 * snaps to the nearest row and reports it. The index reported counts the padding rows, so with one
 * padding row the first item has index 1.
 */
public class WheelView extends ScrollView {

	int paddingCount = 1;
	int itemHeight;
	int lastScrollY;
	int selectedIndex;
	int viewWidth;
	int checkDelay = 50;
	Runnable scrollCheckTask = new WheelSnapRunnable(this);
	Paint linePaint = new Paint();

	private final LinearLayout rows;
	private final List<String> items = new ArrayList<String>();
	private OnValueChangedListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		// Every row is 40dp tall. All position maths divides by itemHeight.
		itemHeight = DeviceUtils.dpToPx(context, 40);
		linePaint.setColor(Color.parseColor("#2196F3"));
		linePaint.setStrokeWidth(DeviceUtils.dpToPx(context, 1));
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
	}

	public void setItems(List<String> list) {
		items.clear();
		rows.removeAllViews();
		// With padding 1, the list [A, B, C] becomes ["", A, B, C, ""], so A has index 1.
		for (int i = 0; i < paddingCount; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < paddingCount; i++) {
			items.add("");
		}
		for (String item : items) {
			TextView row = new TextView(getContext());
			row.setGravity(Gravity.CENTER);
			row.setSingleLine(true);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			row.setText(item);
			rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		}
		// With padding 1 the view shows 3 rows, 120dp. The view needs layout params already, as it
		// has when inflated from XML.
		getLayoutParams().height = itemHeight * (paddingCount * 2 + 1);
		// Resets to the first real item, scrolled to the top, with the colours matching.
		selectedIndex = paddingCount;
		scrollTo(0, 0);
		highlight(0);
		requestLayout();
	}

	public void setOnWheelViewListener(OnValueChangedListener listener) {
		this.listener = listener;
	}

	/** [top, bottom] of the selected row, in view coordinates. */
	int[] getSelectedAreaBorder() {
		// With itemHeight 120px and padding 1, this returns [120, 240].
		return new int[] { itemHeight * paddingCount, itemHeight * (paddingCount + 1) };
	}

	void notifySelected() {
		if (listener != null) {
			// A padding index would report "", the blank row's string.
			listener.onValueChanged(selectedIndex, items.get(selectedIndex));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		// The indicator drawable is rebuilt on each size change, so it picks up the new width.
		setBackground(new WheelIndicatorDrawable(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The scroll offset is rounded to the nearest row. With t = 70 and itemHeight 40, (70 +
		// 20) / 40 = 2, so top row 2 is in view and row 3 is highlighted.
		highlight((t + itemHeight / 2) / itemHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Records the offset at lift-off. A fling keeps scrolling after this, and
			// scrollCheckTask runs after checkDelay.
			lastScrollY = getScrollY();
			postDelayed(scrollCheckTask, checkDelay);
		}
		return super.onTouchEvent(ev);
	}

	/** Darkens the row in the selection area (row index = top row + paddingCount). */
	private void highlight(int topRow) {
		// Only the row in the band gets the dark colour; all others get the light one.
		for (int i = 0; i < rows.getChildCount(); i++) {
			((TextView) rows.getChildAt(i)).setTextColor(i == topRow + paddingCount ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
		}
	}
}
