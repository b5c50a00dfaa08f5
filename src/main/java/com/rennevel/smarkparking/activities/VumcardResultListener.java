/*
 * Handles the reply to the month card check sent by SubmitMonthCardClickListener, reaching
 * AddMonthCardActivity through that listener's activity field. A null or empty card list leads to
 * MonthPayRentSelectActivity with the form's price, plate, ids, type and month. An existing card
 * leads instead to RenewMonthCardActivity with the first card's details. The shared mDialog is
 * shown at start and dismissed on either reply.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MonthCardManager.OnMonthCardResultListener;
import com.rennevel.sdk.managers.MonthCardManager.ResultVumcard;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class VumcardResultListener extends OnMonthCardResultListener<ResultVumcard> {
	final SubmitMonthCardClickListener outer;

	VumcardResultListener(SubmitMonthCardClickListener a) {
		outer = a;
	}

	@Override
	public void onMonthCardStart() {
		if (outer.activity.mDialog == null) {
			outer.activity.mDialog = ProgressDialogs.showProgress(outer.activity, "");
		}
		outer.activity.mDialog.show();

	}

	@Override
	public void onMonthCardResult(ResultVumcard result) {
		handleVumcardResult((ResultVumcard) result);
	}

	public void handleVumcardResult(ResultVumcard result) {

		if (result.retCode == 0) {
			// The reply's list is stored on the activity before the code branches on it.
			outer.activity.list = result.data;
			if (outer.activity.mDialog != null && outer.activity.mDialog.isShowing()) {
				outer.activity.mDialog.dismiss();
			}
			if (outer.activity.list == null || outer.activity.list.size() == 0) {
				// no month card for this vehicle yet: go on to payment
				Intent intent = new Intent(outer.activity,
						MonthPayRentSelectActivity.class);

				intent.putExtra("fee", outer.activity.price);
				intent.putExtra("vno", outer.activity.mCarNameTv.getText().toString());
				intent.putExtra("mcid", outer.activity.mcid);
				intent.putExtra("pid", outer.activity.pid);
				intent.putExtra("type", outer.activity.mTvSpace.getText().toString());
				intent.putExtra("pname", outer.activity.pname);
				// duration is the month text followed by a month label, so month text 3 gives 3
				// plus that label, while month carries the bare text.
				intent.putExtra("duration",
						outer.activity.mTimeNameTv.getText().toString()
								+ outer.activity.getString(R.string.how_month));
				intent.putExtra("month", outer.activity.mTimeNameTv.getText().toString());

				// Request code 1 lets the activity receive the payment screen's result.
				outer.activity.startActivityForResult(intent, 1);
			} else {
				
				Toast.makeText(outer.activity, R.string.added_renew, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(outer.activity, RenewMonthCardActivity.class);
				intent.putExtra("pname", outer.activity.list.get(0).pname);
				intent.putExtra("vno", outer.activity.list.get(0).vno);
				intent.putExtra("mcid", outer.activity.list.get(0).mcid);
				intent.putExtra("expdate", outer.activity.list.get(0).expdate);
				intent.putExtra("issdate", outer.activity.list.get(0).issdate);
				Intent mIntent = new Intent();
				
				// Result code 1 is set before finish so the caller receives it, and the renew
				// screen is then started from the finishing activity.
				outer.activity.setResult(1, mIntent);
				outer.activity.finish();
				outer.activity.startActivity(intent);
			}

		} else {
			if (outer.activity.mDialog != null && outer.activity.mDialog.isShowing()) {
				outer.activity.mDialog.dismiss();
			}

		}
	}

}
