/*
 * Holds one message-center row's child views. MessageListAdapter.getView fills it once when a row
 * is inflated and reuses it through the view's tag.
 */
package com.rennevel.smarkparking.activities;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class MessageViewHolder2 {
    final MessageListAdapter adapter;
    RelativeLayout messageRl;
    TextView tvTitle;
    TextView tvMsg;
    SimpleDraweeView img;
    ImageView newMark;
    TextView tvTime;

    public MessageViewHolder2(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}
