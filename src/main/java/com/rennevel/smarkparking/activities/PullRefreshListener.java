/*
 * Pull-refresh callback for the map screen that reloads its data by calling initdata on each
 * refresh gesture.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.smarkparking.components.PullRefreshView1.RefreshListener;

class PullRefreshListener implements RefreshListener {
	final MapDemoActivity activity;
	
	PullRefreshListener(MapDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.initdata();
	}
}
