/*
 * Drives paging for the purchase records. A refresh empties the shared adapter list, redraws it
 * and refetches from page 0. A load-more advances the page before fetching, and the result
 * listener undoes that advance when the page comes back empty.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class MonthCardBuyRecordRefreshListener implements PullToRefreshListener {
    final MonthCardBuyRecordActivity activity;

    MonthCardBuyRecordRefreshListener(MonthCardBuyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getList().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getData();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getData();
    }
}
