package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final FragmentMain fragment;

    PreviousPageClickListener(FragmentMain param) {
        fragment = param;
    }

    @Override
    public void onClick(View paramView) {
        // Steps the plate pager one page back from its current item.
        fragment.vnoPager.setCurrentItem(fragment.vnoPager.getCurrentItem() - 1);
    }
}
