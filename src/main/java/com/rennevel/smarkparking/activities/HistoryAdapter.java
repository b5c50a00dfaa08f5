/*
 * Binds visit history records to list rows on the appointment history screen, showing each
 * record's lot name, plate and formatted date. Rows are inflated once, their views cached in a
 * HistoryViewHolder held in the view's tag, and reused afterwards. The list is shared by reference
 * with the pull and result listeners, which change it and then call notifyDataSetChanged.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class HistoryAdapter extends BaseAdapter {
    final VisitAppointmentHistoryActivity activity;

    /**
     * May be null; getCount then returns 0 and getItem returns null.
     */
    List<VisitInfoUtil.VisitHistory> items;

    Context context;

    public HistoryAdapter(VisitAppointmentHistoryActivity activity, List items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    public List<VisitInfoUtil.VisitHistory> getItems() {
        return items;
    }

    public void setItems(List<VisitInfoUtil.VisitHistory> items) {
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
        HistoryViewHolder holder = null;

        // Views are inflated and looked up only when no recycled row is passed in; a reused row
        // keeps its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_elv_grounp_text, null);
            holder = new HistoryViewHolder(this);
            holder.parkText = ((TextView) convertView.findViewById(R.id.item_text_park));
            holder.noText = ((TextView) convertView.findViewById(R.id.item_text_no));
            holder.timeText = ((TextView) convertView.findViewById(R.id.item_text_time));
            holder.layout = ((RelativeLayout) convertView.findViewById(R.id.ll1));
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        holder.layout.setBackgroundResource(R.drawable.selector_layout);
        // edate goes through DateUtils.formatToDate, the same formatting the item click hands to
        // the details screen.
        String s = DateUtils.formatToDate(items.get(position).edate);
        holder.parkText.setText(items.get(position).pklot.name);
        holder.noText.setText(items.get(position).vno);
        holder.timeText.setText(s);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
