/*
 * Empties the popup overlay once the collapse animation ends, which detaches popupView so that
 * SelectMenuView.showPopup sees it as hidden and can attach it again.
 */
package com.rennevel.smarkparking.components.complexmenu;

import android.animation.Animator;

class CollapseEndListener implements Animator.AnimatorListener {
    final SelectMenuView menuView;

    CollapseEndListener(SelectMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menuView.contentContainer.removeAllViews();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
