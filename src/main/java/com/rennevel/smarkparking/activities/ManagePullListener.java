/*
 * Paging for the visit management list: pull-down clears the adapter's items, notifies it and
 * reloads page 0 via getVisitList, while pull-up increments page and fetches the next one.
 */
package com.rennevel.smarkparking.activities;

/** 来访管理下拉刷新、上拉加载 */
class ManagePullListener implements org.com.cctest.view.PullToRefreshListener{

    final VisitManageActivity activity;

    ManagePullListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getItems().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getVisitList();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getVisitList();
    }
}
