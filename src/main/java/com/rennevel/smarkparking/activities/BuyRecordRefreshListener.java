/*
 * Drives paging of OrderStallBuyRecordActivity's list. Pull-to-refresh empties the adapter,
 * redraws it and restarts at page 0, while load-more advances the page. Both then call getData,
 * whose results BuyRecordBookListener appends.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class BuyRecordRefreshListener implements PullToRefreshListener {
    final OrderStallBuyRecordActivity activity;

    @Override
    public void onRefresh() {
        activity.adapter.getRecords().clear();
        activity.adapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getData();
    }

    @Override
    public void onLoadMore(){
        activity.page++;
        activity.getData();
    }
    BuyRecordRefreshListener(OrderStallBuyRecordActivity orderstallbuyrecordactivity) {
        super();
        activity = orderstallbuyrecordactivity;
    }
}
