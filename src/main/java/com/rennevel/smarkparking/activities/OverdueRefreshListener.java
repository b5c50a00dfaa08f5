/*
 * Pull-to-refresh handler for OverdueDisCouActivity: refresh clears the adapter's coupons and
 * reloads from page 0, while load-more moves page forward by one before fetching.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class OverdueRefreshListener implements PullToRefreshListener {
	final OverdueDisCouActivity activity;

	OverdueRefreshListener(OverdueDisCouActivity overdueDisCouActivity) {
		activity = overdueDisCouActivity;
	}

	@Override
	public void onRefresh() {
		activity.adapter.getCoupons().clear();
		activity.page = 0;
		activity.getdata();
	}

	@Override
	public void onLoadMore() {
		activity.page++;// 加载更多,加一
		activity.getdata();
	}

}
