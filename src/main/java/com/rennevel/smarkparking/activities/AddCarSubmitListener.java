/*
 * Checks the add-car form in order before binding. The brand must be non-empty, and the vehicle
 * number must be at least 7 characters with no spaces. The first failed check shows its own toast,
 * and only a fully valid form reaches bindCarInfo.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class AddCarSubmitListener implements View.OnClickListener {
    final AddCarActivity activity;

    AddCarSubmitListener(AddCarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (TextUtils.isEmpty(activity.editBrand.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(),
                    R.string.choose_car_brand, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.editVno.getText().toString())
                || activity.editVno.getText().toString().length() < 7
                || activity.editVno.getText().toString().contains(" ")) {

            Toast.makeText(activity.getApplicationContext(),
                    R.string.input_car_number, Toast.LENGTH_SHORT).show();
        } else {
            activity.bindCarInfo();
        }

    }
}
