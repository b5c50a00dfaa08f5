/*
 * Per-row cache of the views of one rented card row, stored as the row tag by RentedParkAdapter.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RentedParkViewHolder {
	public TextView addrView;
	public TextView timeView;
	public TextView vnoView;
	public RelativeLayout monthCardLayout;
    final RentedParkAdapter adapter;

    RentedParkViewHolder(RentedParkAdapter adapter1) {
        this.adapter = adapter1; 
    }
}
