/*
 * Opens the add-month-card screen for the tapped park. It passes the record's pid and pname as
 * extras and waits for a result under request code 1.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SelectParkItemClickListener implements AdapterView.OnItemClickListener{
	final SelectParkActivity activity;

	SelectParkItemClickListener(SelectParkActivity selectParkActivity) {
		super();
		this.activity = selectParkActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent=new Intent(activity, AddMonthCardActivity.class);
		// Position indexes the adapter's current records, which are the filtered search_data while
		// a keyword is entered.
		Log.d("SelectParkActivity", "pid = "+activity.mAdapter.getRecords().get(position).pid);
		intent.putExtra("pid",activity.mAdapter.getRecords().get(position).pid);
		intent.putExtra("pname",activity.mAdapter.getRecords().get(position).pname);
		activity. startActivityForResult(intent,1);
	}
}
