/*
 * Edit-mode toggle for the message detail screen. It starts a fresh, empty selection list and then
 * passes the activity's current listMode to changeState.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import java.util.ArrayList;

class EditModeClickListener2 implements View.OnClickListener{
    final TestMessageDetailActivity activity;

    EditModeClickListener2(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deletList = new ArrayList<>();
        activity.changeState(activity.listMode);
    }
}
