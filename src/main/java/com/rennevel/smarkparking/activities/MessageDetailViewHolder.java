/*
 * Holds the child views of one message-detail row so MessageDetailAdapter can rebind a recycled
 * row without repeating findViewById. The adapter fills every field after inflating and stores the
 * holder as the row tag.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

public class MessageDetailViewHolder
{
    final MessageDetailAdapter adapter;
    RelativeLayout rootLayout;
    TextView typeView;
    TextView moneyView;
    TextView msgView;
    TextView timeView;
    ImageView imageView;
    CheckBox checkBox;
    TextView descView;

    public MessageDetailViewHolder(MessageDetailAdapter messagedetailadapter)
    {
        adapter = messagedetailadapter;
    }

}
