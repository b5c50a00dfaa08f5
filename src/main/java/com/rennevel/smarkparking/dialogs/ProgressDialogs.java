package com.rennevel.smarkparking.dialogs;

import android.app.Activity;
import android.support.v7.app.t;
import android.support.v7.app.u;
import android.view.View;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

public class ProgressDialogs {
    public static t showProgress(Activity context, String msg) {
        View view = context.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        u builder = new u(context, R.style.style_progress);
        builder.b(view);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(msg);
        return builder.b();
    }
}
