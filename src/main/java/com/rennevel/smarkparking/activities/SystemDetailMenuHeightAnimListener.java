package com.rennevel.smarkparking.activities;

/**
 * Same per-frame height update as SystemDetailMenuHeightUpdateListener. The value from k() must be
 * an Integer.
 */
class SystemDetailMenuHeightAnimListener implements com.b.a.au
{
    final TestMessageSystemDetailActivity activity;

    SystemDetailMenuHeightAnimListener(TestMessageSystemDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onAnimationUpdate(com.b.a.an animator)
    {
        android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.llBtnMenu.getLayoutParams();
        layoutparams.height = ((Integer)animator.k()).intValue();
        activity.llBtnMenu.setLayoutParams(layoutparams);
    }

}
