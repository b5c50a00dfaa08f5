/*
 * Wraps a booking request on the stall details screen: the progress dialog shows at start and
 * hides on the reply, then success opens the activity's dialog through showDlg and failure shows a
 * toast.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.OnBookResultListener;
import com.ruilang.smarkparking.R;

class DetailsBookResultListener extends OnBookResultListener<Result> {
	final OrderStallDetailsActivity activity;

	DetailsBookResultListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		super();
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onBookResult(Result result) {
		activity.dlg.hide();
		if (result.retCode == 0) {
			activity.showDlg();
		} else if (result.retCode == -2 || result.retCode == -1) {
			Toast.makeText(activity.getApplicationContext(), R.string.stall_info_fail, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), result.message,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBookStart() {
		activity.dlg.show();
	}
}
