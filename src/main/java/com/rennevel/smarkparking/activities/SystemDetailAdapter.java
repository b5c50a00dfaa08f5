/*
 * Binds MsgPmessage records to rows of TestMessageSystemDetailActivity's list. It uses the same
 * inflate-once and holder-in-tag pattern as the message detail adapter. Entries with an empty key
 * show their value alone, and a row shows a picture from its first image URI when images is
 * present. There is no desc line. listMode and deletList drive the delete checkbox on each bind,
 * and each bind attaches a new SystemDetailItemClickListener for the current position.
 */
package com.rennevel.smarkparking.activities;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.CheckBox;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.MsgEntryUtil.Content;
import com.rennevel.sdk.datas.MsgEntryUtil.MsgPmessage;
import com.rennevel.smarkparking.util.DateUtils;
import com.ruilang.smarkparking.R;

import java.util.List;

public class SystemDetailAdapter extends BaseAdapter
{
    /**
     * May be null, in which case getCount returns 0 and getItem returns null. setItems swaps it
     * without calling notifyDataSetChanged.
     */
    List<MsgPmessage> items;
    Context context;
    final TestMessageSystemDetailActivity activity;

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    public SystemDetailAdapter(TestMessageSystemDetailActivity testmessagesystemdetailactivity, Context context, List list)
    {
        super();
        activity = testmessagesystemdetailactivity;
        items = list;
        this.context = context;
    }

    public List<MsgPmessage> getItems()
    {
        return items;
    }

    public void setItems(List<MsgPmessage> items)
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
        // The id is the position, not anything taken from the message.
        return (long) i;
    }

    public View getView(final int position, View convertView, ViewGroup viewGroup)
    {
        final SystemDetailViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_systemmsgdetail, null);
            holder = new SystemDetailViewHolder(SystemDetailAdapter.this);
            holder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.rl);
            holder.typeView = (TextView)convertView.findViewById(R.id.TvType);
            holder.moneyView = (TextView)convertView.findViewById(R.id.tvMoney);
            holder.msgView = (TextView)convertView.findViewById(R.id.TvMsg);
            holder.timeView = (TextView)convertView.findViewById(R.id.TvTime);
            holder.imageView = (SimpleDraweeView)convertView.findViewById(R.id.IvMsg);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkDelete);
            // The holder is kept as the tag so later binds of this recycled view skip the lookups.
            convertView.setTag(holder);
        } else
        {
            holder = (SystemDetailViewHolder)convertView.getTag();
        }
        holder.timeView.setText(DateUtils.formatRelativeDay(((MsgPmessage)items.get(position)).senddate));
        holder.typeView.setText(((MsgPmessage)items.get(position)).subtitle);
        holder.moneyView.setText((new StringBuilder("")).append(((MsgPmessage)items.get(position)).title).toString());

        StringBuilder stringbuilder = new StringBuilder();
        Content contents[] = ((MsgPmessage)items.get(position)).map;
        for(int j = 0; j < contents.length; j++)
        {
            // An empty key drops the separator. For example, entries ('', Hi) and (Fee, 5) give
            // Hi, a blank line, then Fee, separator, 5.
            if(contents[j].key.length() == 0)
                stringbuilder.append((new StringBuilder()).append(contents[j].value).toString());
            else
                stringbuilder.append((new StringBuilder()).append(contents[j].key).append("：").append(contents[j].value).toString());
            if(j != contents.length - 1)
                stringbuilder.append("\n\n");
        }

        holder.msgView.setText(stringbuilder.toString());

        // A null images array hides the picture. Otherwise only the first URI is parsed and handed
        // to the SimpleDraweeView.
        if(((MsgPmessage)items.get(position)).images == null)
            holder.imageView.setVisibility(View.GONE);
        else
        {
            holder.imageView.setVisibility(View.VISIBLE);

            Logger.debug("TestMessageSystemDetailActivity", "image = " + ((MsgPmessage)items.get(position)).images[0]);

            holder.imageView.setImageURI(Uri.parse(((MsgPmessage)items.get(position)).images[0]));
        }
        // The checkbox is set in both branches because recycled rows keep the previous item's
        // state.
        if(activity.listMode == 1)
        {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
        } else
        {
            com.rennevel.sdk.Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("not normal judge = ")).append(activity.deletList.contains(items.get(position))).toString());
            holder.checkBox.setVisibility(View.VISIBLE);
            if(activity.deletList.contains(items.get(position)))
            {
                holder.checkBox.setChecked(true);
            } else
            {
                holder.checkBox.setChecked(false);
            }
        }

        // A fresh listener is attached because the captured position and holder change whenever
        // the row is recycled.
        holder.rootLayout.setOnClickListener(new SystemDetailItemClickListener(SystemDetailAdapter.this, position, holder));
        convertView.clearAnimation();
        // Every bind replays a 300 ms fade from alpha 0.4 to 1.0.
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(convertView, "alpha", new float[] {
                0.4F, 1.0F
        }).setDuration(300L).start();
        return convertView;
    }

}
