/*
 * List adapter for the message center. It holds a list of message entries and binds each one to a
 * recycled row that shows the type name, relative send date, description, image and a new-message
 * mark. The list is held by reference; result listeners swap it with setList and then call
 * notifyDataSetChanged. Each bound row replays a short fade-in.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennevel.smarkparking.util.DateUtils;
import com.rennevel.sdk.datas.MsgEntryUtil;
import com.ruilang.smarkparking.R;

import java.util.List;

/**
 *  消息中心
 */
public class MessageListAdapter extends BaseAdapter{

    Context context;
    /**
     * Stored by reference, not copied, so callers that clear or append to getList() change what
     * the adapter shows.
     */
    List<MsgEntryUtil.MsgEnter> list;
    final TestMessageActivity activity;

    /**
     * Takes a raw List, so the element type is not checked when the adapter is built.
     */
    public MessageListAdapter(TestMessageActivity activity, Context context, List list) {
        super();
        this.activity = activity;
        this.list = list;
        this.context = context;
    }

    public List<MsgEntryUtil.MsgEnter> getList() {
        return list;
    }

    public void setList(List<MsgEntryUtil.MsgEnter> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before the first load.
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions only, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder2 holder = null;
        // Rows are inflated once and their child views cached in a holder kept as the view's tag,
        // so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_message1, null);
            holder = new MessageViewHolder2(this);
            holder.messageRl = (RelativeLayout) convertView.findViewById(R.id.MessageRl);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tvMsg);
            holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            holder.newMark = (ImageView) convertView.findViewById(R.id.bvl);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder2) convertView.getTag();
        }

        // Every field, including the mark's visibility, is set on each bind, because a recycled
        // row still shows the previous item's values.
        holder.messageRl.setBackgroundResource(R.drawable.selector_layout);
        holder.tvTitle.setText(list.get(position).typename);
        holder.tvTime.setText(DateUtils.formatRelativeDay(list.get(position).newscontent.senddate));
        holder.tvMsg.setText(list.get(position).newscontent.desc);
        holder.img.setImageURI(Uri.parse(list.get(position).images));

        // havenew equal to 1 shows the mark; any other value hides it.
        if (list.get(position).havenew == 1) {
            holder.newMark.setVisibility(View.VISIBLE);
        } else {
            holder.newMark.setVisibility(View.GONE);
        }
        // Any running animation is cleared and alpha goes from 0.4 to 1 over 300 ms, so rows fade
        // in on every bind, including while scrolling.
        convertView.clearAnimation();
        ObjectAnimator.ofFloat(convertView,"alpha",new float[]{0.4f,1f}).setDuration(300L).start();

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


}
