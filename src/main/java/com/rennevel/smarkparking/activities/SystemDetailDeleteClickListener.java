/*
 * Click handler that only calls TestMessageSystemDetailActivity.showDeleteDialog(), leaving the
 * dialog's content and what happens next to the activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class SystemDetailDeleteClickListener implements View.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailDeleteClickListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.showDeleteDialog();
    }

}
