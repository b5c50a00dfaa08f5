/*
 * Feeds MsgEntry items into a list of message cards and switches each card between a reading mode
 * and a delete-selection mode. getView reuses rows through MessageViewHolder and fills the texts
 * according to the entry's msgtype. It then reads the activity's listMode and deletList to show
 * either a tag image or a checkbox. Each bind attaches a fresh MessageDeleteCheckListener, which
 * writes checkbox changes back into that same deletList, so the activity, adapter and listener all
 * share one list. Entries with state 1 are drawn grey; all others are drawn with an orange badge
 * and a black title.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgAccess;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgEntry;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPay;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgSystem;
import com.rennevel.smarkparking.util.DateUtils;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

public class MessagesAdapter extends BaseAdapter {
    Context context;
    /**
     * Backing list, held by reference; a null list shows as an empty list.
     */
    List<MsgEntry> messages;

    /**
     * Owner whose listMode, deletList and resources are read on every bind.
     */
    final MessagesActivity activity;

    public MessagesAdapter(MessagesActivity activity, Context context, List<MsgEntry> msgs) {
        super();
        this.activity = activity;
        messages = msgs;
        this.context = context;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<MsgEntry> getList() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return (messages == null ? null : messages.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Logger.debug("MessagesActivity","getView ! position = " + position);
        Logger.debug("MessagesActivity","msgtype = "+messages.get(position).msgtype+" submsgtype = "+messages.get(position).msgsubtype);
        MessageViewHolder holder = null;

        // A null convertView means there is no row to recycle: inflate one, look up its views once
        // and attach the holder as the view's tag. Otherwise the tag already holds the holder from
        // an earlier inflate.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_messages, null);
            holder = new MessageViewHolder(this);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.imgTag = (ImageView) convertView.findViewById(R.id.imgTag);
            holder.checkDelete = (CheckBox)convertView.findViewById(R.id.checkDelete);
            holder.cardView = (FrameLayout)convertView.findViewById(R.id.cardV);
            convertView.setTag(holder);
        }
        else{
            holder = (MessageViewHolder) convertView.getTag();
        }

        // Each branch casts data to the payload class for its type (the ones logged as TRADE,
        // ACCESS and System) and fills the type, relative time, content and title. Any other
        // msgtype sets no text at all.
        if (messages.get(position).msgtype.equals("交易")) {
            Logger.debug("MessagesActivity", "do TRADE");
            MsgPay tradeEntry = (MsgPay)messages.get(position).data;
            holder.tvType.setText(messages.get(position).msgtype);
            holder.tvTime.setText(DateUtils.formatRelativeDay(messages.get(position).sdate));
            holder.tvContent.setText("您的车辆"+tradeEntry.vno+"交易信息\n停车场："+tradeEntry.pname);
            Logger.debug("MessagesActivity", " type = "+tradeEntry.type);
            // A trade type of 0 gives the success title; any other value gives the failure title.
            if(tradeEntry.type == 0)
            {
                holder.tvTitle.setText("您的车辆"+tradeEntry.vno+"于"+ DateUtils.formatToMonthDayTime(tradeEntry.time)+"成功支付"+tradeEntry.fee+"元");
            }
            else
            {
                holder.tvTitle.setText("您的车辆"+tradeEntry.vno+"于"+ DateUtils.formatToMonthDayTime(tradeEntry.time)+"支付"+tradeEntry.fee+"元失败");
            }
        } else if (messages.get(position).msgtype.equals("来访车辆")) {
            Logger.debug("MessagesActivity", "do ACCESS");
            MsgAccess accessEntry = (MsgAccess) messages.get(position).data;

            holder.tvType.setText(messages.get(position).msgtype);
            holder.tvTime.setText(DateUtils.formatRelativeDay(messages.get(position).sdate));
            // The subtype chooses between the entry and the exit wording in the content line.
            holder.tvContent.setText("您的来访车辆" + accessEntry.vno+(messages.get(position).msgsubtype.equals("来访车辆进场")?"入场信息":"出场信息")+"\n"+"停车场："+accessEntry.pname);
            holder.tvTitle.setText(accessEntry.message);
        } else if (messages.get(position).msgtype.equals("系统消息")) {
            Logger.debug("MessagesActivity", "do System");
            MsgSystem msgsystem = (MsgSystem)messages.get(position).data;
            holder.tvType.setText(messages.get(position).msgtype);
            holder.tvTime.setText(DateUtils.formatRelativeDay(messages.get(position).sdate));

            holder.tvContent.setText("维护消息"+"\n"+msgsystem.modifytime);
            holder.tvTitle.setText(msgsystem.message);
        }

        DeviceUtils.dpToPx(context, 5.0F);
        // listMode 1 is the reading mode: the checkbox is unchecked and hidden, and the tag image
        // is shown. Any other mode shows the checkbox, ticked only when this entry is already in
        // deletList, which must then be non-null.
        if (activity.listMode == 1) {
            holder.checkDelete.setChecked(false);
            holder.checkDelete.setVisibility(View.GONE);
            holder.imgTag.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkDelete.setVisibility(View.VISIBLE);
            holder.imgTag.setVisibility(View.GONE);
            if (activity.deletList.contains(messages.get(position))) {
                holder.checkDelete.setChecked(true);
            }
            else {
                holder.checkDelete.setChecked(false);
            }
        }
        // Replaced on every bind so a recycled row reports the position it now shows, not the
        // position it was inflated for.
        holder.checkDelete.setOncheckListener(new MessageDeleteCheckListener(this,position));

        // A state of 1 selects the grey badge, grey title and first tag image; any other state
        // selects the orange badge, black title and second image.
        if (messages.get(position).state == 1) {
            holder.tvType.setBackgroundResource(R.drawable.shape_round_gray);
            holder.tvTitle.setTextColor(activity.getResources().getColor(R.color.text_gray));
            holder.imgTag.setImageResource(R.mipmap.mm_submenu_normal2);
        }
        else {
            holder.tvType.setBackgroundResource(R.drawable.shape_round_orange);
            holder.tvTitle.setTextColor(Color.BLACK);
            holder.imgTag.setImageResource(R.mipmap.mm_submenu_normal);
        }

        // Stops any fade still running on a recycled row before the new fade starts.
        convertView.clearAnimation();
        // fade the item in from 40% to full opacity over 300 ms
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(convertView, "alpha", new float[] {0.4F, 1.0F}).setDuration(300L).start();
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
