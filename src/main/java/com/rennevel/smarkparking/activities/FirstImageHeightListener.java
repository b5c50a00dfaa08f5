/*
 * Layout listener that copies ll1's height into iv's layout params on each global layout pass,
 * since it never unregisters, so the image stays as tall as ll1.
 */
package com.rennevel.smarkparking.activities;

import android.view.ViewTreeObserver;

class FirstImageHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MapDemoActivity activity;
		
	FirstImageHeightListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.iv.getLayoutParams().height = activity.ll1.getHeight();
	}

}
