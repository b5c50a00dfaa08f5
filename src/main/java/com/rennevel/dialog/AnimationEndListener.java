/*
 * Finishes an ActionSheetDialog's dismissal: when the slide-out animation it listens to ends, it
 * calls dismiss. Start and repeat events do nothing.
 */
package com.rennevel.dialog;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final ActionSheetDialog dialog;

    AnimationEndListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }
}
