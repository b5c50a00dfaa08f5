/*
 * Per-row cache of the views found in a history list row, filled once by
 * ParkingHistoryAdapter.getView and stored in the row's tag.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ParkingHistoryViewHolder {
	final ParkingHistoryAdapter adapter;

	public TextView pkName;
	public TextView time;
	public TextView des;
	public TextView pTime;
	public TextView pDuration;
	public TextView startTime;
	public RelativeLayout layout;

	public ParkingHistoryViewHolder(ParkingHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
