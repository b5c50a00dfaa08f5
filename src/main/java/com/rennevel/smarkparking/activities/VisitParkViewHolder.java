/*
 * Caches one card row's layout, name and address views for VisitParkAdapter to rebind on reuse.
 */
package com.rennevel.smarkparking.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class VisitParkViewHolder {

    final VisitParkAdapter adapter;
    TextView nameView;
    TextView addrView;
    LinearLayout layout;

    VisitParkViewHolder(VisitParkAdapter adapter) {
        this.adapter = adapter;
    }
}
