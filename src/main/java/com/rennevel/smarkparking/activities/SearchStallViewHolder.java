/*
 * Holds the image, name, address and layout views of one search-stall row. It is kept as the row's
 * tag so recycling skips findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SearchStallViewHolder {
	final SearchStallAdapter adapter;
	public ImageView image;
	public TextView name;
	public TextView address;
	public LinearLayout layout;
	SearchStallViewHolder(SearchStallAdapter searchStallAdapter) {
		this.adapter = searchStallAdapter;
	}
}
