package com.rennevel.smarkparking.activities;

import com.b.a.a_2;

/**
 * Only a is acted on, and it calls the owner's onRefresh; b, c and d are empty.
 */
class RenewMonthCardPageHideListener implements com.b.a.b {
    final SwitchAnimator owner;

    RenewMonthCardPageHideListener(SwitchAnimator paramSwitchAnimator) {
        this.owner = paramSwitchAnimator;

    }

    public void a(a_2 animator) {
        this.owner.callback.onRefresh();
    }

    public void b(a_2 animator) {

    }

    public void c(a_2 animator) {

    }

    public void d(a_2 animator) {

    }
}
