/*
 * Builds the rentable durations in half-hour steps up to the model's duration and offers them in a
 * RentTypeDialog.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.dialog.RentTypeDialog;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class DurationPickerClickListener implements View.OnClickListener {
	final OrderStallDetailsActivity activity;

	DurationPickerClickListener(OrderStallDetailsActivity orderStallDetailsActivity) {
		activity = orderStallDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		try {
			List<String> data = new ArrayList<String>();
			float mduration = Float.parseFloat(activity.mModel.duration);
			// Any duration under 1, such as 0.5, offers only 30 minutes.
			if (mduration < 1) {
				data.add("30分钟");
			} else {
				// Example: duration 2.5 gives n = 5 entries: 30分钟, 1小时, 1小时30分钟, 2小时, 2小时30分钟.
				int n = (int) (mduration / 0.5);
				for (int i = 1; i <= n; i++) {
					data.add(("" + (i / 2 > 0 ? i / 2 + "小时" : "") + (i % 2 > 0 ? "30分钟" : "")));
				}
			}
			RentTypeDialog dialog = new RentTypeDialog(activity, R.style.DatePickerDialog, data);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
