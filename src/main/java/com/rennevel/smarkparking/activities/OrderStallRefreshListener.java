package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullRefreshListener;

class OrderStallRefreshListener implements PullRefreshListener {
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
