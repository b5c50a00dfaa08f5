/*
 * Holds the name, address and layout views of one inflated parking-lot row, kept as its tag for
 * reuse.
 */
package com.rennevel.smarkparking.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class ParklotsViewHolder {
	final ParklotsAdapter adapter;
	TextView name;
	TextView address;
	LinearLayout layout;

	ParklotsViewHolder(ParklotsAdapter parklotsAdapter) {
		this.adapter = parklotsAdapter;
	}
}
