/*
 * Opens CarBrandActivity when the add-car brand view is clicked, using plain startActivity, so no
 * result comes back to AddCarActivity.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

/**
 * Click actions of AddCar.
 */
class AddCarBrandClickListener implements View.OnClickListener {
  final AddCarActivity activity;

  AddCarBrandClickListener(AddCarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
          Intent intent = new Intent(this.activity, CarBrandActivity.class);
          activity.startActivity(intent);
  }
}
