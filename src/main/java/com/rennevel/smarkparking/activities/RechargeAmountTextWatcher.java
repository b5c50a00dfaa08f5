/*
 * Keeps the amount field and the preset buttons in step as the user types. After each change, text
 * equal to 50, 100, 200 or 500 highlights the matching button once resetMoney has cleared them
 * all; any other text just clears them. The amount is then capped at 10000. Both corrections call
 * setText on the same field, so the watcher runs again on the replaced text.
 */
package com.rennevel.smarkparking.activities;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.math.BigDecimal;

import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

class RechargeAmountTextWatcher implements TextWatcher {
    final RechargeActivity activity;

    RechargeAmountTextWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        Logger.debug("RechargeActivity", " afterTextChanged s =" + s.toString());

        // Matching compares text exactly, so "050" or "50.0" equal 50 in value but highlight no
        // button.
        if ("50".equals(s.toString())) {
            activity.resetMoney();// 重置充值金额button

            activity.bt_50.setBackgroundResource(R.drawable.selector_recharge_bt);

            ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
            activity.bt_50.setTextColor(csl);

        } else if ("100".equals(s.toString())) {
            activity.resetMoney();// 重置充值金额button

            activity.bt_100.setBackgroundResource(R.drawable.selector_recharge_bt);

            ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
            activity.bt_100.setTextColor(csl);

        } else if ("200".equals(s.toString())) {
            activity.resetMoney();// 重置充值金额button

            activity.bt_200.setBackgroundResource(R.drawable.selector_recharge_bt);

            ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
            activity.bt_200.setTextColor(csl);

        } else if ("500".equals(s.toString())) {
            activity.resetMoney();// 重置充值金额button

            activity.bt_500.setBackgroundResource(R.drawable.selector_recharge_bt);

            ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
            activity.bt_500.setTextColor(csl);

        } else {
            activity.resetMoney();
        }

        if (s != null && !s.equals("")) {
            BigDecimal monery = BigDecimal.ZERO;
            // Text that does not parse as a number leaves monery at 0, so no cap is applied.
            try {
                monery = new BigDecimal(s.toString());
            } catch (NumberFormatException e) {

            }
            // Example: "12000" compares above 10000, so the cursor is hidden, the max toast
            // appears and the field becomes "10000". That rewrite comes back through here but is
            // not above the cap, so the loop stops.
            if (monery.compareTo(BigDecimal.valueOf(10000)) > 0) {
                activity.mEditText.setCursorVisible(false);
                Toast.makeText(activity.getBaseContext(), R.string.max, Toast.LENGTH_SHORT).show();
                activity.mEditText.setText(String.valueOf(10000));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        Logger.debug("RechargeActivity", " beforeTextChanged s =" + s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Logger.debug("RechargeActivity", " onTextChanged s =" + s.toString());

        // A lone "0" is cleared at once, so the field never holds a zero amount. The clearing
        // re-enters the watcher with empty text.
        if ("0".equals(s.toString())) {

            activity.mEditText.setText("");
        }
    }
}
