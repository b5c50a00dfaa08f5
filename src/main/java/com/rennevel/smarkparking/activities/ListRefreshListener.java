/*
 * Pull-to-refresh callbacks for the messages list that set activity.page before each getMessages
 * call. A refresh empties the adapter's list and restarts at page 0, while load-more asks for the
 * next page and keeps the rows already shown.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class ListRefreshListener implements PullToRefreshListener {
	final MessagesActivity activity;
		
	ListRefreshListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.mAdapter.getList().clear();
		activity.page = 0;
		activity.getMessages();
	}

	@Override
	public void onLoadMore() {
		activity.page = activity.page + 1;
		activity.getMessages();
	}

}
