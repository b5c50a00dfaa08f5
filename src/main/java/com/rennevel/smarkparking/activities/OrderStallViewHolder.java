/*
 * Plain holder class. The constructor sets only the adapter; every view field stays null until
 * code outside this class assigns it. The adapter link lets the row's listeners reach the adapter.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views of OrderStallAdapter; the lock listeners animate animImage.
 */
class OrderStallViewHolder {
    final OrderStallAdapter adapter;
    RelativeLayout layout;
    TextView addressText;
    TextView timeText;
    TextView vnoText;
    TextView titleText;
    TextView openLockText;
    TextView closeLockText;
    TextView stateText;
    TextView electricText;
    ImageView animImage;

    OrderStallViewHolder(OrderStallAdapter adapter) {
        this.adapter = adapter;
    }
}
