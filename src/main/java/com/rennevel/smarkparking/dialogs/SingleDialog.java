package com.rennevel.smarkparking.dialogs;

import android.app.Activity;
import android.support.v7.app.t;
import android.support.v7.app.u;

public class SingleDialog {

    private static t dialog;

    public synchronized static t show(Activity activity) {

        if (dialog == null) {
            dialog = new u(activity).b();
        } else {
            dialog.dismiss();
            dialog = new u(activity).b();
        }

        return dialog;
    }
}
