/*
 * Pull-to-refresh callbacks for the message detail list. Refresh clears the rows and fetches page
 * 0 again; load-more moves page forward by one and fetches it, and PMessageResultListener appends
 * the result.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class PullRefreshListener3 implements PullToRefreshListener{
    final TestMessageDetailActivity activity;

    PullRefreshListener3(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The list is cleared and redrawn before the request, so the page-0 result is appended to
        // an empty list.
        activity.mAdapter.getList().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getMessages();
    }

    @Override
    public void onLoadMore() {
        activity.page = activity.page + 1;
        activity.getMessages();
    }
}
