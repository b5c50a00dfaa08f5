/*
 * Scroll listener that is also told whenever the pull header's height changes.
 */
package com.rennevel.smarkparking.components.PullRefreshView1;

import android.view.View;
import android.widget.AbsListView;

public interface HeaderScrollListener extends AbsListView.OnScrollListener {
	public void onHeaderScroll(View view);
}
