package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.content.Intent;

class AddCarDialogClickListener implements DialogInterface.OnClickListener
{
  final AddCarActivity activity;

  AddCarDialogClickListener(AddCarActivity paramAddCarActivity)
  {
    this.activity = paramAddCarActivity;
  }

  /**
   * Every dialog button ends up here because paramInt is ignored. It opens verification with vno
   * and brand, reports result code 1 to the caller, then closes this screen.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(this.activity, VerifyCarActivity.class);
    localIntent.putExtra("vno", this.activity.vno);
    localIntent.putExtra("brand", this.activity.brand);
    this.activity.startActivity(localIntent);
    this.activity.setResult(1);
    this.activity.finish();
  }
}
