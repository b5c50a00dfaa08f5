/*
 * Drives paging for the history list. A refresh empties the adapter, resets page to 0 and reloads,
 * while load-more raises page by one before calling getData.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class RechargeHistoryRefreshListener implements PullToRefreshListener {
    final RechargeHistoryActivity activity;

    RechargeHistoryRefreshListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        activity.mAdapter.getList().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getData();
    }

    public void onLoadMore() {
        activity.page += 1;
        activity.getData();
    }
}
