/*
 * Holds the title, subtitle and divider views of one charge description row, so ChargeDesAdapter
 * can rebind a recycled view without looking the views up again.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.TextView;

public class ChargeDesViewHolder {
    final ChargeDesAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;
    public View divider;

    public ChargeDesViewHolder(final ChargeDesAdapter adapter) {
        this.adapter = adapter;
    }
}
