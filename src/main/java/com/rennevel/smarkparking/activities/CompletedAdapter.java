/*
 * Binds a list of completed visit records to the rows of a list view on the completed visits
 * screen, showing lot name, plate, visit date, relative day and SMS notice state. Each row is
 * inflated once, its text views are cached in a CompletedViewHolder stored as the view's tag, and
 * later binds reuse that holder. The item list is shared by reference, so callers that change
 * getItems() must call notifyDataSetChanged afterwards.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.VisitInfoUtil;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class CompletedAdapter extends BaseAdapter {

    final VisitCompletedActivity activity;

    /**
     * Backing list; it may be null, and then the adapter reports zero rows and getItem returns
     * null.
     */
    List<VisitInfoUtil.VisitHistory> items;

    Context context;

    public CompletedAdapter(VisitCompletedActivity activity, List items, Context context) {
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
        // The row index doubles as its id, so an id points to a different record once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompletedViewHolder holder = null;

        // A null convertView means there is no recycled row, so the layout is inflated and the
        // holder built; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit_completed, null);
            holder = new CompletedViewHolder(this);
            holder.visitTimeText = ((TextView) convertView.findViewById(R.id.tvTime));
            holder.parkText = ((TextView) convertView.findViewById(R.id.tvPark));
            holder.noText = ((TextView) convertView.findViewById(R.id.tv_no));
            holder.inTimeText = ((TextView) convertView.findViewById(R.id.tvMtime));
            holder.smsText = ((TextView) convertView.findViewById(R.id.tvPDuration));
            convertView.setTag(holder);
        } else {
            holder = (CompletedViewHolder) convertView.getTag();
        }
        holder.visitTimeText.setText((DateUtils.formatRelativeDay(items.get(position).adate)));
        String inTimeString = DateUtils.formatToDate(items.get(position).edate);
        holder.parkText.setText("来访停车场："+items.get(position).pklot.name);
        holder.noText.setText("您的来访车辆"+items.get(position).vno+"的来访信息");
        holder.inTimeText.setText("来访时间："+inTimeString);
        // An isnote value of 1 shows the SMS notice as on; any other value shows it as off.
        if(items.get(position).isnote ==1){
            holder.smsText.setText("来访短信：已开启");
        }else {
            holder.smsText.setText("来访短信：未开启");
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
