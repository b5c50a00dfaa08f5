/*
 * Loads the user's current bookings into OrderStallActivity. onBookStart creates the shared
 * progress dialog on first use and shows it. The result hides the dialog, stops the
 * pull-to-refresh state and, on retCode 0, replaces the adapter's list. A non-empty list is posted
 * on the default EventBus only when the activity's isOpenBLE flag is set; an empty or null list
 * posts a ScanEvent instead. A non-zero retCode only shows the upload_fail toast and leaves the
 * list as it was.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.bluetooth.ScanEvent;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

class OrderStallBookListener extends BookManager.OnBookResultListener<BookManager.ResultBookRecord> {
    final OrderStallActivity activity;

    OrderStallBookListener(OrderStallActivity orderstallactivity) {
        super();
        activity = orderstallactivity;
    }

    public void handleOrderRecords(BookManager.ResultBookRecord resultbookrecord) {
        if (activity.dlg != null && activity.dlg.isShowing())
            activity.dlg.dismiss();
        activity.mListView.stopRefresh();
        if (resultbookrecord.retCode == 0) {
            // setRecords keeps the list as given, so data may be null; the adapter then counts 0
            // rows and shows noBR.
            activity.mAdapter.setRecords(resultbookrecord.data);
            activity.mAdapter.notifyDataSetChanged();
            if(resultbookrecord.data != null && resultbookrecord.data.size() > 0){
                if (activity.isOpenBLE){
                    EventBus.getDefault().post(resultbookrecord.data);
                }
            } else {
                EventBus.getDefault().post(new ScanEvent());
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBookResult(BookManager.ResultBookRecord result) {
        handleOrderRecords((BookManager.ResultBookRecord)result);
    }

    @Override
    public void onBookStart() {
        if (activity.dlg == null)
            activity.dlg = ProgressDialogs.showProgress(activity, "");
        activity.dlg.show();
    }
}
