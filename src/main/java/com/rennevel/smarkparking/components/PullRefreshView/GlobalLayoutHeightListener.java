/*
 * Saves the header content's measured height into the layout once the first global layout pass has
 * run, then removes itself from the layout's view tree observer so later passes leave that height
 * alone.
 */
package com.rennevel.smarkparking.components.PullRefreshView;

import android.view.ViewTreeObserver;

class GlobalLayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullRefreshLayout layout;

	GlobalLayoutHeightListener(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		layout.headerHeight = layout.headerContent.getHeight();
		layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
