/*
 * Adapter for the stall search screen. It shows each SearchRecord as a row with its name and
 * address. The list is given at construction and can be swapped with setRecords. Rows are recycled
 * through a SearchStallViewHolder stored as the view tag.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.SearchRecord;
import com.ruilang.smarkparking.R;

import java.util.List;

class SearchStallAdapter extends BaseAdapter {
	final SearchStallActivity activity;
	public List<SearchRecord> getRecords() {
		return records;
	}

	public void setRecords(List<SearchRecord> records) {
		this.records = records;
	}

	
	Context context;
    List<SearchRecord> records;

    public SearchStallAdapter(SearchStallActivity searchStallActivity, List<SearchRecord> list,
			Context context2) {
    	this.activity = searchStallActivity;
    	this.records = list;
    	this.context=context2;
	}

	@Override
    public int getCount () {
        return (records == null) ? 0 : records.size();
    }

    @Override
    public Object getItem (int arg0) {
        // Gives null only for a null list. Any other position goes straight to List.get.
        return records == null ? null :records.get(arg0);
    }

    @Override
    public long getItemId (int arg0) {
        return arg0;
    }

    @Override
    public View getView (int arg0, View convertView, ViewGroup arg2) {
    	SearchStallViewHolder holder;
        // Only a new row inflates item_search_stall_list and looks up its four views. A recycled
        // row reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_search_stall_list, null);
            holder = new SearchStallViewHolder(this);
            holder.image= (ImageView) convertView.findViewById(R.id.search_stall_img);
            holder.name = (TextView) convertView.findViewById(R.id.search_stall_name_tv);
            holder.address=(TextView)convertView.findViewById(R.id.search_stall_address_tv);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.item_search_ll);
            
            convertView.setTag(holder);
        } else {
            holder = (SearchStallViewHolder) convertView.getTag();
        }
        // Only the name and address are set for each row. The image and layout views are looked up
        // but keep what the layout defines.
        holder.name.setText(records.get(arg0).name);
        holder.address.setText(records.get(arg0).addr);
        return convertView;
    }
}
