/*
 * Presets the recharge amount to 50. The other buttons are reset first so only bt_50 shows the
 * selected background and white text. Setting "50" afterwards lets RechargeAmountTextWatcher match
 * that text and highlight bt_50 again.
 */
package com.rennevel.smarkparking.activities;

import android.content.res.ColorStateList;
import android.view.View;

import com.ruilang.smarkparking.R;

class Amount50ClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    Amount50ClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetMoney();// 重置充值金额button
        activity.mEditText.setCursorVisible(false);
        activity.bt_50.setBackgroundResource(R.drawable.selector_recharge_bt);

        ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
        activity.bt_50.setTextColor(csl);

        activity.mEditText.setText("50");
    }
}
