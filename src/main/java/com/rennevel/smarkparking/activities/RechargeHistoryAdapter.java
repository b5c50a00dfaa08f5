/*
 * List adapter for recharge history. Each RechargeHistory becomes a row of item_recharge_history
 * showing the pay tool, a title with the logged-in user id, the total fee with the basic string as
 * its unit, and the relative creation day. Rows are reused through a RechargeHistoryViewHolder
 * kept in the view's tag, so findViewById runs once per inflated row. A null list counts as zero
 * rows.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevel.sdk.datas.RechargeUtil.RechargeHistory;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

class RechargeHistoryAdapter extends BaseAdapter {

	final RechargeHistoryActivity activity;

	Context context;

	List<RechargeHistory> histories;

	public RechargeHistoryAdapter(RechargeHistoryActivity activity,
			List<RechargeHistory> histories, Context context) {
		super();
		this.activity = activity;
		this.histories = histories;
		this.context = context;
	}

	public List<RechargeHistory> getList() {
		return histories;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<RechargeHistory> histories) {
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories == null ? 0 : histories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when no list is set; an out-of-range position on a set list throws.
		return histories == null ? null : histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeHistoryViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recharge_history, null);
			holder = new RechargeHistoryViewHolder(this);
			holder.channelText = (TextView) convertView
					.findViewById(R.id.tvPDuration);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
		} else {
			holder = (RechargeHistoryViewHolder) convertView.getTag();
		}

		holder.channelText.setText("充值渠道：" + histories.get(position).paytool);
		holder.titleText.setText("您的账户" + AppApplication.getLoginUserId() + "的充值信息");
		holder.moneyText.setText("充值金额："
				+ histories.get(position).totalfee+activity.getString(R.string.basic));
		holder.timeText
				.setText(DateUtils.formatRelativeDay(histories.get(position)
						.createdate));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
