/*
 * Reports a car deletion on the charge-car screen. The activity's progress dialog is shown when
 * the request starts and dismissed when it ends. Success shows a toast, reloads the car list and
 * sets isAddNew, while failure only shows a toast.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.CarsManager;
import com.ruilang.smarkparking.R;

class DeleteCarResultListener extends CarsManager.OnCarsResultListener<Result> {
    final DeleteCarConfirmListener parent;

    DeleteCarResultListener(DeleteCarConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCarsResult(Result result) {
        parent.activity.mProgreDialog.dismiss();
        if (result.retCode == 0) {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.delete_car_succeed, Toast.LENGTH_SHORT).show();
            parent.activity.getCarList();
            parent.activity.isAddNew=true;
        } else {
            Toast.makeText(parent.activity.getApplicationContext(), R.string.delete_car_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCarsStart() {
        parent.activity.mProgreDialog.show();
    }
}
