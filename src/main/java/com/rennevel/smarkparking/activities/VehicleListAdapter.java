/*
 * Backs the charge-car list of bound vehicles. Each row shows a formatted plate, the brand and a
 * state label. Each row also carries click and long-click listeners that start verification or
 * deletion. A null list counts as zero rows, and CarsLoadListener replaces the list through
 * setVehicles after each load.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.VehicleUtil;
import com.ruilang.smarkparking.R;

import java.util.List;

public class VehicleListAdapter extends BaseAdapter {
    final ChargeCarActivity activity;
    List<VehicleUtil.Vehicle> vehicles;
    Context context;

    public VehicleListAdapter(ChargeCarActivity activity, List vehicles, Context context) {
        this.activity = activity;
        this.vehicles = vehicles;
        this.context = context;
    }

    public List<VehicleUtil.Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleUtil.Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getCount() {
        return vehicles == null ? 0 : vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles == null ? null : vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleViewHolder holder = null;
        // A new row inflates the layout and stores its views in a VehicleViewHolder set as the
        // view's tag; a recycled row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_charge_cars, null);
            holder = new VehicleViewHolder(this);
            holder.plateText = (TextView) convertView.findViewById(R.id.item_vno);
            holder.brandText = (TextView) convertView.findViewById(R.id.item_brand);
            holder.stateText = (TextView) convertView.findViewById(R.id.tvState);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(holder);
        } else {
            holder = (VehicleViewHolder) convertView.getTag();
        }

        // A dot goes in after the first two characters, so AB12345 shows as AB•12345. Each plate
        // number must be at least two characters long or substring throws.
        holder.plateText.setText(vehicles.get(position).no.substring(0, 2) + "•" + vehicles.get(position).no.substring(2));
        holder.brandText.setText(vehicles.get(position).brand);

        // The state picks the label: 0 shows confirming, 1 then_approve, -1 not_pass, -2 no text,
        // and any other value lose_efficacy. Only -2 and -1 get the arrow icon and the selector
        // background, which matches the states VehicleItemClickListener acts on.
        if (vehicles.get(position).state == 0) {
            holder.stateText.setText(R.string.confirming);
            // Every branch sets both the icon and the background, which clears whatever a recycled
            // row showed for its previous vehicle.
            holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        } else if (vehicles.get(position).state == -2) {
            holder.stateText.setText("");
            holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.mm_submenu_normal, 0);
            holder.container.setBackgroundResource(R.drawable.selector_layout);
        } else if (vehicles.get(position).state == 1) {
            holder.stateText.setText(R.string.then_approve);
            holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }  else if (vehicles.get(position).state == -1) {
            holder.stateText.setText(R.string.not_pass);
            holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.mipmap.mm_submenu_normal, 0);
            holder.container.setBackgroundResource(R.drawable.selector_layout);
        } else {
            holder.stateText.setText(activity.getString(R.string.lose_efficacy));
            holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        }
        // New listeners are bound on every call because a recycled row may now show a different
        // position.
        holder.container.setLongClickable(true);
        holder.container.setOnClickListener(new VehicleItemClickListener(this, position));
        holder.container.setOnLongClickListener(new VehicleItemLongClickListener(this, position));

        return convertView;
    }
}
