/*
 * List adapter that shows the rows of a String[][] for ParkingDetailsActivity, one row per outer
 * array entry. getView inflates item_charge_des only for a fresh view and caches its two text
 * views and divider in a ChargeDesViewHolder stored as the view's tag. It then shows either a
 * title alone or a title with a subtitle, depending on the row's length.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

class ChargeDesAdapter extends BaseAdapter {
    final ParkingDetailsActivity activity;
    String[][] items;
    Context context;

    public ChargeDesAdapter(ParkingDetailsActivity activity,String[][] items, Context context) {
        this.activity = activity;
        this.items=items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null items array counts as an empty list, so the list view asks for no rows.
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
        ChargeDesViewHolder holder;
        View itemView;
        // Only a fresh view is inflated; a recycled convertView already carries its holder in the
        // tag set below.
        if (convertView == null) {
            holder = new ChargeDesViewHolder(this);
            itemView = LayoutInflater.from(context).inflate(R.layout.item_charge_des, null);
            holder.titleView = (TextView) itemView.findViewById(R.id.tvChargeDes1);
            holder.subtitleView = (TextView) itemView.findViewById(R.id.tvChargeDes2);
            holder.divider = itemView.findViewById(R.id.lineCenter);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ChargeDesViewHolder) itemView.getTag();
        }
        // Rows with two or more strings show both texts and the divider and use only the first
        // two, e.g. {"A","B","C"} shows A and B. Shorter rows hide the subtitle and divider.
        // Visibility is set in both branches because a recycled view may still have the state left
        // by an earlier row.
        if (items[position].length >= 2) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.titleView.setText(items[position][0]);
            holder.subtitleView.setText(items[position][1]);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.titleView.setText(items[position][0]);
        }

        return itemView;
    }

}
