/*
 * Sends a click on the password screen's back control to onBackPressed, the same path as the
 * system back key.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class PasswordBackClickListener implements View.OnClickListener {
    final PersonalPasswordActivity activity;

    PasswordBackClickListener(PersonalPasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
