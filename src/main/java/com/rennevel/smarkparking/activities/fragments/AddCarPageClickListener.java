/*
 * Makes the same choice as the other add-car listeners, reached through the owner's fragmentMain:
 * a logged-in user opens the add-car screen for a result, and anyone else opens the login screen.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.AddCarActivity;
import com.rennevel.smarkparking.activities.LogInActivity;

class AddCarPageClickListener implements View.OnClickListener
{
    final CarsResultHandler owner;

    AddCarPageClickListener(CarsResultHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        if (AppApplication.isLoggedIn())
        {
            // Request code 0 routes the outcome to the hosting activity's onActivityResult.
            owner.fragmentMain.getActivity().startActivityForResult(new Intent(owner.fragmentMain.getActivity(), AddCarActivity.class), 0);
            return;
        }
        else
        {
            owner.fragmentMain.getActivity().startActivity(new Intent(owner.fragmentMain.getActivity(), LogInActivity.class));
            return;
        }
    }
}
