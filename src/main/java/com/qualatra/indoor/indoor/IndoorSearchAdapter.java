/*
 * Lists shops from a search as rows showing name and floor, each with a tappable address area that
 * passes the shop's space id, as a string, to an IHighLightListener. setData replaces the list
 * with the non-null shops it is given and refreshes the view; null input leaves the list empty.
 */
package com.qualatra.indoor.indoor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatra.indoor.R;
import com.qualatra.indoor.common.CommonUtil;
import com.qualatra.indoor.indoordata.IHighLightListener;
import com.qualatra.indoor.support.Shop;

import java.util.ArrayList;
import java.util.List;

public class IndoorSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    List<Shop> data;
    Context context;
    IndoorSearchViewHolder holder = null;
    IHighLightListener listener;

    public IndoorSearchAdapter(Context context, IHighLightListener listener) {
        // The list starts empty and is never null, so getCount is 0 until setData is called.
        data = new ArrayList<Shop>();

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new IndoorSearchViewHolder(this);
            convertView = inflater.inflate(R.layout.nav_search_list_item, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_floor = (TextView) convertView.findViewById(R.id.tv_floor);
            holder.iv_address = (LinearLayout) convertView.findViewById(R.id.iv_address);

            convertView.setTag(holder);
        } else {
            holder = (IndoorSearchViewHolder) convertView.getTag();
        }
        // the view id carries the row position for the click handler
        holder.iv_address.setId(position);
        // A new listener is attached on every bind and reads the position back from the view id,
        // so a click on row 3 highlights data.get(3).spaceid as a string. The id is overwritten on
        // each bind, replacing the one from the layout.
        holder.iv_address.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                listener.highlight(data.get(id).spaceid + "");
            }
        });

        // A blank name or floor skips setText, leaving whatever text the row view already holds.
        if (!CommonUtil.isBlank(data.get(position).shopname)) {
            holder.tv_name.setText(data.get(position).shopname);
        }

        if (!CommonUtil.isBlank(data.get(position).floorname)) {
            holder.tv_floor.setText(data.get(position).floorname);
        }
        return convertView;
    }

    public void setData(List<Shop> shops) {
        // Clearing first makes each call replace rather than append; null entries are dropped, so
        // positions count only the non-null shops.
        data.clear();
        if (shops != null) {
            for (int i = 0; i < shops.size(); i++) {
                Shop shopInfo = shops.get(i);
                if (shopInfo != null) {

                    data.add(shopInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

}
