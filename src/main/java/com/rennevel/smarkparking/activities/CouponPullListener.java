/*
 * Turns pull gestures into coupon reloads. Refresh empties the list and starts again at page 0,
 * load-more moves to the next page, and both then ask the activity for data.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class CouponPullListener implements PullToRefreshListener {
    final DiscountCouponActivity activity;

    CouponPullListener(DiscountCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getCoupons().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getdata();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getdata();
    }
}
