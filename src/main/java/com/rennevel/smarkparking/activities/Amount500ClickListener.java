/*
 * Presets the recharge amount to 500. resetMoney clears the earlier choice before bt_500 is
 * highlighted and the cursor is hidden. The "500" written last passes through
 * RechargeAmountTextWatcher, which matches it to this same button.
 */
package com.rennevel.smarkparking.activities;

import android.content.res.ColorStateList;
import android.view.View;

import com.ruilang.smarkparking.R;

class Amount500ClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    Amount500ClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.resetMoney();// 重置充值金额button
        activity.mEditText.setCursorVisible(false);
        activity.bt_500.setBackgroundResource(R.drawable.selector_recharge_bt);

        ColorStateList csl = activity.getResources().getColorStateList(R.color.white);
        activity.bt_500.setTextColor(csl);

        activity.mEditText.setText("500");
    }
}
