/*
 * Adapter for the grid of facility types or space classes: it shows each PoiInfo's name in a
 * reused nav_popup_list_item cell, and getItem hands back the PoiInfo itself.
 */
package com.qualatra.indoor.indoor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualatra.indoor.R;
import com.qualatra.nimapapi.search.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of facility types or space classes in IndoorSearchPopActivity; each cell shows a PoiInfo's
 * name and getItem returns the PoiInfo.
 */
public class SearchAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * Starts empty, so getCount answers 0 before setData is first called.
	 */
	private List<PoiInfo> data = new ArrayList<PoiInfo>();

	public SearchAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<PoiInfo> data) {
		// Keeps the caller's list itself, not a copy, and redraws the grid at once.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the grid has no old cell to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.nav_popup_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv)).setText(data.get(position).getName());
		return convertView;
	}
}
