/*
 * Takes the parking-info reply for the user's vehicles and rebuilds the plate pager from
 * fragment.vehicles. Matched vehicles in a loadable state move to the front, one page is inflated
 * per vehicle, and an add-car page is appended while there are fewer than three vehicles. It then
 * installs the page listener and shows the first vehicle's state, starting its info load when that
 * state is loadable.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennevel.sdk.datas.ParkInfoUtil.ParkInfo;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.datas.VehicleUtil.Vehicle;
import com.rennevel.sdk.managers.ParkingInfoManager.OnParkInfoResultListener;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultParkInfo;
import com.ruilang.smarkparking.R;

import java.util.ArrayList;
import java.util.List;

class VehicleListParkInfoListener extends OnParkInfoResultListener<ResultParkInfo>
{
    final FragmentMain fragment;

    VehicleListParkInfoListener(final FragmentMain fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onParkInfoStart()
    {
    }

    public void updateVehicles(final ResultParkInfo result)
    {
        // Reordering needs a successful reply, but the pages are rebuilt either way.
        if ((result.retCode == 0) && (result.data != null))
        {
            for (ParkInfo parkinfo : result.data)
            {
                // Iterates a copy because the body removes from and inserts into
                // fragment.vehicles, which would break iteration over the live list.
                for (Vehicle vehicle : new ArrayList<Vehicle>(fragment.vehicles))
                {
                    if (parkinfo.vno.equals(vehicle.no))
                    {
                        // Each match moves to index 0, so the last matched record ends up first:
                        // [A,B,C] with replies for C then B, both state 1, gives [C,A,B] then
                        // [B,C,A].
                        if ((vehicle.state == -2) || (vehicle.state == 1))
                        {
                            fragment.vehicles.remove(vehicle);
                            fragment.vehicles.add(0, vehicle);
                        }
                    }

                }
            }
        }

        List<View> list = new ArrayList<View>();
        for (Vehicle vehicle : fragment.vehicles)
        {
            View view = LayoutInflater.from(fragment.getActivity().getApplicationContext()).inflate(R.layout.item_vp_vno, null);
            ((TextView) view.findViewById(R.id.tv_pg_vno)).setText(vehicle.no.substring(0, 2) + "\u2022" + vehicle.no.substring(2));
            list.add(view);
            fragment.vnoAdapter.setPages(list);
            fragment.vnoAdapter.notifyDataSetChanged();
        }

        // With two vehicles the pager holds three pages. The add-car page goes after the vehicles,
        // so vehicle page indices match list indices.
        if (fragment.vehicles.size() < 3)
        {
            View view = LayoutInflater.from(fragment.getActivity().getApplicationContext()).inflate(R.layout.item_vp_vno_add_car, null);
            ((Button) view.findViewById(R.id.item_btnAddCar)).setOnClickListener(new VehicleAddCarButtonListener(this));
            list.add(view);
        }

        fragment.vnoAdapter.setPages(list);
        fragment.vnoAdapter.notifyDataSetChanged();
        fragment.vnoPager.setOnPageChangeListener(new VehiclePageChangeListener(this));
        // Assumes at least one vehicle; states 1 and -2 are the same pair treated as loadable
        // during reordering.
        if ((fragment.vehicles.get(0).state == 1) || (fragment.vehicles.get(0).state == -2))
        {
            fragment.noParkText.setText(R.string.not_lebopark);
            fragment.noCarPanel.setVisibility(View.GONE);
            fragment.loadParkInfo(fragment.vehicles.get(0).no, fragment.vehicles.get(0).state);
        }
        else
        {
            fragment.noCarPanel.setVisibility(View.VISIBLE);
            fragment.errorPanel.setVisibility(View.GONE);
            fragment.parkedPanel.setVisibility(View.GONE);


            // Only states -1, 0 and -3 set a message here; any other state leaves the text as it
            // was.
            if (fragment.vehicles.get(0).state == -1)
            {
                fragment.noParkText.setText(fragment.getString(R.string.bind_car_fail));
            }

            if (fragment.vehicles.get(0).state == 0)
            {
                fragment.noParkText.setText(R.string.car_confirming);
            }

            if (fragment.vehicles.get(0).state == -3)
            {
                fragment.noParkText.setText(fragment.getString(R.string.bind_car_info));
            }
        }
    }

    @Override
    public void onParkInfoResult(final ResultParkInfo result)
    {
        updateVehicles((ResultParkInfo) result);
    }
}
