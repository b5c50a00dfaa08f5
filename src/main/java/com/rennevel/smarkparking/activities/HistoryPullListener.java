/*
 * Pull-down empties the history list and requests page 0 again; pull-up increments the activity's
 * page and requests the next page through getDatas.
 */
package com.rennevel.smarkparking.activities;

/** 历史查询下拉刷新、上拉加载 */
class HistoryPullListener implements org.com.cctest.view.PullToRefreshListener{

    final VisitAppointmentHistoryActivity activity;

    HistoryPullListener(VisitAppointmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mAdapter.getItems().clear();
        activity.page = 0;
        activity.getDatas();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.getDatas();
    }
}
