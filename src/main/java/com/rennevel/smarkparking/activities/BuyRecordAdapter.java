/*
 * Lists bought stall bookings, one item_buyorder_mctrans row per BookRecord showing its relative
 * creation day, park name, plate, area-stall label, charge and an end time built from start time
 * and duration. Rows are recycled through a BuyRecordViewHolder kept as the view's tag, and every
 * data-set change also shows or hides the activity's noBR placeholder.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class BuyRecordAdapter extends BaseAdapter {
	List<BookRecord> records;
	Context context;
	final OrderStallBuyRecordActivity activity;

	/**
	 * The list is stored by reference, so callers can fill it through getRecords and then call
	 * notifyDataSetChanged.
	 */
	public BuyRecordAdapter(OrderStallBuyRecordActivity orderStallBuyRecordActivity, List records, Context context) {
		super();
		activity = orderStallBuyRecordActivity;
		this.records = records;
		this.context = context;
	}

	public List<BookRecord> getRecords() {
		return records;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be set before any data arrives.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records == null ? null : records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyRecordViewHolder holder;
		// Inflation and the six lookups run only for a fresh row; a recycled row brings its holder
		// back through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buyorder_mctrans, null);
			holder = new BuyRecordViewHolder(this);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.pkNameView = (TextView) convertView.findViewById(R.id.tvPkName);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.stallView = (TextView) convertView.findViewById(R.id.tvStall);
			holder.feeView = (TextView) convertView.findViewById(R.id.tvFee);
			holder.orderTimeView = (TextView) convertView.findViewById(R.id.tvOrderTime);
			convertView.setTag(holder);
		} else
			holder = (BuyRecordViewHolder) convertView.getTag();
		holder.timeView.setText(DateUtils.formatRelativeDay(records.get(position).createdate));
		holder.pkNameView.setText(records.get(position).pname);
		holder.titleView.setText("" + records.get(position).vno+"");
		// Stall label is area name and place name joined by a dash, e.g. "B-12".
		holder.stallView.setText(""+records.get(position).areaname + "-" + records.get(position).parkplacename);
		holder.feeView.setText("" + records.get(position).charge+"");
		// End time comes from DateUtils.addHours given the record's starttime and its duration.
		holder.orderTimeView.setText(""+DateUtils.addHours(records.get(position).starttime, records.get(position).duration));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The placeholder is shown for a null or empty list and hidden otherwise.
		if (records == null || records.size() == 0) {
			activity.noBR.setVisibility(View.VISIBLE);
		} else
			activity.noBR.setVisibility(View.GONE);
	}

}
