/*
 * Reacts to month-card purchase-record requests for MonthCardBuyRecordActivity.
 * onMctransRecordStart shows a shared progress dialog and, on the first page, blocks load-more.
 * onMctransRecordResult dismisses the dialog. On success it either appends the page to the adapter
 * list and decides whether more pages can load, or shows the empty-history view. A non-zero
 * retCode only stops the spinners, keeps refresh available and turns load-more off.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.sdk.managers.MctransManager.OnMctransRecordResultListener;
import com.rennevel.sdk.managers.MctransManager.ResultMctransList;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;

class MonthCardBuyRecordResultListener extends OnMctransRecordResultListener<ResultMctransList> {
    final MonthCardBuyRecordActivity activity;

    MonthCardBuyRecordResultListener(MonthCardBuyRecordActivity activity) {
        this.activity = activity;
    }

    public void handleRecordResult(final ResultMctransList records) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (records.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();

            // Guarantees a list to append to, because the adapter may have been built without one.
            if (activity.mAdapter.getList() == null) {
                activity.mAdapter.setList(new ArrayList<VUMonthCardUtil.MctransList>());
            }

            // An empty page while the list is still empty means there are no records, so the
            // empty-history text replaces the list. An empty page with rows already shown means a
            // load-more went past the end.
            if (records.data == null || records.data.size() == 0) {
                if ((activity.mAdapter.getList() == null) || (activity.mAdapter.getList().size() == 0)) {
                    activity.tvNoPkHis.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                }
                else {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.tvNoPkHis.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // Undoes the increment made by onLoadMore. For example, page 2 coming back
                    // empty returns page to 1, so the next load-more asks for page 2 again.
                    activity.page--;
                }
            }
            else {
                activity.tvNoPkHis.setVisibility(View.GONE);

                // pages hold 20 records; stop loading more once the last page is reached
                if (records.data.size() < 20 || (activity.page * 20 + 20 == records.count)) {
                    activity.mListView.setPullLoadEnable(false);
                }
                else {
                    activity.mListView.setPullLoadEnable(true);
                }
                // Appends at the end so the rows from earlier pages stay in place.
                activity.mAdapter.getList().addAll(activity.mAdapter.getList().size(), records.data);
                activity.mAdapter.notifyDataSetChanged();
            }
        }
        else {
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.tvNoPkHis.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMctransRecordResult(ResultMctransList result) {
        ResultMctransList records = (ResultMctransList) result;
        handleRecordResult(records);
    }

    @Override
    public void onMctransRecordStart() {
        // Load-more stays off during a first-page fetch until the result decides whether more
        // pages exist.
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }

        // The dialog is built once and reused for every later request.
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, "");
        }
        activity.mDialog.show();
    }
}
