/*
 * Caches the six label views of one purchase-record row so BuyRecordAdapter.getView skips repeated
 * findViewById lookups on recycled rows.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class BuyRecordViewHolder {
	final BuyRecordAdapter adapter;

	BuyRecordViewHolder(BuyRecordAdapter buyRecordAdapter) {
		this.adapter = buyRecordAdapter;
	}

	TextView timeView;
	TextView pkNameView;
	TextView titleView;
	TextView stallView;
	TextView feeView;
	TextView orderTimeView;
}
