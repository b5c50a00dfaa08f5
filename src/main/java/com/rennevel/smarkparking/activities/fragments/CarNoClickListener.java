/*
 * On click, passes the plate number fixed at construction to the fragment's toggleCarLock, so each
 * button stays tied to one vehicle.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;

class CarNoClickListener implements View.OnClickListener
{
    final FragmentMain fragment;
    final String carNo;

    CarNoClickListener(FragmentMain fragment, String carNo)
    {
        this.fragment = fragment;
        this.carNo = carNo;
    }

    @Override
    public void onClick(final View view)
    {
        fragment.toggleCarLock(carNo);
    }
}
