/*
 * Reacts to the two filter lists of the parking history menu: choosing a park name sets pname, and
 * choosing a vehicle sets vno. Both then restart at page 0, empty the adapter's list, show the
 * progress bar bar1, hide the list view and reload through getParkingInfos. Tab clicks do nothing.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.smarkparking.components.complexmenu.OnMenuSelectDataChangedListener;

class FilterMenuListener implements OnMenuSelectDataChangedListener{
    final ParkingHistoryActivity activity;

    FilterMenuListener(ParkingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(View v) {

    }

    @Override
    public void onFirstItemSelected(String value) {
        activity.pname = value;
        // Page and list are reset before the reload, so results for the new filter start from the
        // first page and are not appended to the old rows.
        activity.page = 0;
        activity.mAdapter.getParkInfos().clear();
        activity.bar1.setVisibility(View.VISIBLE);
        activity.mListView.setVisibility(View.INVISIBLE);
        activity.getParkingInfos();
    }

    @Override
    public void onSecondItemSelected(String value) {

        activity.vno = value;
        activity.page = 0;
        activity.mAdapter.getParkInfos().clear();
        activity.bar1.setVisibility(View.VISIBLE);
        activity.mListView.setVisibility(View.INVISIBLE);
        activity.getParkingInfos();

    }

}
