/*
 * Opens AddCarActivity for a result with request code 1, unless the adapter already holds three or
 * more vehicles; in that case it only shows the binding hint toast.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class ChargeCarAddLimitListener implements View.OnClickListener {
    final ChargeCarActivity activity;

    ChargeCarAddLimitListener(ChargeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null vehicle list counts as zero cars and does not block adding.
        if(activity.mAdapter.getVehicles()!=null&&activity.mAdapter.getVehicles().size()>=3){
            Toast.makeText(activity.getApplicationContext(),R.string.hint_binding_car,Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, AddCarActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
