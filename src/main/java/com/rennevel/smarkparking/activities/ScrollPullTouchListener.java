/*
 * Touch listener that turns the map screen's pull-to-refresh on or off during a drag, depending on
 * whether the touched view is scrolled to its top.
 */
package com.rennevel.smarkparking.activities;

import android.view.MotionEvent;
import android.view.View;

class ScrollPullTouchListener implements View.OnTouchListener {
	final MapDemoActivity activity;
	
	ScrollPullTouchListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		   switch (event.getAction()) {  
           case MotionEvent.ACTION_MOVE:
        	   
         // Example: a scrollY of 0 enables pulling and 120 disables it. Other actions, such as
         // down and up, change nothing.
         final int scrollY = v.getScrollY();  
 		final int height = v.getHeight();  
 		final int scrollViewMeasuredHeight = activity.mScrollView.getChildAt(0)  
 				.getMeasuredHeight(); 
        	   // pull-to-refresh is only allowed while the scroll view is at its top
        	   if(scrollY == 0) {
        		   activity.pr.setPullRefreshEnable(true);
        	   } else {
            	   activity.pr.setPullRefreshEnable(false);
        	   }
               break;  
           default:  
               break;  
       }  
		// Returning false leaves the event unconsumed, so the view still scrolls normally.
		return false;
	}

}
