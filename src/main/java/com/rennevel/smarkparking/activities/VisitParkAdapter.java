/*
 * List adapter for VisitParkActivity's member cards. It binds each card's pname and addr to a
 * recycled item_text row through VisitParkViewHolder. Its notifyDataSetChanged switches between
 * the list and the LeboMessageText view depending on whether any items exist. MemberCardsListener
 * and SearchTextWatcher set its items to the full list or to the filtered one.
 */
package com.rennevel.smarkparking.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.VUMonthCardUtil.MemberCards;
import com.ruilang.smarkparking.R;

import java.util.List;

public class VisitParkAdapter extends BaseAdapter {

    final VisitParkActivity activity;
    /**
     * Null until first set; getCount and getItem treat null as empty.
     */
    List<MemberCards> items;

    public VisitParkAdapter(VisitParkActivity activity) {
        this.activity = activity;

    }

    public List<MemberCards> getItems() {
        return items;
    }

    public void setItems(List<MemberCards> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list also yields null here rather than an index error.
        return items == null || items.size() == 0 ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitParkViewHolder holder;

        if (convertView == null) {
            // Inflated with the application context and no parent; the holder stored as the tag
            // lets recycled rows skip the view lookups.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_text, null);
            holder = new VisitParkViewHolder(this);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_visitpark);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_text_tv);
            holder.addrView = (TextView) convertView.findViewById(R.id.item_adr_tv);

            convertView.setTag(holder);

        } else {
            holder = (VisitParkViewHolder) convertView.getTag();
        }
        holder.layout.setBackgroundResource(R.drawable.selector_layout);
        // Logs every bound name under the activity's tag, once per row drawn.
        Logger.debug("VisitParkActivity"," pname = "+items.get(position).pname);
        holder.addrView.setText(items.get(position).addr);
        holder.nameView.setText(items.get(position).pname);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Empty or null items show the message view in place of the list, for example when a
        // search matches nothing.
        if (items == null || items.size() == 0) {
            activity.LeboMessageText.setVisibility(View.VISIBLE);
            activity.mListView.setVisibility(View.GONE);
        } else {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.LeboMessageText.setVisibility(View.GONE);
        }
    }
}
