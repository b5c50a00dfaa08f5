/*
 * Click handler that sends a logged-in user to the add-car screen and anyone else to the login
 * screen.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;

import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.activities.AddCarActivity;
import com.rennevel.smarkparking.activities.LogInActivity;

class AddCarClickListener implements View.OnClickListener
{
    final FragmentMain fragment;

    AddCarClickListener(final FragmentMain fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        if (AppApplication.isLoggedIn())
        {
            // Started for a result with request code 0, so the hosting activity's onActivityResult
            // sees the outcome; the login branch expects no result.
            fragment.getActivity().startActivityForResult(new Intent(fragment.getActivity(), AddCarActivity.class), 0);
        }
        else
        {
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), LogInActivity.class));
        }
    }
}
