/*
 * Holds the views of one history row, found once when the row is inflated and reused on later
 * binds.
 */
package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

class HistoryViewHolder {
    final HistoryAdapter adapter;

    TextView parkText;

    TextView noText;
    TextView timeText;
    RelativeLayout layout;

    HistoryViewHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
