/*
 * Supplies DiscountCouponActivity's list with one row per DiscountCoupon, inflating
 * item_discount_coupon and caching its views in a CouponViewHolder2 stored as the row's tag.
 * getCount and getItem treat a null list as empty. After swapping the list with setCoupons,
 * notifyDataSetChanged must be called for the list to redraw.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.DisCouponUtil.DiscountCoupon;
import com.ruilang.smarkparking.R;

import java.util.List;

class DiscountCouponAdapter extends BaseAdapter {
	final DiscountCouponActivity activity;
	List<DiscountCoupon> coupons;
	Context context;
	
	public DiscountCouponAdapter(DiscountCouponActivity activity, List coupons, Context context) {
		this.activity = activity;
		this.coupons = coupons;
		this.context = context;
	}

	public List<DiscountCoupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<DiscountCoupon> coupons) {
		this.coupons = coupons;
	}
	
	@Override
	public int getCount() {
		return coupons==null ? 0:coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons==null ? null:coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays with a position and not with a coupon
		// when the list changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder2 holder;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, null);
			holder=new CouponViewHolder2(activity);
			holder.moneyView=(TextView) convertView.findViewById(R.id.tv_money);
			holder.parkView=(TextView) convertView.findViewById(R.id.tv_park);
			holder.dateView=(TextView) convertView.findViewById(R.id.tv_data);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries the holder that was set as its tag when it was first
			// inflated.
			holder=(CouponViewHolder2) convertView.getTag();
		}
		// Shows the amount followed by the basic string, so money 5 is shown as 5 with that suffix
		// after it.
		holder.moneyView.setText(coupons.get(position).money+activity.getString(R.string.basic));
		holder.parkView.setText(coupons.get(position).ctype.name);
		String valid_date=coupons.get(position).expdate;
		// Keeps only the first ten characters of expdate; a shorter string makes substring throw.
		String date=valid_date.substring(0, 10);
		holder.dateView.setText(date);
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (coupons != null && coupons.size() == 0) {
			
		} 
	}
}
