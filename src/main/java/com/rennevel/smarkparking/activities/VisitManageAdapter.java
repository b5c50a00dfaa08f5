/*
 * List adapter for VisitManageActivity's visit entries. It binds each VisitManage to a recycled
 * row through VisitManageViewHolder, chooses the row's look from status, and attaches click and
 * long-click listeners that carry the row position. Its notifyDataSetChanged also hides the
 * activity's list view when there are no items. VisitManageListener fills items page by page.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.VisitInfoUtil.VisitManage;
import com.ruilang.smarkparking.R;

import java.util.List;

class VisitManageAdapter extends BaseAdapter {

    final VisitManageActivity activity;
    /**
     * May be null until set; getCount and getItem treat null as empty, while getView reads it
     * directly.
     */
    List<VisitManage> items;
    Context context;

    public VisitManageAdapter(VisitManageActivity activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    public List<VisitManage> getItems() {
        return items;
    }

    public void setItems(List<VisitManage> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitManageViewHolder holder;

        // Rows are inflated only when no view is offered for reuse; the holder stored as the tag
        // saves repeated findViewById lookups on recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_manage, null);
            holder = new VisitManageViewHolder(this);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.visit_manage_rl);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_top);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvPersonalName);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img2);
            holder.addrView = (TextView) convertView.findViewById(R.id.tv_addr);
            convertView.setTag(holder);
        } else {
            holder = (VisitManageViewHolder) convertView.getTag();
        }

        holder.addrView.setText(items.get(position).addr);
        // Status 1 shows the icon and no status text, 0 shows the confirming text without the
        // icon, and -1 shows the not-pass text without the icon.
        if (items.get(position).status == 1) {
            holder.layout.setBackgroundResource(R.drawable.selector_layout);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.nameView.setText(items.get(position).name);
            holder.statusText.setText("");
        } else if (items.get(position).status == 0) {
            holder.statusIcon.setVisibility(View.GONE);
            holder.nameView.setText(items.get(position).name);
            holder.statusText.setText(R.string.confirming);
        } else if (items.get(position).status == -1) {
            holder.layout.setBackgroundResource(R.drawable.selector_layout);
            holder.statusIcon.setVisibility(View.GONE);
            holder.nameView.setText(items.get(position).name);
            holder.statusText.setText(R.string.not_pass);
        }
        holder.layout.setLongClickable(true);
        // New listeners are set on every bind, so a recycled row acts on the position it now
        // shows.
        holder.layout.setOnClickListener(new VisitManageClickListener(this, position));
        holder.layout.setOnLongClickListener(new VisitManageLongClickListener(this, position));


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The list's visibility is updated after the base notification, on every refresh.
        if (items == null || items.size() == 0) {
            activity.mListView.setVisibility(View.GONE);
        } else {
            activity.mListView.setVisibility(View.VISIBLE);
        }
    }
}
