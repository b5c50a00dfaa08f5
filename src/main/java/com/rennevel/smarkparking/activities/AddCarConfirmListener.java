/*
 * Handles the confirm button of AddCarActivity's dialog. It opens VerifyCarActivity with the
 * activity's vno and brand, sets result code 1, posts vno as a StringEvent on the default
 * EventBus, and then finishes the add-car screen.
 */
package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.rennevel.model.StringEvent;
import de.greenrobot.event.EventBus;

class AddCarConfirmListener implements DialogInterface.OnClickListener {
    final AddCarActivity activity;

    AddCarConfirmListener(AddCarActivity addcaractivity) {
        super();
        activity = addcaractivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent(activity, VerifyCarActivity.class);
        intent.putExtra("vno", activity.vno);
        intent.putExtra("brand", activity.brand);
        activity.startActivity(intent);
        // The result is set before finish, so whatever started AddCarActivity for a result
        // receives 1.
        activity.setResult(1);
        EventBus.getDefault().post(new StringEvent(activity.vno));
        activity.finish();
    }
}
