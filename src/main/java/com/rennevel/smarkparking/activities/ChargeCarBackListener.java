/*
 * Makes a click on its view act like the system Back key on the charge-car screen.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ChargeCarBackListener implements View.OnClickListener {
    final ChargeCarActivity activity;

    ChargeCarBackListener(ChargeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
