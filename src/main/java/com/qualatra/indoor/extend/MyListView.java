/*
 * A list view that measures to the full height of its rows and lets a gesture start only in a 60
 * dp strip along its right edge.
 */
package com.qualatra.indoor.extend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strip width is converted to pixels once, here; at a density of 2 it is 120 px.
        width = (int) dip2px(context, 60);
    }

    int width = 0;

    public float dip2px(Context context,float dpValue) {
	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	// let the list take its full height instead of scrolling
	heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);  
	// Integer.MAX_VALUE >> 2 is the largest size the spec's 30-bit size field can hold.
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }  

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
	boolean flag = false;
	switch (ev.getAction()) {
	case MotionEvent.ACTION_DOWN:
	    // only presses inside the right-hand strip start a touch
	    if (ev.getX() < this.getWidth() - width) {
		// Returning false for the down event means the list gets no more of this gesture; with a
		// 1080 px wide list and a 120 px strip, a press at x 900 is refused because 900 is below
		// 960.
		flag = false;
	    } else {
		flag = super.onTouchEvent(ev);
	    }
	    break;
	default:
	    flag = super.onTouchEvent(ev);
	    break;
	}

	return flag;
    }

}
