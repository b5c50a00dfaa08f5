/*
 * Handler for the button on the trailing add-car page of the plate pager, reached through the
 * owning listener's fragment. A logged-in user opens the add-car screen for a result with request
 * code 0; anyone else opens the login screen.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.AddCarActivity;
import com.rennevel.smarkparking.activities.LogInActivity;

class VehicleAddCarButtonListener implements View.OnClickListener
{
    final VehicleListParkInfoListener owner;

    VehicleAddCarButtonListener(VehicleListParkInfoListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (AppApplication.isLoggedIn())
        {
            owner.fragment.getActivity().startActivityForResult(new Intent(owner.fragment.getActivity(), AddCarActivity.class), 0);
            return;
        }
        else
        {
            owner.fragment.getActivity().startActivity(new Intent(owner.fragment.getActivity(), LogInActivity.class));
            return;
        }
    }
}
