/*
 * Checks the renewal form of RenewMonthCardActivity and, if it passes, starts
 * MonthPayRentSelectActivity for a result with the order details as extras. The checks run in
 * order and stop at the first failure with a toast: plate text of exactly seven characters, then a
 * non-empty stall type, then a nonzero price.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class RenewSubmitClickListener implements View.OnClickListener {
    final RenewMonthCardActivity activity;

    RenewSubmitClickListener(RenewMonthCardActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public void onClick(View arg0) {
        
        // Example: a six-character plate gives 6 != 7 and shows the input_vno prompt; an empty
        // field gets the same prompt.
        if (TextUtils.isEmpty(activity.car_number_name_tv.getText()) || activity.car_number_name_tv.getText().length() != 7) {
            Toast.makeText(activity, R.string.input_vno, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(activity.tvSpace.getText())) {
            Toast.makeText(activity, R.string.choose_stall_type , Toast.LENGTH_SHORT).show();
            return;
        }
        // A price still at zero is reported with the get_monthcard_fail message and nothing is
        // launched.
        if (activity.price == 0) {
            Toast.makeText(activity, R.string.get_monthcard_fail , Toast.LENGTH_SHORT).show();
            return;
        }
        
        Intent intent = new Intent(activity, MonthPayRentSelectActivity.class);
        intent.putExtra("fee", activity.price);
        intent.putExtra("vno", activity.car_number_name_tv.getText().toString());
        intent.putExtra("mcid", activity.mcid);
        intent.putExtra("pid", activity.pid);
        intent.putExtra("type", activity.tvSpace.getText().toString());
        intent.putExtra("pname", activity.pname);
        // duration joins the month count text with the localized month suffix, while month below
        // carries the bare count.
        intent.putExtra("duration", activity.time_name_tv.getText().toString() + activity.getString(R.string.month_count));
        intent.putExtra("month", activity.time_name_tv.getText().toString());
        // Request code 1 identifies this launch when the result comes back to the activity.
        activity.startActivityForResult(intent,1);
        
    }
     

}
