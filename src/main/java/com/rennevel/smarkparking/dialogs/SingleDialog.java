/*
 * Keeps at most one shared dialog: each call dismisses the previous one, if any, and returns a
 * new, empty, unshown dialog for the given activity.
 */
package com.rennevel.smarkparking.dialogs;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

public class SingleDialog {

    private static AlertDialog dialog;

    public synchronized static AlertDialog show(Activity activity) {

        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).create();
        } else {
            dialog.dismiss();
            dialog = new AlertDialog.Builder(activity).create();
        }

        return dialog;
    }
}
