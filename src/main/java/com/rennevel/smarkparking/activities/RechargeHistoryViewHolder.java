/*
 * Holds the four TextViews of one recharge-history row so RechargeHistoryAdapter can refill
 * recycled rows without looking them up again.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class RechargeHistoryViewHolder {

	final RechargeHistoryAdapter adapter;

	RechargeHistoryViewHolder(RechargeHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	TextView channelText;
	TextView titleText;
	TextView moneyText;
	TextView timeText;
}
