/*
 * Binds month-card purchase records into list rows. Each row joins resource prefixes with a
 * record's plate, type, duration and total fee. The list reference is shared with
 * MonthCardBuyRecordRefreshListener, which clears it, and with MonthCardBuyRecordResultListener,
 * which creates it through setList when it is null and appends each page to it. Rows are recycled
 * through a MonthCardBuyRecordViewHolder stored as the view's tag.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.VUMonthCardUtil;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class MonthCardBuyRecordAdapter extends BaseAdapter {
    List<VUMonthCardUtil.MctransList> list;
    Context context;
    final MonthCardBuyRecordActivity activity;

    public MonthCardBuyRecordAdapter(MonthCardBuyRecordActivity activity, List<VUMonthCardUtil.MctransList> list, Context context) {
        super();
        this.activity = activity;
        this.list = list;
        this.context = context;
    }

    /**
     * Returns the live list, not a copy; callers clear it and append to it directly.
     */
    public List<VUMonthCardUtil.MctransList> getList() {
        return list;
    }

    /**
     * Only swaps the reference; no change notification is sent here.
     */
    public void setList(List<VUMonthCardUtil.MctransList> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null ? null : list.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MonthCardBuyRecordViewHolder holder = null;

        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buymonth_mctrans, null);
            holder = new MonthCardBuyRecordViewHolder(this);
            holder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvPType);
            holder.tvMtime = (TextView) convertView.findViewById(R.id.tvMtime);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvPDuration);
            convertView.setTag(holder);
        }
        else{
            holder = (MonthCardBuyRecordViewHolder) convertView.getTag();
        }

        // createdate is shown as a relative day through DateUtils.
        final String createTime = DateUtils.formatRelativeDay(list.get(position).createdate);
        holder.tvNo.setText(activity.getString(R.string.you_car)+list.get(position).vno+activity.getString(R.string.month_card_info));
        holder.tvTime.setText(createTime);
        holder.tvType.setText(activity.getString(R.string.type) + list.get(position).mtype);
        // tvMtime shows the order duration, while tvDuration, which is bound to tvPDuration, shows
        // the total fee.
        holder.tvMtime.setText(activity.getString(R.string.time) + list.get(position).order.duration);
        holder.tvDuration.setText(activity.getString(R.string.fee)+"" + list.get(position).totalfee);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
