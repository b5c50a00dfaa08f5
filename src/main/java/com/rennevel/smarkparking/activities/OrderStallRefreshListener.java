/*
 * Pull-to-refresh on OrderStallActivity empties the adapter's current list in place and calls
 * initData to request the list again; load-more does nothing.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class OrderStallRefreshListener implements PullToRefreshListener {
    final OrderStallActivity activity;

    OrderStallRefreshListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getRecords().clear();
        activity.initData();
    }

    @Override
    public void onLoadMore() {
    }
}
