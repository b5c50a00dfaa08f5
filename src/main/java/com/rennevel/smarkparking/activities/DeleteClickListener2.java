/*
 * Click handler that opens the message detail screen's delete confirmation through
 * showDeleteDialog.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener{
    final TestMessageDetailActivity activity;

    DeleteClickListener2(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
