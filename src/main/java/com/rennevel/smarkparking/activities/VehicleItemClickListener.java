/*
 * Opens VerifyCarActivity for the tapped vehicle, passing its number as vno and its brand as
 * brand, but only when its state is -2 or -1; taps on other states do nothing.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;

class VehicleItemClickListener implements View.OnClickListener {
    final VehicleListAdapter adapter;
    final int position;

    VehicleItemClickListener(VehicleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // These are the same two states that VehicleListAdapter marks with an arrow and a
        // clickable background.
        if (adapter.vehicles.get(position).state == -2|| adapter.vehicles.get(position).state == -1) {
            Intent intent = new Intent(adapter.activity, VerifyCarActivity.class);
            intent.putExtra("vno",adapter.vehicles.get(position).no);
            intent.putExtra("brand",adapter.vehicles.get(position).brand);
            adapter.activity.startActivity(intent);
        }
    }
}
