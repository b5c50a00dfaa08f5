/*
 * Caches the title, value and divider views of one fee-description row, plus the adapter that
 * created it.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;
import android.widget.TextView;

public class ChargeDescHolder {
	public TextView titleView;
	public TextView valueView;

	public View dividerView;

	public ChargeDescHolder(ChargeDescAdapter chargeDescAdapter) {
		this.adapter = chargeDescAdapter;
	}

	final ChargeDescAdapter adapter;
}
