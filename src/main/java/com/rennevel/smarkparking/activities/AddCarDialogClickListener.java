package com.rennevel.smarkparking.activities;

import android.content.DialogInterface;
import android.content.Intent;

class AddCarDialogClickListener implements DialogInterface.OnClickListener
{
  final AddCarActivity activity;

  AddCarDialogClickListener(AddCarActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Every dialog button ends up here because the button pressed (which) is ignored. It opens verification with vno
   * and brand, reports result code 1 to the caller, then closes this screen.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(this.activity, VerifyCarActivity.class);
    intent.putExtra("vno", this.activity.vno);
    intent.putExtra("brand", this.activity.brand);
    this.activity.startActivity(intent);
    this.activity.setResult(1);
    this.activity.finish();
  }
}
