/*
 * Reacts to selecting a page in the plate pager. For positions inside fragment.vehicles, states 1
 * and -2 start a parking-info load, and other states show a status message and re-enable swiping.
 * Positions past the list are the trailing add-car page and show the no-car message.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ruilang.smarkparking.R;

/**
 * Plate pager listener. Only onPageSelected does work; onPageScrolled and onPageScrollStateChanged are empty.
 */
class VehiclePageChangeListener implements ViewPager.OnPageChangeListener {
    final VehicleListParkInfoListener owner;

    VehiclePageChangeListener(VehicleListParkInfoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // With two vehicles, position 2 is the add-car page and takes the else branch.
        if (owner.fragment.vehicles.size() > position) {
            // Set visible for every vehicle page; the add-car page leaves it as it was.
            owner.fragment.getView().findViewById(R.id.rlb).setVisibility(View.VISIBLE);
            if ((owner.fragment.vehicles.get(position).state != 1) && (owner.fragment.vehicles.get(position).state != -2)) {
                owner.fragment.noCarPanel.setVisibility(View.VISIBLE);
                owner.fragment.errorPanel.setVisibility(View.GONE);
                owner.fragment.parkedPanel.setVisibility(View.GONE);

                // These checks read getCurrentItem, not position, so they assume both point at the
                // same vehicle.
                if (owner.fragment.vehicles.get(owner.fragment.vnoPager.getCurrentItem()).state == -1) {
                    owner.fragment.noParkText.setText(owner.fragment.getString(R.string.bind_car_fail));
                }

                if (owner.fragment.vehicles.get(owner.fragment.vnoPager.getCurrentItem()).state == 0) {
                    owner.fragment.noParkText.setText(R.string.car_confirming);
                }

                if (owner.fragment.vehicles.get(owner.fragment.vnoPager.getCurrentItem()).state == -3) {
                    owner.fragment.noParkText.setText(owner.fragment.getString(R.string.bind_car_info));
                }

                // Swiping is re-enabled here because no info load starts for this vehicle.
                owner.fragment.setVnoScrollable(true);
            } else {
                owner.fragment.noParkText.setText(R.string.not_lebopark);
                owner.fragment.noCarPanel.setVisibility(View.GONE);
                // Loads info for the plate at the selected position, passing its state along.
                owner.fragment.loadParkInfo(owner.fragment.vehicles.get(position).no, owner.fragment.vehicles.get(position).state);
            }
        } else {
            // Also hides the error and parked panels so only the no-car message remains.
            owner.fragment.noParkText.setText(R.string.no_car);
            owner.fragment.noCarPanel.setVisibility(View.VISIBLE);
            owner.fragment.errorPanel.setVisibility(View.GONE);
            owner.fragment.parkedPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg1, float arg2, int arg3) {
    }

    @Override
    public void onPageScrollStateChanged(int arg1) {
    }
}
