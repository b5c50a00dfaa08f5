package com.rennevel.smarkparking.activities;

import android.view.View;

public class SwitchAnimator {

  com.b.a.a_2 frontSlideOut, backSlideIn, frontSlideIn, backSlideOut;
  com.b.a.a_2 frontFadeOut, backFadeIn, frontFadeIn, backFadeOut;
  com.b.a.d reverseSet, forwardSet;

  View frontView, backView;

  PullRefreshListener2 callback;

  final RegisterActivity activity;

  public SwitchAnimator(RegisterActivity activity) {
    this.activity = activity;
  }

  public void playForward() {
    // slide the front view in from the left and the back view out to the right
    if (frontSlideIn == null){
      frontSlideIn = com.b.a.s.a(frontView, "translationX", new float[]{-frontView.getWidth(), 0});
    }
    

    if (frontFadeIn == null){
      frontFadeIn = com.b.a.s.a(frontView, "alpha", new float[]{0f, 1f});
    }
    

    if (backSlideOut == null){
      backSlideOut = com.b.a.s.a(backView, "translationX", new float[]{0, backView.getWidth()});
    }
    

    if (backFadeOut == null){
      backFadeOut = com.b.a.s.a(backView, "alpha", new float[]{1f, 0f});
    }
    

    if (forwardSet == null) {
      forwardSet = new com.b.a.d();
      forwardSet.b(800L);

      forwardSet.a(frontSlideIn, backSlideOut, frontFadeIn, backFadeOut);
      forwardSet.a(new RenewMonthCardPageHideListener(this));
    }

    forwardSet.a();
  }

  public void setViews(View frontView, View backView, PullRefreshListener2 callback) {
    this.frontView = frontView;
    this.backView = backView;
    this.callback = callback;
  }

  public void playBackward() {
    // slide the front view out to the left and the back view in from the right
    if (frontSlideOut == null){
      frontSlideOut = com.b.a.s.a(frontView, "translationX", new float[]{0, -frontView.getWidth()});
    }
    
    if (frontFadeOut == null){
      frontFadeOut = com.b.a.s.a(frontView, "alpha", new float[]{1f, 0f});
    }
    
    if (backSlideIn == null){
      backSlideIn = com.b.a.s.a(backView, "translationX", new float[]{backView.getWidth(), 0});
    }
    
    if (backFadeIn == null){
      backFadeIn = com.b.a.s.a(backView, "alpha", new float[]{0f, 1f});
    }
    

    if (reverseSet == null) {
      reverseSet = new com.b.a.d();
      reverseSet.b(800L);

      reverseSet.a(frontSlideOut, backSlideIn, frontFadeOut, backFadeIn);
      reverseSet.a(new RenewMonthCardPageShowListener(this));
    }

    reverseSet.a();
  }

}
