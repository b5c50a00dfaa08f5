/*
 * Holds the five text views of one purchase-record row. MonthCardBuyRecordAdapter fills them once
 * at inflate time and keeps the holder as the row's tag.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class MonthCardBuyRecordViewHolder {
    TextView tvNo;
    TextView tvTime;
    TextView tvType;
    TextView tvMtime;
    TextView tvDuration;
    final MonthCardBuyRecordAdapter adapter;

    MonthCardBuyRecordViewHolder(MonthCardBuyRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
