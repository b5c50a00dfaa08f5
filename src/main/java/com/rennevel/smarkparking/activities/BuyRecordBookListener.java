/*
 * Receives one page of booking records for OrderStallBuyRecordActivity. It hides the progress
 * dialog and ends the list's refresh state, then uses the reported total to decide whether more
 * pages can be pulled. On retCode 0 it appends the page to the adapter; any other retCode shows
 * the upload_fail toast. It reads the activity's page counter, which BuyRecordRefreshListener sets
 * and advances.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.ruilang.smarkparking.R;

class BuyRecordBookListener extends BookManager.OnBookResultListener<BookManager.ResultBookRecord> {
    final OrderStallBuyRecordActivity activity;
    /**
     * Worked example with total 45: page 0 gives 0*20+20 = 20 < 45, so load-more stays on; page 1
     * gives 40 < 45, still on; page 2 gives 60 >= 45, so it is switched off.
     */
    public void handleBuyRecords(BookManager.ResultBookRecord resultbookrecord) {
        if (activity.dlg != null && activity.dlg.isShowing())
            activity.dlg.dismiss();
        activity.stopListView();
        // pages hold 20 records; enable loading more only while more remain
        if (resultbookrecord.total < 20 || activity.page * 20 + 20 >= resultbookrecord.total)
            activity.mListView.setPullLoadEnable(false);
        else
            activity.mListView.setPullLoadEnable(true);
        if (resultbookrecord.retCode == 0) {
            if (resultbookrecord.data.size() == 0) {
                // An empty page steps the counter back, so the next load-more asks for the same
                // page again.
                activity.page--;
            } else {
                activity.adapter.getRecords().addAll(resultbookrecord.data);
            }
            // Redraws the list even when nothing was added, which keeps the adapter's empty-list
            // views in step.
            activity.adapter.notifyDataSetChanged();
        } else{
            Toast.makeText(activity.getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBookResult(BookManager.ResultBookRecord result) {
        handleBuyRecords((BookManager.ResultBookRecord)result);
    }
    @Override
    public void onBookStart() {
    }

    BuyRecordBookListener(OrderStallBuyRecordActivity orderstallbuyrecordactivity) {
        super();
        activity = orderstallbuyrecordactivity;
    }
}
