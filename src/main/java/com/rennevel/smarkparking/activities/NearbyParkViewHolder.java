/*
 * Holds the four views of one nearby-park row. NearbyParkAdapter fills it once per inflated row
 * and keeps it in the row's tag, so recycled rows skip findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class NearbyParkViewHolder {
    TextView addressText;
    LinearLayout layout;
    TextView distanceText;
    final NearbyParkActivity activity;
    TextView nameText;
    NearbyParkViewHolder(NearbyParkActivity nearbyparkactivity){
        super();
        activity = nearbyparkactivity;
    }
}
