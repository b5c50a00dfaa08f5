/*
 * Makes the amount field's cursor visible again when the field is tapped, undoing the hiding done
 * by the preset buttons and the cap.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class RechargeEditClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeEditClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mEditText.setCursorVisible(true);
    }
}
