/*
 * Drives paging of the completed visits list: pull-down clears and refreshes the adapter, then
 * reloads from page 0, while pull-up advances page and fetches the next one.
 */
package com.rennevel.smarkparking.activities;

class CompletedPullListener implements org.com.cctest.view.PullToRefreshListener{

    final VisitCompletedActivity activity;

    CompletedPullListener(VisitCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getItems().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getDatas();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getDatas();
    }
}
