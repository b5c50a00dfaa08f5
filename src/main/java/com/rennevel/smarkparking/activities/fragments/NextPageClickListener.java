package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final FragmentMain fragment;

    NextPageClickListener(FragmentMain param) {
        fragment = param;
    }

    @Override
    public void onClick(View paramView) {
        // Steps the plate pager one page forward from its current item.
        fragment.vnoPager.setCurrentItem(fragment.vnoPager.getCurrentItem() + 1);
    }
}
