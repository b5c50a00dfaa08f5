/*
 * Opens the stall-ordering details screen for the tapped parking lot. It passes the lot's id as
 * pid and its name as pname.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ParklotsItemClickListener implements AdapterView.OnItemClickListener{ 
	final SelectParkOrderStallActivity activity;

	ParklotsItemClickListener(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
		super();
		this.activity = selectParkOrdelstallActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent=new Intent(activity, OrderStallDetailsActivity.class);
		Log.d("SelectParkActivity", "pid = "+activity.mAdapter.getRecords().get(position).id);
		// Position indexes the adapter's current records, which are the filtered search list while
		// a keyword is typed.
		intent.putExtra("pid",activity.mAdapter.getRecords().get(position).id);
		intent.putExtra("pname",activity.mAdapter.getRecords().get(position).name);
		// Started with request code 1, so the screen's result callback receives the outcome when
		// it returns.
		activity. startActivityForResult(intent,1);
	}
}
