/*
 * Last step in loading the stall details screen: it closes the progress dialog whatever the
 * outcome, and on success takes the first bookable place, shows it as area-name, stores it on the
 * activity and sets the chosen duration to "0.5".
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.OnBookResultListener;
import com.rennevel.sdk.managers.BookManager.ResultParkplace;

class DetailsParkplaceResultListener extends OnBookResultListener<ResultParkplace> {
	final OrderStallDetailsActivity activity;

	DetailsParkplaceResultListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		super();
		activity = orderStallDetailsActivity;
	}

	public void handleParkplace(ResultParkplace results) {
		if (activity.dlg != null && activity.dlg.isShowing())
			activity.dlg.dismiss();
		if (results.retCode == 0) {
			Logger.debug("OrderStallDetailsActivity", "getBookableParkload size = " + (results.data == null ? 0 : results.data.size()));
			// If no place comes back, mParkplace and duration keep their earlier values, which
			// PayConfirmClickListener reads later.
			if (results.data != null && results.data.size() != 0) {
				activity.tvParkplace.setText(results.data.get(0).areaname + "-" + results.data.get(0).name);
				activity.mParkplace = results.data.get(0);
				activity.duration = "0.5";
			}
		}
	}

	@Override
	public void onBookStart() {

	}

	@Override
	public void onBookResult(ResultParkplace result) {
		ResultParkplace results = (ResultParkplace) result;
		handleParkplace(results);
	}

}
