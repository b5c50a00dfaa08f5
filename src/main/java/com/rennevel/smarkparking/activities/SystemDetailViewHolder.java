package com.rennevel.smarkparking.activities;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gc.materialdesign.views.CheckBox;

/**
 * Holds one system-detail row's child views, including a SimpleDraweeView for the picture.
 * SystemDetailAdapter fills it once per inflated row and keeps it as the row tag for reuse.
 */
public class SystemDetailViewHolder
{
    final SystemDetailAdapter adapter;
    RelativeLayout rootLayout;
    TextView typeView;
    TextView moneyView;
    TextView msgView;
    TextView timeView;
    SimpleDraweeView imageView;
    CheckBox checkBox;

    public SystemDetailViewHolder(SystemDetailAdapter systemdetailadapter)
    {
        adapter = systemdetailadapter;
    }

}
