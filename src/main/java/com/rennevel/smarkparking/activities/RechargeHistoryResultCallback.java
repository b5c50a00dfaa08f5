/*
 * Applies each page of recharge history to RechargeHistoryActivity. onRechargeStart shows a shared
 * progress dialog and turns off load-more for the first page. handleHistory hides the dialog,
 * stops the refresh and load-more animations, and appends the records. The page counter is shared
 * with RechargeHistoryRefreshListener, which sets it before each fetch.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.RechargeManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;

class RechargeHistoryResultCallback extends RechargeManager.OnRechargeResultListener<RechargeManager.ResultRechargeHistory> {
    final RechargeHistoryActivity activity;

    RechargeHistoryResultCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    public void handleHistory(RechargeManager.ResultRechargeHistory resultOrder) {
        if ((activity.dlg != null) && (activity.dlg.isShowing())) {
            activity.dlg.dismiss();
        }
        if (resultOrder.retCode == 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);

            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();

            // The list is created on first use so that addAll below has a list to append to.
            if (activity.mAdapter.getList() == null) {
                activity.mAdapter.setList(new ArrayList<>());
            }

            if (resultOrder.data != null && resultOrder.data.size() != 0) {
                activity.tvNoPkHis.setVisibility(View.GONE);
                // 每页20条，不足一页或已取完全部记录时停止加载更多
                if (resultOrder.data.size() < 20 || activity.page * 20 + 20 == resultOrder.count) {
                    activity.mListView.setPullLoadEnable(false);
                } else {
                    activity.mListView.setPullLoadEnable(true);
                }
                activity.mAdapter.getList().addAll(activity.mAdapter.getList().size(), resultOrder.data);
                activity.mAdapter.notifyDataSetChanged();
            } else {


                if (activity.mAdapter.getList() != null && activity.mAdapter.getList().size() != 0) {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.tvNoPkHis.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty later page means nothing is left. page is stepped back so the next
                    // load-more asks for the same page number again.
                    activity.page -= 1;
                } else {
                    // No records at all: the empty-history label replaces the list, and only pull
                    // to refresh stays on.
                    activity.tvNoPkHis.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);

                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);

                }

            }
        } else {

            // On a failed request, the rows already shown stay, load-more is off and the empty
            // label is hidden.
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.tvNoPkHis.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRechargeResult(RechargeManager.ResultRechargeHistory result) {
        this.handleHistory((RechargeManager.ResultRechargeHistory) result);
    }

    @Override
    public void onRechargeStart() {
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }
        if (activity.dlg == null) {
            activity.dlg = ProgressDialogs.showProgress(activity, "");
        }
        activity.dlg.show();
    }
}
