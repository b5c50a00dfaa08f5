/*
 * Drives paged loading of the user's rented month cards into RentedParkActivity. At the start of a
 * request it shows a shared progress dialog and, on page 0, turns load-more off. A successful
 * reply stores the page in activity.list, resets the pull states and, for a non-empty page,
 * decides whether more can load and calls checkTime; an empty page either shows the empty notice
 * or steps page back by one. A failed reply stops the pull animations and turns load-more off.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.sdk.managers.MonthCardManager.ResultVumcard;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.util.ArrayList;

class RentedParkVumcardListener extends OnMonthCardResultListener<ResultVumcard> {
    final RentedParkActivity activity;

    RentedParkVumcardListener(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onMonthCardStart() {
        if (activity.page == 0) {
            activity.mListView.setPullLoadEnable(false);
        }

        // The progress dialog is created once and reused across requests.
        if (activity.mDialog == null)
            activity.mDialog = ProgressDialogs.showProgress(activity, "");
        activity.mDialog.show();
        
    }

    @Override
    public void onMonthCardResult(ResultVumcard result) {
        handleVumcardResult((ResultVumcard) result);
        
    }

    public void handleVumcardResult(ResultVumcard result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
                activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            // The page is kept in activity.list rather than being added to the adapter here.
            activity.list = result.data;
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(true);
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();

            // A null adapter list is replaced so the size checks below have a list to work on.
            if (activity.mAdapter.getVumcards() == null)
                activity.mAdapter.setVumcards(new ArrayList());

            // Example for the load-more check: page 1 with 20 cards and count 40 gives 1*20+20 =
            // 40, equal to count, so load-more turns off; with count 55 it stays on.
            if (result.data != null && result.data.size() != 0) {
                activity.noBR.setVisibility(View.GONE);
                // a full page of 20 that is not the last one allows loading more
                if (result.data.size() >= 20 && activity.page * 20 + 20 != result.count) {
                    activity.mListView.setPullLoadEnable(true);
                } else {
                    activity.mListView.setPullLoadEnable(false);
                }

                // checkTime is called only for a non-empty page.
                activity.checkTime();
            } else {
                // An empty page while no cards are shown means the user has none, so the empty
                // notice replaces the list.
                if (activity.mAdapter.getVumcards() == null
                        || activity.mAdapter.getVumcards().size() == 0) {

                    activity.noBR.setVisibility(View.VISIBLE);
                    activity.mListView.setVisibility(View.INVISIBLE);
                    activity.mListView.setPullLoadEnable(false);
                    activity.mListView.setPullRefreshEnable(true);
                } else {
                    activity.mListView.setVisibility(View.VISIBLE);
                    activity.noBR.setVisibility(View.GONE);
                    activity.mListView.setPullRefreshEnable(true);
                    activity.mListView.setPullLoadEnable(true);
                    // An empty page after earlier ones undoes the page increment from onLoadMore,
                    // so the next load-more asks for the same page again.
                    activity.page = activity.page - 1;
                }
            }
         } else {
            // On failure the pull animations stop and only refresh stays possible.
            activity.mListView.stopRefresh();
            activity.mListView.stopLoadMore();
            activity.mListView.setPullRefreshEnable(true);
            activity.mListView.setPullLoadEnable(false);
            activity.noBR.setVisibility(View.GONE);
        }  
       
        
    }

}
