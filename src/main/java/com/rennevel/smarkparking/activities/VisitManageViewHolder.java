/*
 * Caches the views of one visit row so VisitManageAdapter can rebind a recycled row without
 * looking its views up again.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VisitManageViewHolder {

    final VisitManageAdapter adapter;
    TextView nameView;
    ImageView statusIcon;
    TextView statusText;
    TextView addrView;
    RelativeLayout layout;

    VisitManageViewHolder(VisitManageAdapter adapter) {
        this.adapter = adapter;
    }
}
