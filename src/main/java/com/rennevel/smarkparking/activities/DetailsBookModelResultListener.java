/*
 * Second step in loading the stall details screen: it receives the booking models for a park,
 * stores the first on the activity, may show its half-hour price, then asks for a parking place
 * with the same pid. A failed reply only closes the progress dialog, which ends the loading chain.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.OnBookResultListener;
import com.rennevel.sdk.managers.BookManager.ResultBookModel;

class DetailsBookModelResultListener extends OnBookResultListener<ResultBookModel> {
	final OrderStallDetailsActivity activity;
	final String pid;

	DetailsBookModelResultListener(OrderStallDetailsActivity orderStallDetailsActivity, String pid) {
		super();
		activity = orderStallDetailsActivity;
		this.pid = pid;
	}

	public void handleBookModel(ResultBookModel results) {
		if (results.retCode == 0) {
			Logger.debug("OrderStallDetailsActivity", "onBookSuccess size = " + results.data.size());

			// An empty list stops the chain here without closing the progress dialog.
			if (results.data.size() > 0) {
				activity.mModel = results.data.get(0);
				Logger.debug("OrderStallDetailsActivity", "charge = " + results.data.get(0).charge);
				try {
					// duration is a numeric string: "2" parses to 2.0, above 0.5, so 30 minutes
					// and the charge are shown; an unparsable value is only logged and
					// getParkplace still runs.
					float price = Float.parseFloat(activity.mModel.duration);
					if (price > 0.5f) {
						activity.time_name_tv.setText("30分钟");
						activity.tvPrice.setText("" + activity.mModel.charge);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				activity.getParkplace(pid);
			}
		} else {
			if (activity.dlg != null && activity.dlg.isShowing())
				activity.dlg.dismiss();
		}
	}

	@Override
	public void onBookStart() {

	}

	@Override
	public void onBookResult(ResultBookModel result) {
		ResultBookModel results = (ResultBookModel) result;
		handleBookModel(results);
	}

}
