/*
 * Opens RenewMonthCardActivity for the tapped rented card, passing its park name, id as a string,
 * type, plate and mcid as extras.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RentedParkItemClickListener implements AdapterView.OnItemClickListener {
    final RentedParkActivity activity;

    RentedParkItemClickListener(RentedParkActivity activity1) {
        this.activity = activity1; 
        
    }
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        // positions are offset by one for the list header
        Intent intent = new Intent(activity, RenewMonthCardActivity.class);
        // A tap on the header row itself gives arg2 of 0, and index -1 would throw from get.
        intent.putExtra("pname", activity.mAdapter.getVumcards().get(arg2 - 1).pname);
        // Appending an empty string turns the id into a String extra.
        intent.putExtra("id", activity.mAdapter.getVumcards().get(arg2 - 1).id + "");
        intent.putExtra("type", activity.mAdapter.getVumcards().get(arg2 - 1).type);
        intent.putExtra("vno", activity.mAdapter.getVumcards().get(arg2 - 1).vno);
        intent.putExtra("mcid", activity.mAdapter.getVumcards().get(arg2 - 1).mcid);
        activity.startActivity(intent);
        
    }

}
