/*
 * One-shot layout callback that measures the button menu after its first layout. It stores that
 * height in mHeaderViewHeight for later use and then sets the menu's height to 0, so the menu
 * starts out hidden.
 */
package com.rennevel.smarkparking.activities;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.rennevel.sdk.Logger;

class MenuHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final TestMessageDetailActivity activity;

    MenuHeightLayoutListener(TestMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Logger.debug("TestMessageDetailActivity", "llBtnMenu.getHeight() = " + activity.llBtnMenu.getHeight());
        activity.mHeaderViewHeight = activity.llBtnMenu.getHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.llBtnMenu.getLayoutParams();
        layoutParams.height = 0;
        activity.llBtnMenu.setLayoutParams(layoutParams);


        // Removing the listener makes the measurement run once; left registered, the relayout
        // caused by height 0 would call it again and store 0.
        activity.llBtnMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
