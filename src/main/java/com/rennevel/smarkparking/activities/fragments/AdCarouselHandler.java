/*
 * Advances the fragment's banner pager one page on each message 1, wrapping to the first page.
 * While the fragment is not paused, it queues the next message 1 for five seconds later, so the
 * carousel loops until paused.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.os.Handler;
import android.os.Message;

import com.rennevel.sdk.Logger;

class AdCarouselHandler extends Handler {
    final FragmentMain fragment;

    AdCarouselHandler(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            default:
                break;
            case 1:
                int i = fragment.bannerPager.getCurrentItem();
                // Wraps at the end: with 3 banners, page 2 goes to (2+1)%3 = 0.
                fragment.bannerPager.setCurrentItem((i + 1) % fragment.bannerPager.getAdapter().getCount());
                if (!fragment.paused) {
                    fragment.bannerHandler.removeCallbacksAndMessages(null);
                    sendEmptyMessageDelayed(1, 5000L);
                    Logger.debug("FragmentMain", "start ad !");
                }
        }
    }
}
