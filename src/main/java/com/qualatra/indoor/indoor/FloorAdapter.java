/*
 * Shows floor names one per row, highlights the selected row and marks the start and end floors
 * with icons. Selection, start and end are row positions held in fields. Each setter stores its
 * value and calls notifyDataSetChanged, so every visible row is rebound through getView. Start and
 * end begin at -999, which matches no row, so no icon shows until they are set.
 */
package com.qualatra.indoor.indoor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatra.indoor.R;

public class FloorAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    String[] floors;
    Context context;
    FloorViewHolder holder = null;
    int startFloorIndex = -999;
    int endFloorIndex = -999;
    int selectedIndex = 0;

    public FloorAdapter(Context context, String[] floors) {

	inflater = LayoutInflater.from(context);
	this.context = context;
	this.floors = floors;
    }

    @Override
    public int getCount() {
	// Floors must be set, by the first constructor or by setFloors, before the adapter is
	// attached.
	return floors.length;
    }

    public FloorAdapter() {

    }

    @Override
    public Object getItem(int position) {
	// Rows carry no item object, so getItemAtPosition on this adapter yields null.
	return null;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// A new row caches its child views in a holder kept as the view's tag; a recycled row fetches
	// that holder back.
	if (convertView == null) {
	    holder = new FloorViewHolder(this);
	    convertView = inflater.inflate(R.layout.nav_indoor_floor_item, null);
	    holder.tv = (TextView) convertView.findViewById(R.id.tv);
	    holder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
	    holder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
	    convertView.setTag(holder);
	} else {
	    holder = (FloorViewHolder) convertView.getTag();
	}
	// Each branch sets or clears its colors and icons because a recycled row still shows the state
	// of the row it last displayed.
	if (position == selectedIndex) {
	    holder.tv.setTextColor(Color.WHITE);
	    holder.tv.setBackgroundColor(context.getResources().getColor(R.color.nav_select));
	} else {

	    holder.tv.setTextColor(Color.BLACK);
	    holder.tv.setBackgroundColor(Color.WHITE);
	}
	holder.tv.setText(floors[position]);
	if (startFloorIndex == position) {
	    holder.iv1.setBackgroundResource(R.drawable.nav_start_point);
	} else {
	    holder.iv1.setBackgroundDrawable(null);
	}

	if (endFloorIndex == position) {
	    holder.iv2.setBackgroundResource(R.drawable.nav_end_point);
	} else {
	    holder.iv2.setBackgroundDrawable(null);
	}
	return convertView;
    }

    public void setData(int selectedIndex) {
	this.selectedIndex = selectedIndex;
	notifyDataSetChanged();
    }

    public void setStartFloorIndex(int index) {
	this.startFloorIndex = index;
	notifyDataSetChanged();
    }

    public void setEndFloorIndex(int index) {
	this.endFloorIndex = index;
	notifyDataSetChanged();
    }

    public void setFloors(String[] floors) {
	this.floors = floors;
	notifyDataSetChanged();
    }
}
