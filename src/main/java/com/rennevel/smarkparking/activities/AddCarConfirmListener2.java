/*
 * Dialog button handler for AddCarActivity: a click sets result code 1, posts the activity's vno
 * to the default EventBus as a StringEvent, then finishes the activity.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;

import com.rennevel.model.StringEvent;
import de.greenrobot.event.EventBus;

class AddCarConfirmListener2 implements DialogInterface.OnClickListener
{
    final AddCarActivity activity;

    AddCarConfirmListener2(AddCarActivity activity)
    {

        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.setResult(1);
        EventBus.getDefault().post(new StringEvent(activity.vno));
        activity.finish();
    }
}
