/*
 * One-shot global layout callback. It records llBtnMenu's laid-out height in the activity's
 * mHeaderViewHeight, then collapses the menu to height 0. It has to run after a layout pass,
 * because getHeight() is still 0 before the view is laid out.
 */
package com.rennevel.smarkparking.activities;

import android.view.ViewTreeObserver;

import com.rennevel.sdk.Logger;

class SystemDetailMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailMenuLayoutListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onGlobalLayout()
    {
        Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("llBtnMenu.getHeight() = ")).append(activity.llBtnMenu.getHeight()).toString());
        activity.mHeaderViewHeight = activity.llBtnMenu.getHeight();
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.llBtnMenu.getLayoutParams();
        layoutparams.height = 0;
        activity.llBtnMenu.setLayoutParams(layoutparams);
        // The listener is removed after its first call. Otherwise the next layout would read the
        // collapsed height of 0 and overwrite mHeaderViewHeight.
        activity.llBtnMenu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
