/*
 * Handles a paged visit-list fetch for VisitManageActivity. The start hook shows a shared progress
 * dialog. The result hook hides it, resets the pull list's refresh and load states, sorts the new
 * page by status and appends it to the adapter's items. It uses the page counter and the total
 * count to decide whether more can be loaded. Empty and failed results switch between the list and
 * the noBR view.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil.VisitManage;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;
import java.util.Collections;

class VisitManageListener extends VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitManage> {

    final VisitManageActivity activity;

    VisitManageListener(VisitManageActivity activity) {
        this.activity = activity;
    }

    public void handleResult(VisitManager.ResultVisitManage result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            if (activity.mAdapter.getItems() == null) {
                activity.mAdapter.setItems(new ArrayList<VisitManage>());
            }
            if (result.data != null && result.data.size() != 0) {
                activity.noBR.setVisibility(View.GONE);
                // a full page of 20 that does not reach the total count means more can be loaded
                if (result.data.size() >= 20 && (activity.page * 20 + 20) != result.count) {
                    activity.mListView.setPullLoadEnable(true);
                } else {
                    activity.mListView.setPullLoadEnable(false);
                }
                // Only this page is sorted before it is appended after earlier pages, so the whole
                // list is ordered page by page, not as one.
                Collections.sort(result.data, new StatusComparator(this));
                activity.mAdapter.getItems().addAll(activity.mAdapter.getItems().size(), result.data);
                activity.mAdapter.notifyDataSetChanged();
            } else {
                if (activity.mAdapter.getItems() != null && activity.mAdapter.getItems().size() != 0) {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.noBR.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty page that follows earlier data keeps the loaded entries shown and
                    // steps the page counter back by one.
                    --activity.page;
                } else {
                    // With nothing loaded at all, the noBR view replaces the list and only
                    // pull-to-refresh stays enabled.
                    activity.noBR.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                }
            }

        } else {
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.noBR.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisitManageResult(VisitManager.ResultVisitManage obj) {
        handleResult((VisitManager.ResultVisitManage) obj);
    }

    @Override
    public void onVisitManageStart() {
        // On the first page, loading more is disabled until the result decides it.
        if (activity.page == 0)
            activity.mListView.setPullLoadEnable(false);
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, "");
        }
        activity.mDialog.show();
    }

}
