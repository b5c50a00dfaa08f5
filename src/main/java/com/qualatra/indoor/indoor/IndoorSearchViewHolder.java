/*
 * Caches one search row's name text, floor text and address layout so IndoorSearchAdapter.getView
 * can rebind recycled rows without looking them up again.
 */
package com.qualatra.indoor.indoor;

import android.widget.LinearLayout;
import android.widget.TextView;

class IndoorSearchViewHolder {
    final IndoorSearchAdapter adapter;
    public TextView tv_name;
    public TextView tv_floor;
    public LinearLayout iv_address;

    IndoorSearchViewHolder(IndoorSearchAdapter adapter) {
	super();
	this.adapter = adapter;
    }
}
