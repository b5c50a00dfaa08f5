/*
 * Pull-to-refresh handler for the parking history list. A refresh empties the adapter, redraws it
 * and reloads from page 0. Load-more advances page and requests the next page, which
 * ParkInfoResultListener appends.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class RefreshListener implements PullToRefreshListener{
    final ParkingHistoryActivity activity;

    RefreshListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is cleared and redrawn before loading, so old rows are not shown while page 0
        // is being fetched.
        activity.mAdapter.getParkInfos().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getParkingInfos();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getParkingInfos();
    }
}
