/*
 * Long-press handler for the rented card list that does nothing and returns false, so the long
 * press is reported as not consumed.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.AdapterView;

class RentedParkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RentedParkActivity activity;

    RentedParkItemLongClickListener(RentedParkActivity activity1) {
        this.activity = activity1; 
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
            final View view, final int position, long id) {
        return false;
    }

}
