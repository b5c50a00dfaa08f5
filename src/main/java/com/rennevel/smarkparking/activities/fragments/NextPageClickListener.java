/*
 * Moves the plate pager one page forward; on the last page ViewPager clamps the index, so the
 * click does nothing.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final FragmentMain fragment;

    NextPageClickListener(FragmentMain fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.vnoPager.setCurrentItem(fragment.vnoPager.getCurrentItem() + 1);
    }
}
