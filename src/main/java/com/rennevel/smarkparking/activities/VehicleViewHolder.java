/*
 * Holds the plate, brand and state text views and the clickable container of one vehicle row, so
 * recycled rows skip findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class VehicleViewHolder {
    final VehicleListAdapter adapter;
    public TextView plateText, brandText,stateText;
    public RelativeLayout container;

    public VehicleViewHolder(VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
}
