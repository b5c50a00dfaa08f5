/*
 * Caches one floor row's text view and two icon views for FloorAdapter.getView.
 */
package com.qualatra.indoor.indoor;

import android.widget.ImageView;
import android.widget.TextView;

class FloorViewHolder {
	final FloorAdapter adapter;
	TextView tv;
	ImageView iv1;
	ImageView iv2;
	FloorViewHolder(FloorAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
