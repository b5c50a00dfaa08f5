/*
 * Receives the appointment history response for VisitAppointmentHistoryActivity. Before the
 * request, onVisitManageStart creates the shared progress dialog on first use, shows it, and turns
 * off load-more on page 0; the result goes through handleHistory, which dismisses the dialog,
 * appends the page to the adapter's list and sets the list, empty text and pull controls. The page
 * counter is shared with HistoryPullListener and is rolled back here when a load-more page comes
 * back empty.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;

/** 历史接口请求回调 */
class HistoryResultListener extends VisitManager.OnVisitManageResultListener<VisitManager.ResultVisitHistory> {
    final VisitAppointmentHistoryActivity activity;

    HistoryResultListener(VisitAppointmentHistoryActivity activity) {
        this.activity = activity;
    }

    public void handleHistory(VisitManager.ResultVisitHistory result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            // A missing list is replaced by an empty one so the size checks and addAll below never
            // see null.
            if (activity.mAdapter.getItems() == null) {
                activity.mAdapter.setItems(new ArrayList<VisitInfoUtil.VisitHistory>());
            }
            if (result.data == null || result.data.size() == 0) {
                // Notifies the adapter even for an empty page, since HistoryPullListener's refresh
                // clears the rows without telling it.
                activity.mAdapter.notifyDataSetChanged();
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
                // With 20 rows per page, a short page or page*20+20 equal to count ends paging;
                // e.g. page 1 with count 40 gives 40, so load-more is turned off.
                if (result.data.size() < 20 || activity.page * 20 + 20 == result.count) {
                    activity.mListView.setPullLoadEnable(false);
                } else {
                    activity.mListView.setPullLoadEnable(true);
                }
                activity.mAdapter.getItems().addAll(activity.mAdapter.getItems().size(), result.data);
                activity.mAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-zero retCode stops both spinners, keeps refresh available, blocks load-more
            // and hides the empty text.
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.tvNoPkHis.setVisibility(View.GONE);
            activity.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisitManageStart() {
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, "");;
        }
        activity.mDialog.show();
    }

    @Override
    public void onVisitManageResult(VisitManager.ResultVisitHistory result) {
        handleHistory((VisitManager.ResultVisitHistory) result);
    }


}
