/*
 * Caches the views of one message row. MessagesAdapter looks them up once when it inflates the row
 * and stores the holder as the row's tag, so recycled rows skip findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

public class MessageViewHolder {
    TextView tvType;
    TextView tvTitle;
    TextView tvContent;
    TextView tvTime;
    LinearLayout llContainer;
    ImageView imgTag;
    CheckBox checkDelete;
    FrameLayout cardView;
    final MessagesAdapter adapter;

    public  MessageViewHolder(MessagesAdapter adapter) {
        this.adapter = adapter;
    }
}
