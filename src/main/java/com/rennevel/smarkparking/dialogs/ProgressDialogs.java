/*
 * Builds, but does not show, a dialog themed with style_progress whose inflated progress_dialog
 * layout has its title TextView set to the given message; the caller shows and dismisses it.
 */
package com.rennevel.smarkparking.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ruilang.smarkparking.R;

public class ProgressDialogs {
    public static AlertDialog showProgress(Activity context, String msg) {
        View view = context.getLayoutInflater().inflate(R.layout.progress_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.style_progress);
        builder.setView(view);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(msg);
        return builder.create();
    }
}
