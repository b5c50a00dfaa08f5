/*
 * Backs the coupon choice list. It holds a replaceable list of discount coupons and builds each
 * row through a recycled view holder. On every data change it switches the activity between the
 * list and an empty-state message. A null list counts as zero rows.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.DisCouponUtil;
import com.ruilang.smarkparking.R;

import java.util.List;

class CouponListAdapter extends BaseAdapter {
    List<DisCouponUtil.DiscountCoupon> coupons;
    Context context;
    final ChooseDiscountCoupActivity activity;

    public CouponListAdapter(ChooseDiscountCoupActivity activity, List coupons, Context context) {
        this.activity = activity;
        this.coupons = coupons;
        this.context = context;
    }

    public List<DisCouponUtil.DiscountCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<DisCouponUtil.DiscountCoupon> coupons) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        // A new row inflates the layout and keeps its three text views in a holder stored as the
        // view's tag. A recycled row reads that holder back, so findViewById is not called again
        // on each scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, null);
            holder = new CouponViewHolder(activity);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.parkText = (TextView) convertView.findViewById(R.id.tv_park);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {

            holder = (CouponViewHolder) convertView.getTag();
        }

        // The amount is shown with the basic string resource appended, so a money of 5 becomes 5
        // followed by that unit text.
        holder.moneyText.setText(coupons.get(position).money + activity.getString(R.string.basic));
        holder.parkText.setText(coupons.get(position).ctype.name);
        // Only the first ten characters of expdate are kept, so every coupon's expdate must have
        // at least ten characters or substring throws.
        String txt = coupons.get(position).expdate.substring(0, 10);
        holder.dateText.setText(txt);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (coupons == null || coupons.size() == 0) {
            activity.LeboVisitMessageText.setVisibility(View.VISIBLE);
            activity.mListView.setVisibility(View.GONE);
        } else {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.LeboVisitMessageText.setVisibility(View.GONE);
        }
    }
}
