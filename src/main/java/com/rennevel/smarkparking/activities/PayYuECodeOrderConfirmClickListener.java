/*
 * Starts PayYuECodeOrderActivity's payment with the code typed in editCertCode. When the field is
 * empty it only shows the input_authcode toast. The fingerprint callback calls startPay with an
 * empty string instead.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class PayYuECodeOrderConfirmClickListener implements View.OnClickListener {
  final PayYuECodeOrderActivity activity;

  PayYuECodeOrderConfirmClickListener(PayYuECodeOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(activity.editCertCode.getText().toString())) {
      Toast.makeText(activity.getApplicationContext(), R.string.input_authcode, Toast.LENGTH_SHORT)
          .show();
    } else {
      activity.startPay(activity.editCertCode.getText().toString());
    }
  }
}
