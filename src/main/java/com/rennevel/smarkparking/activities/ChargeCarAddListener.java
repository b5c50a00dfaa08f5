/*
 * Opens AddCarActivity for a result with request code 1 on every click, with no check on how many
 * vehicles are already bound.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class ChargeCarAddListener implements View.OnClickListener {
    final ChargeCarActivity activity;

    ChargeCarAddListener(ChargeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
