/*
 * Animator callback that sets llBtnMenu's height to the animator's current value on each frame, so
 * the menu grows or shrinks with the animation. The menu's layout params must be
 * RelativeLayout.LayoutParams. setLayoutParams is called again each frame so the changed height is
 * applied.
 */
package com.rennevel.smarkparking.activities;

/**
 * Same per-frame height update as SystemDetailMenuHeightUpdateListener. The value from getAnimatedValue() must be
 * an Integer.
 */
class SystemDetailMenuHeightAnimListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailMenuHeightAnimListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator)
    {
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.llBtnMenu.getLayoutParams();
        layoutparams.height = ((Integer)animator.getAnimatedValue()).intValue();
        activity.llBtnMenu.setLayoutParams(layoutparams);
    }

}
