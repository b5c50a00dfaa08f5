/*
 * Recenters the map on the last known location when there is one, and hides the bottom view if it
 * is visible; the second step runs even without a location.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class MapLocateClickListener implements View.OnClickListener
{
    final FragmentMap fragment;

    MapLocateClickListener(FragmentMap fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (FragmentMap.currentLocation != null)
            fragment.updateMapState(FragmentMap.currentLocation, true);
        if (fragment.bottomView.getVisibility() == View.VISIBLE)
            fragment.hideBottomView();
    }
}
