/*
 * Plays a two-page swap for the register screen with nineoldandroids animators. playForward slides
 * the front view in from the left and the back view out to the right, and playBackward does the
 * reverse; each fades the two views in parallel over 800 ms. Each animator and set is built on its
 * first use and then reused, so setViews must run before the first play in each direction.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

public class SwitchAnimator {

  com.nineoldandroids.animation.Animator frontSlideOut, backSlideIn, frontSlideIn, backSlideOut;
  com.nineoldandroids.animation.Animator frontFadeOut, backFadeIn, frontFadeIn, backFadeOut;
  com.nineoldandroids.animation.AnimatorSet reverseSet, forwardSet;

  View frontView, backView;

  PullRefreshListener2 callback;

  final RegisterActivity activity;

  public SwitchAnimator(RegisterActivity activity) {
    this.activity = activity;
  }

  public void playForward() {
    // slide the front view in from the left and the back view out to the right
    if (frontSlideIn == null){
      // Uses the width at first build; for example, a 720-pixel-wide view starts at -720, while a
      // view not yet laid out has width 0 and would not move.
      frontSlideIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "translationX", new float[]{-frontView.getWidth(), 0});
    }
    

    if (frontFadeIn == null){
      frontFadeIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "alpha", new float[]{0f, 1f});
    }
    

    if (backSlideOut == null){
      backSlideOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "translationX", new float[]{0, backView.getWidth()});
    }
    

    if (backFadeOut == null){
      backFadeOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "alpha", new float[]{1f, 0f});
    }
    

    if (forwardSet == null) {
      forwardSet = new com.nineoldandroids.animation.AnimatorSet();
      forwardSet.setDuration(800L);

      forwardSet.playTogether(frontSlideIn, backSlideOut, frontFadeIn, backFadeOut);
      // The listener is added only when the set is created, so later plays do not add it again.
      forwardSet.addListener(new SwitchForwardListener(this));
    }

    forwardSet.start();
  }

  /**
   * Replaces the views and callback for later use, but animators already built keep targeting the
   * views they were created with.
   */
  public void setViews(View frontView, View backView, PullRefreshListener2 callback) {
    this.frontView = frontView;
    this.backView = backView;
    this.callback = callback;
  }

  public void playBackward() {
    // slide the front view out to the left and the back view in from the right
    if (frontSlideOut == null){
      frontSlideOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "translationX", new float[]{0, -frontView.getWidth()});
    }
    
    if (frontFadeOut == null){
      frontFadeOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(frontView, "alpha", new float[]{1f, 0f});
    }
    
    if (backSlideIn == null){
      backSlideIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "translationX", new float[]{backView.getWidth(), 0});
    }
    
    if (backFadeIn == null){
      backFadeIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(backView, "alpha", new float[]{0f, 1f});
    }
    

    if (reverseSet == null) {
      reverseSet = new com.nineoldandroids.animation.AnimatorSet();
      reverseSet.setDuration(800L);

      reverseSet.playTogether(frontSlideOut, backSlideIn, frontFadeOut, backFadeIn);
      reverseSet.addListener(new SwitchBackwardListener(this));
    }

    reverseSet.start();
  }

}
