/*
 * On a long press, a vehicle in state 0 gets a toast saying it cannot be deleted, and any other
 * state opens the activity's delete dialog for that vehicle's id.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;
import android.widget.Toast;

import com.ruilang.smarkparking.R;

class VehicleItemLongClickListener implements View.OnLongClickListener {
    final VehicleListAdapter adapter;
    final int position;

    VehicleItemLongClickListener(VehicleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        if (adapter.vehicles.get(position).state==0){
            Toast.makeText(adapter.context,R.string.confirming_not_delete,Toast.LENGTH_SHORT).show();
        }else {
            adapter.activity.getDeleteCarDialog(adapter.activity.mAdapter.getVehicles().get(position).id).show();
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
