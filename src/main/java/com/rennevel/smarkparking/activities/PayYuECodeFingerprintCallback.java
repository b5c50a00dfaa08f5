/*
 * Feeds fingerprint results into PayYuECodeActivity. A successful match stops listening and then
 * calls startPay with an empty code, in place of the typed code the confirm button passes. Errors
 * and help prompts appear as short toasts carrying the text the system supplies.
 */
package com.rennevel.smarkparking.activities;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.Toast;

class PayYuECodeFingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
  final PayYuECodeActivity activity;

  PayYuECodeFingerprintCallback(PayYuECodeActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAuthenticationFailed() {
    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
    activity.stopListening();
    activity.startPay("");
  }

  @Override
  public void onAuthenticationError(int errMsgId, CharSequence errString) {
    Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    Toast.makeText(activity, helpString, Toast.LENGTH_SHORT).show();
  }
}
