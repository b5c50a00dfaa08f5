/*
 * Binds a list of MsgPmessage records to ListView rows for TestMessageDetailActivity. getView
 * inflates a row once, caches its child views in a MessageDetailViewHolder kept as the view's tag,
 * and fills every field from the item at that position. The activity's listMode and deletList are
 * read on each bind. In listMode 1 the delete checkbox is hidden. Otherwise the checkbox is shown
 * and ticked when deletList contains the item. Each bind attaches a new
 * MessageDetailItemClickListener holding that position, so a recycled row's clicks act on the item
 * it now shows.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.datas.MsgEntryUtil.Content;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPmessage;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

public class MessageDetailAdapter extends BaseAdapter
{

    /**
     * Backing list, which may be null: getCount then returns 0 and getItem returns null. setList
     * replaces it without calling notifyDataSetChanged, so callers must call that themselves.
     */
    List<MsgPmessage> items;
    Context context;
    /**
     * Gives getView and the click listeners access to listMode and deletList, which decide each
     * row's checkbox.
     */
    final TestMessageDetailActivity activity;

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    public MessageDetailAdapter(TestMessageDetailActivity testmessagedetailactivity, Context context, List list)
    {
        super();
        activity = testmessagedetailactivity;
        items = list;
        this.context = context;
    }

    public List<MsgPmessage> getList()
    {
        return items;
    }

    public void setList(List<MsgPmessage> items)
    {
        this.items = items;
    }

    public int getCount()
    {
        return items == null ? 0 : ((int) (items.size()));
    }

    public Object getItem(int i)
    {
        return items == null ? null : ((Object) (items.get(i)));
    }

    public long getItemId(int i)
    {
        // The id is just the position, so it follows the row slot rather than the message.
        return (long) i;
    }

    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        final MessageDetailViewHolder holder;
        if(convertView == null)
        {
            // Inflation runs only for a new row. Recycled rows reuse their views and holder from
            // the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_messagedetail, null);
            holder = new MessageDetailViewHolder(MessageDetailAdapter.this);
            holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rl);
            holder.typeView = (TextView)convertView.findViewById(R.id.TvType);
            holder.moneyView = (TextView)convertView.findViewById(R.id.TvMoney);
            holder.msgView = (TextView)convertView.findViewById(R.id.TvMsg);
            holder.timeView = (TextView)convertView.findViewById(R.id.TvTime);
            holder.imageView = (ImageView)convertView.findViewById(R.id.IvMsg);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkDelete);
            holder.descView = (TextView)convertView.findViewById(R.id.TvDesc);
            convertView.setTag(holder);
        } else
        {
            holder = (MessageDetailViewHolder)convertView.getTag();
        }
        holder.timeView.setText(DateUtils.formatRelativeDay(((MsgPmessage)items.get(position)).senddate));
        holder.typeView.setText(((MsgPmessage)items.get(position)).subtitle);
        // Type 1202 shows the title left-aligned in a small font, all others centered in a large one
        if(((MsgPmessage)items.get(position)).typecode.equals("1202"))
        {
            holder.moneyView.setGravity(Gravity.LEFT);
            holder.moneyView.setTextSize(14F);
            holder.moneyView.setText((new StringBuilder("")).append(((MsgPmessage)items.get(position)).title).toString());
        } else
        {
            holder.moneyView.setGravity(Gravity.CENTER);
            holder.moneyView.setTextSize(26F);
            holder.moneyView.setText((new StringBuilder("")).append(((MsgPmessage)items.get(position)).title).toString());
        }


        // The desc line is shown only when syncstate is 0. Any other value sets it to GONE, so it
        // takes no space in the row.
        if(((MsgPmessage)items.get(position)).syncstate == 0)
        {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText(((MsgPmessage)items.get(position)).desc);
        } else
        {
            holder.descView.setVisibility(View.GONE);
        }

        // Each Content becomes key, separator, value, with a blank line between entries and none
        // after the last. For example, two entries give k1, separator, v1, a blank line, then k2,
        // separator, v2.
        StringBuilder stringbuilder = new StringBuilder();
        Content contents[] = ((MsgPmessage)items.get(position)).map;
        for(int j = 0; j < contents.length; j++)
        {
            stringbuilder.append((new StringBuilder()).append(contents[j].key).append("\uFF1A").append(contents[j].value).toString());
            if(j != contents.length - 1)
            {
                stringbuilder.append("\n\n");
            }
        }

        holder.msgView.setText(stringbuilder.toString());

        // Both branches set the checkbox explicitly because a recycled row still holds the
        // previous item's tick and visibility.
        if(activity.listMode == 1)
        {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        } else
        {
            com.rennevel.sdk.Logger.debug("TestMessageDetailActivity", (new StringBuilder("not normal judge = ")).append(activity.deletList.contains(items.get(position))).toString());
            holder.checkBox.setVisibility(View.VISIBLE);
            if(activity.deletList.contains(items.get(position)))
            {
                holder.checkBox.setChecked(true);
            } else
            {
                holder.checkBox.setChecked(false);
            }
        }
       // A new listener per bind, since the position and holder it captures change when the row is
       // recycled.
       holder.rootLayout.setOnClickListener(new MessageDetailItemClickListener(MessageDetailAdapter.this, position, holder));
        convertView.clearAnimation();
        // Every bind starts a 300 ms fade from alpha 0.4 to 1.0, including rebinds after
        // notifyDataSetChanged.
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(convertView, "alpha", new float[] {
                0.4F, 1.0F
        }).setDuration(300L).start();
        return convertView;
    }

}
