/*
 * Adapter for OverdueDisCouActivity's coupon list, backed by a mutable List of DiscountCoupon that
 * OverdueCouponResultListener replaces or appends to. getView shows the amount, the coupon type's
 * name and the first ten characters of the expiry date, and picks a background from the coupon's
 * state. notifyDataSetChanged is overridden so the activity's list view is hidden whenever the
 * list is null or empty.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.DisCouponUtil.DiscountCoupon;
import com.ruilang.smarkparking.R;

import java.util.List;

class OverdueCouponAdapter extends BaseAdapter {
    final  OverdueDisCouActivity activity;
    List<DiscountCoupon> coupons;
    Context context;

    /**
     * The raw List parameter is kept by reference as the backing list; null is allowed and counts
     * as zero rows.
     */
    public OverdueCouponAdapter(OverdueDisCouActivity activity,List data, Context context) {
        this.activity = activity;
        this.coupons=data;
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
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OverdueCouponViewHolder holder;
        View itemView;
        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_ovdiscount_coupon, null);
            holder = new OverdueCouponViewHolder(activity);
            holder.backgroundView = (LinearLayout) itemView.findViewById(R.id.ll);
            holder.moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            holder.parkView = (TextView) itemView.findViewById(R.id.tv_park);
            holder.dateView = (TextView) itemView.findViewById(R.id.tv_data);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (OverdueCouponViewHolder) itemView.getTag();
        }

        // expdate must be at least ten characters long; a timestamp with a time part keeps only
        // its leading ten characters.
        String valid = coupons.get(position).expdate.substring(0, 10);

        //显示已经使用过的优惠券
        if (coupons.get(position).state.equals("0")) {
            // Only state "0" takes the use_coupon background; every other value takes
            // ovdiscount_coupon. state must not be null because equals is called on it.
            holder.backgroundView.setBackgroundResource(R.mipmap.use_coupon);
        } else{
            holder.backgroundView.setBackgroundResource(R.mipmap.ovdiscount_coupon);
        }

        // The amount is followed by the text of the basic string resource.
        holder.moneyView.setText(coupons.get(position).money+activity.getString(R.string.basic));
        holder.parkView.setText(coupons.get(position).ctype.name);
        holder.dateView.setText(valid);

        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        // After the base call notifies observers, the list view's visibility follows the data:
        // GONE for a null or empty list, VISIBLE otherwise.
        super.notifyDataSetChanged();
        if (coupons == null || coupons.size() == 0) {
            activity.mListView.setVisibility(View.GONE);
        }
        else{
            activity.mListView.setVisibility(View.VISIBLE);
        }
    }
}
