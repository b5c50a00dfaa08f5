/*
 * List adapter for the stall-ordering park picker. It renders each ParklotsInfo record as a row
 * with its name and addr. setRecords replaces the list without refreshing, so callers call
 * notifyDataSetChanged next. That override also switches the activity between its list and its
 * empty-message text.
 */
package com.rennevel.smarkparking.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.ParklotsInfoUtil.ParklotsInfo;
import com.ruilang.smarkparking.R;

import java.util.List;

public class ParklotsAdapter extends BaseAdapter {
	final SelectParkOrderStallActivity activity; 
	/**
	 * Rows on show, either the full list or a filtered search list. It can be null before the
	 * first load, and getCount then reports zero.
	 */
	List<ParklotsInfo> records;

	public List<ParklotsInfo> getRecords() {
		return records;
	}

	public void setRecords(List<ParklotsInfo> records) {
		this.records = records;
	}

	public ParklotsAdapter(SelectParkOrderStallActivity selectParkOrdelstallActivity) {
		activity = selectParkOrdelstallActivity;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records == null || records.size() == 0 ? null : records
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParklotsViewHolder holder;
		// Only a missing convertView causes inflation and view lookup. A recycled row returns its
		// ParklotsViewHolder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.item_text, null);
			holder = new ParklotsViewHolder(this);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_visitpark);
			holder.name = (TextView) convertView.findViewById(R.id.item_text_tv);
			holder.address = (TextView) convertView
					.findViewById(R.id.item_adr_tv);
			convertView.setTag(holder);
		} else {
			holder = (ParklotsViewHolder) convertView.getTag();
		}
		holder.layout.setBackgroundResource(R.drawable.selector_layout);
		Logger.debug("SelectParkActivity", " pname = "+records.get(position).name);
		holder.address.setText(records.get(position).addr);
		holder.name.setText(records.get(position).name);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Runs after the base notification so the visibility matches the records just set. Null or
		// zero records show the message text and hide the list, and otherwise the list is shown.
		if (records == null || records.size() == 0) {
			activity.mListView.setVisibility(View.GONE);
			activity.mLeboMessageText.setVisibility(View.VISIBLE);
		} else {
			activity.mListView.setVisibility(View.VISIBLE);
			activity.mLeboMessageText.setVisibility(View.GONE);
		}
	}
}
