/*
 * Lists fee descriptions for FragmentMap, one row per String[] in items. A row with two or more
 * entries shows the first as its title and the second as its value; a shorter row shows only the
 * title. Row views are recycled through a ChargeDescHolder kept in each view's tag.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

class ChargeDescAdapter extends BaseAdapter {
	final FragmentMap fragmentMap;
	String[][] items;

	public ChargeDescAdapter(final FragmentMap fragmentMap,
			String[][] names) {
		this.fragmentMap = fragmentMap;
		items = names;
	}

	@Override
	public int getCount() {
		// A null array gives an empty list, and getItem then returns null.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeDescHolder holder;
		if (convertView == null) {
			holder = new ChargeDescHolder(this);
			convertView = LayoutInflater.from(
					fragmentMap.getActivity().getApplicationContext()).inflate(
					R.layout.item_charge_des, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvChargeDes1);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tvChargeDes2);
			holder.dividerView = (View) convertView
					.findViewById(R.id.lineCenter);
			convertView.setTag(holder);
		} else
			holder = (ChargeDescHolder) convertView.getTag();

		// Both branches set visibility because a recycled row may come from the other case. A row
		// {"a","b"} shows the value and the divider, while a row {"a"} hides them.
		if (items[position].length >= 2) {
			holder.valueView.setVisibility(View.VISIBLE);
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.titleView.setText(items[position][0]);
			holder.valueView.setText(items[position][1]);
		}
		else
		{
			holder.valueView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
			holder.titleView.setText(items[position][0]);
		} 
		return convertView;
	}
}
