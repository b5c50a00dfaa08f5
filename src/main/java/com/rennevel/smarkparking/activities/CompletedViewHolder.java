/*
 * Caches the text views of one completed visit row so the adapter skips findViewById when that row
 * is reused.
 */
package com.rennevel.smarkparking.activities;

import android.widget.TextView;

class CompletedViewHolder {

    final CompletedAdapter adapter;

    TextView parkText;

    TextView smsText;
    TextView noText;
    TextView inTimeText;
    TextView visitTimeText;

    CompletedViewHolder(CompletedAdapter adapter) {
        this.adapter = adapter;
    }
}
