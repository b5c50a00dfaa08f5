package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class MapLocateClickListener implements View.OnClickListener
{
    final FragmentMap fragment;

    MapLocateClickListener(FragmentMap param)
    {
        fragment = param;
    }

    @Override
    public void onClick(View paramView)
    {
        // Re-centres only when a location is known; an open info window closes in either case.
        if (FragmentMap.currentLocation != null)
            fragment.updateMapState(FragmentMap.currentLocation, true);
        if (fragment.bottomView.getVisibility() == View.VISIBLE)
            fragment.hideBottomView();
    }
}
