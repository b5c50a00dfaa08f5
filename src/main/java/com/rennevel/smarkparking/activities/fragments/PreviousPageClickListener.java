/*
 * Moves the plate pager one page back; on the first page ViewPager clamps -1 to 0, so the click
 * does nothing.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final FragmentMain fragment;

    PreviousPageClickListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.vnoPager.setCurrentItem(fragment.vnoPager.getCurrentItem() - 1);
    }
}
