/*
 * List adapter for the member-card park picker. It renders each MemberCards record as a row
 * showing pname over addr. setRecords swaps the whole list without refreshing, so callers follow
 * it with notifyDataSetChanged. That call also toggles the activity's list and empty-message
 * views.
 */
package com.rennevel.smarkparking.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.VUMonthCardUtil.MemberCards;
import com.ruilang.smarkparking.R;

import java.util.List;

public class MemberCardsAdapter extends BaseAdapter {
	final SelectParkActivity activity;
	/**
	 * Current rows, either the full list or a filtered search list. It can be null before the
	 * first load, and getCount counts null as zero rows.
	 */
	List<MemberCards> records;

	public List<MemberCards> getRecords() {
		return records;
	}

	public void setRecords(List<MemberCards> records) {
		this.records = records;
	}

	public MemberCardsAdapter(SelectParkActivity selectParkActivity) {
		activity = selectParkActivity;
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
		MemberCardViewHolder holder;
		// A row is inflated and its views looked up only when the list view offers no recycled
		// row. A recycled row brings back its holder through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.item_text, null);
			holder = new MemberCardViewHolder(this);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.ll_visitpark);
			holder.name = (TextView) convertView.findViewById(R.id.item_text_tv);
			holder.address = (TextView) convertView
					.findViewById(R.id.item_adr_tv);
			convertView.setTag(holder);
		} else {
			holder = (MemberCardViewHolder) convertView.getTag();
		}
		holder.layout.setBackgroundResource(R.drawable.selector_layout);
		Logger.debug("SelectParkActivity", " pname = "+records.get(position).pname);
		holder.address.setText(records.get(position).addr);
		holder.name.setText(records.get(position).pname);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Checked after the base notification so it sees the records just set. A null or empty
		// list hides the ListView and shows the message text, and any other list does the reverse.
		if (records == null || records.size() == 0) {
			activity.mListView.setVisibility(View.GONE);
			activity.mLeboMessageText.setVisibility(View.VISIBLE);
		} else {
			activity.mListView.setVisibility(View.VISIBLE);
			activity.mLeboMessageText.setVisibility(View.GONE);
		}
	}
}
