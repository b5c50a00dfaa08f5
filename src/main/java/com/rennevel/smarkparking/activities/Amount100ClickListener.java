/*
 * Presets the recharge amount to 100. resetMoney first restores every amount button, then this
 * button gets the selected background and white text with the cursor hidden. Writing "100" also
 * triggers RechargeAmountTextWatcher, which applies the same highlight again.
 */
package com.rennevel.smarkparking.activities;

import android.content.res.ColorStateList;
import android.view.View;

import com.ruilang.smarkparking.R;

class Amount100ClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    Amount100ClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetMoney();// 重置充值金额button
        activity.mEditText.setCursorVisible(false);
        activity.bt_100.setBackgroundResource(R.drawable.selector_recharge_bt);

        ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
        activity.bt_100.setTextColor(csl);

        activity.mEditText.setText("100");
    }
}
