/*
 * Callback for the completed visit history request of VisitCompletedActivity. onVisitManageStart
 * shows the progress dialog and turns off load-more on the first page; onVisitManageResult passes
 * the response to handleHistory, which hides the dialog, appends the page to the shared adapter
 * list and sets the list, empty text and pull controls. It reads and changes the activity's page
 * counter, which CompletedPullListener also moves.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.managers.VisitManager;

import java.util.ArrayList;

/** 历史接口请求回调 */
class CompletedResultListener extends VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitHistory> {

    final VisitCompletedActivity activity;

    CompletedResultListener(VisitCompletedActivity activity) {
        this.activity = activity;
    }

    public void handleHistory(VisitManager.ResultVisitHistory result) {
        activity.mProgressDialog.hide();
        if (result.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            // Creates an empty list when the adapter has none, so the size check and addAll below
            // have a list to work on.
            if (activity.mAdapter.getItems() == null) {
                activity.mAdapter.setItems(new ArrayList<VisitInfoUtil.VisitHistory>());
            }
            if (result.data == null || result.data.size() == 0) {
                // An empty page with no rows at all shows the empty history text; an empty page
                // after earlier rows undoes the load-more increment so the next pull asks for the
                // same page again.
                if (activity.mAdapter.getItems() == null || activity.mAdapter.getItems().size() == 0) {
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.tvNoPkHis.setVisibility(View.VISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                } else {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.tvNoPkHis.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    activity.page--;
                }
            } else {
                activity.tvNoPkHis.setVisibility(View.GONE);
                // Pages hold 20 rows, so load-more is turned off for a short page or when the page
                // reaches the total, e.g. page 2 with count 60 gives 2*20+20 = 60.
                if (result.data.size() < 20 || activity.page * 20 + 20 == result.count) {
                    activity.mListView.setPullLoadEnable(false);
                } else {
                    activity.mListView.setPullLoadEnable(true);
                }
                activity.mAdapter.getItems().addAll(activity.mAdapter.getItems().size(), result.data);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else {
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.tvNoPkHis.setVisibility(View.GONE);

        }
    }

    @Override
    public void onVisitManageStart() {
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }
        activity.mProgressDialog.show();
    }

    @Override
    public void onVisitManageResult(VisitManager.ResultVisitHistory result) {
        handleHistory((VisitManager.ResultVisitHistory) result);
    }


}
