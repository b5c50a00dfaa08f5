/*
 * Layout listener that copies ll4's height into iv1's layout params on every global layout pass,
 * so iv1 stays as tall as ll4.
 */
package com.rennevel.smarkparking.activities;

import android.view.ViewTreeObserver;

class SecondImageHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MapDemoActivity activity;
	
	SecondImageHeightListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.iv1.getLayoutParams().height = activity.ll4.getHeight();
	}

}
