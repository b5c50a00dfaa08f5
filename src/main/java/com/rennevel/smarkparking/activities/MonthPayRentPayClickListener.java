/*
 * Gates the pay button on the chosen method. The two external routes start payment at once, while
 * the balance route first checks the stored ablemoney.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class MonthPayRentPayClickListener implements View.OnClickListener {
    final MonthPayRentSelectActivity activity;

    MonthPayRentPayClickListener(MonthPayRentSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectType == 1) {
            activity.startPay();
        }
        else if (activity.selectType == 0) {
            activity.startPay();
        }
        else if (activity.selectType == 2) {
            // A negative balance is reported as a failed balance fetch. Otherwise a fee above the
            // balance is refused: a fee of 30 against a balance of 25 gives the
            // insufficient-balance toast, while an equal fee goes through.
            if (activity.ablemoney < 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.gain_balance_fail, Toast.LENGTH_SHORT).show();
            }
            else {
                if (activity.fee > activity.ablemoney) {
                    Toast.makeText(activity.getApplicationContext(), R.string.balance_insufficient, Toast.LENGTH_SHORT).show();
                }
                else {
                    activity.startPay();
                }
            }
        }
    }
}
