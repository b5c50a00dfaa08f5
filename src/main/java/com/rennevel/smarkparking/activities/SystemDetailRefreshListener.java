/*
 * Pull-to-refresh callbacks for the system message list. A refresh empties the adapter, redraws it
 * and reloads from page 0. Load-more advances page by one and fetches it, and
 * SystemDetailListResultListener then appends the result.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class SystemDetailRefreshListener implements PullToRefreshListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailRefreshListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        // The list is cleared and redrawn before the request so old rows vanish at once and the
        // new first page is not appended after them.
        activity.mAdapter.getItems().clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.page = 0;
        activity.getMessages();
    }

    @Override
    public void onLoadMore()
    {
        activity.page++;
        activity.getMessages();
    }
}
