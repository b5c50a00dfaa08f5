/*
 * Row click handler that looks up the parking record at its stored position and shows the
 * activity's delete dialog for that record's pid.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DeleteCarClickListener implements View.OnClickListener {
	final ParkingHistoryAdapter adapter;
	final int position;

	DeleteCarClickListener(ParkingHistoryAdapter adapter, int i) {
		this.adapter = adapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		adapter.activity.getDeleteCarDialog(adapter.parkInfos.get(position).pid).show();
	}
}
