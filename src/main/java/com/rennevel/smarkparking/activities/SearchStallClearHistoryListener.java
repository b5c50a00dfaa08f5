/*
 * Click handler that deletes all saved search history through SearchRecordDao. On success it
 * passes null to the activity's refHistoryAdapter; on failure the history stays and a
 * clear_history_fail toast is shown.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.db.DatabaseHelper;
import com.rennevel.smarkparking.db.SearchRecordDao;
import com.ruilang.smarkparking.R;

class SearchStallClearHistoryListener implements View.OnClickListener {
    final SearchStallActivity activity;

    SearchStallClearHistoryListener(SearchStallActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        Logger.d("SearchStallActivity", "btnFooterClick");
        // A new DAO is built on each click over DatabaseHelper.getInstance with the application
        // context.
        SearchRecordDao dao = new SearchRecordDao(DatabaseHelper.getInstance(activity.getApplicationContext()));
        if (dao.deleteAll()) {
            activity.refHistoryAdapter(null);
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.clear_history_fail, Toast.LENGTH_SHORT).show();
        }
    }

}
