/*
 * List adapter for the parking history screen: each row shows one ParkInfo's lot name, entry and
 * exit times, relative day, plate and parked duration, all formatted through DateUtils. Row views
 * are inflated once, and their child views are cached in a ParkingHistoryViewHolder stored in the
 * view tag. Tapping a row's layout opens the activity's delete dialog for that record through
 * DeleteCarClickListener.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.ParkInfoUtil.ParkInfo;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class ParkingHistoryAdapter extends BaseAdapter {
	Context context;
	/**
	 * May be null, which getCount and getItem treat as an empty list; setParkInfos swaps the list
	 * without calling notifyDataSetChanged, so a refresh has to be requested separately.
	 */
	List<ParkInfo> parkInfos;
	
	 final ParkingHistoryActivity activity;

	public ParkingHistoryAdapter(ParkingHistoryActivity activity, Context context, List parkInfos) {
		 this.activity = activity;
		this.context = context;
		this.parkInfos = parkInfos;
	}
	
	public List<ParkInfo> getParkInfos() {
		return parkInfos;
	}

	public void setParkInfos(List<ParkInfo> parkInfos) {
		this.parkInfos = parkInfos;
	}

	

	@Override
	public int getCount() {
		return parkInfos == null ? 0 : parkInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return parkInfos == null ? null : parkInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id points to a different record once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParkingHistoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_parkinghistory, null);

			holder = new ParkingHistoryViewHolder(this);
			holder.pkName = (TextView) convertView.findViewById(R.id.tvPkName);
			holder.time = (TextView) convertView.findViewById(R.id.tvTime);
			holder.des = (TextView) convertView.findViewById(R.id.tvDes);
			holder.pTime = (TextView) convertView.findViewById(R.id.tvPTime);
			holder.pDuration = (TextView) convertView.findViewById(R.id.tvPDuration);
			holder.startTime = (TextView) convertView.findViewById(R.id.tvStarTime);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder in the tag, so only the texts and the
			// click listener are rebound below.
			holder = (ParkingHistoryViewHolder) convertView.getTag();
		}
		holder.startTime.setText(activity.getString(R.string.start_time) + DateUtils.formatToLocalDateTime(parkInfos.get(position).entertime));
		holder.pDuration.setText(activity.getString(R.string.end_time) + DateUtils.formatToLocalDateTime(parkInfos.get(position).exittime));
		holder.pkName.setText(parkInfos.get(position).pName);
		holder.time.setText(DateUtils.formatRelativeDay(parkInfos.get(position).exittime));
		Logger.debug("ParkingHistoryActivity", "time 111111 =" +DateUtils.formatRelativeDay(parkInfos.get(position).exittime)+",position"+position);
		String vno =parkInfos.get(position).vno;
		// The plate is split after its second character with a dot, e.g. "AB12345" shows as
		// "AB•12345"; substring needs vno to have at least two characters.
		holder.des.setText(activity.getString(R.string.you_car) + vno.substring(0, 2) +"•"+vno.substring(2)+ activity.getString(R.string.parking_info));
		
		
		
		Logger.debug("ParkingHistoryActivity", "time =" + DateUtils.getTimeDifference(parkInfos.get(position).entertime, parkInfos.get(position).exittime));
		holder.pTime.setText(activity.getString(R.string.parking_hours) + DateUtils.getTimeDifference(parkInfos.get(position).entertime, parkInfos.get(position).exittime));
		// A new listener is set on every bind, so a recycled row never keeps the position of the
		// record it showed before.
		holder.layout.setOnClickListener(new DeleteCarClickListener(this, position));
		return convertView;
	}

}
