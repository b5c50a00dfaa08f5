/*
 * Pull gestures on the rented card list: refresh empties the adapter list, redraws, resets page to
 * 0 and reloads; load more bumps page and fetches the next page.
 */
package com.rennevel.smarkparking.activities;

import org.com.cctest.view.PullToRefreshListener;

class RentedParkPullListener implements PullToRefreshListener {
    final RentedParkActivity activity;

    RentedParkPullListener(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onRefresh() {
      // Clearing assumes the adapter list is non-null; it is emptied before page resets so stale
      // rows vanish at once.
      activity.mAdapter.getVumcards().clear();
      activity.mAdapter.notifyDataSetChanged();
      activity.page = 0;
      activity.initData();
        
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.initData();
        
    }
}
