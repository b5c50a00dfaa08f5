/*
 * Click handler that drops the current delete selection by giving the activity a new empty
 * deletList, then reapplies the current listMode through changeState.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import java.util.ArrayList;

class SystemDetailResetSelectionListener implements View.OnClickListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailResetSelectionListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.deletList = new ArrayList();
        activity.changeState(activity.listMode);
    }

}
