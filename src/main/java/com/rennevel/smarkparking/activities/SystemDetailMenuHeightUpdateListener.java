package com.rennevel.smarkparking.activities;

/**
 * Resizes llBtnMenu on each animation frame. The value from getAnimatedValue() must be an Integer, or the cast
 * throws.
 */
class SystemDetailMenuHeightUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener
{

    final TestMessageSystemDetailActivity activity;

    SystemDetailMenuHeightUpdateListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator)
    {
        // setLayoutParams is called again so that the new height triggers a relayout.
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.llBtnMenu.getLayoutParams();
        layoutparams.height = ((Integer)animator.getAnimatedValue()).intValue();
        activity.llBtnMenu.setLayoutParams(layoutparams);
    }

}
