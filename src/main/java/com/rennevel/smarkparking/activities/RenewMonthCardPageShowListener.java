package com.rennevel.smarkparking.activities;

import com.b.a.a_2;

/**
 * Same shape as the hide listener, but a calls the owner's onLoadMore instead of onRefresh.
 */
class RenewMonthCardPageShowListener implements com.b.a.b {
    final SwitchAnimator owner;

    RenewMonthCardPageShowListener(SwitchAnimator paramSwitchAnimator) {
        this.owner = paramSwitchAnimator;

    }

    @Override
    public void a(a_2 arg0) {
        owner.callback.onLoadMore();

    }

    @Override
    public void b(a_2 arg0) {

    }

    @Override
    public void c(a_2 arg0) {
    }

    @Override
    public void d(a_2 arg0) {
    }
}
