/*
 * Click handler for paying a parking fee, with the price and identifiers fixed at construction, so
 * they don't follow later changes. It refuses when the price is not positive or when the lock
 * button shows the no-lock label. Otherwise it opens the payment selection screen with the stall,
 * plate and park details as extras.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.activities.PaySelectActivity;
import com.ruilang.smarkparking.R;

class PayClickListener implements View.OnClickListener
{
    final double price;
    final String stallId;
    final String plateNo;
    final String parkName;
    final String parkId;
    final FragmentMain fragment;

    PayClickListener(FragmentMain fragment, double pirce, String stallId, String plateNo, String parkName, String parkId)
    {
        this.fragment = fragment;
        this.price = pirce;
        this.stallId = stallId;
        this.plateNo = plateNo;
        this.parkName = parkName;
        this.parkId = parkId;
    }

    @Override
    public void onClick(View view)
    {
        // Zero or negative prices, such as 0.0, show a no-charge toast instead.
        if (price <= 0)
        {
            Toast.makeText(fragment.getActivity(), R.string.no_produce_charge, Toast.LENGTH_SHORT).show();
            return;
        }

        // Compares the button's displayed text rather than a stored lock state, so the result
        // depends on that label being current.
        if (fragment.getActivity().getResources().getString(R.string.nolock).equals(fragment.lockButton.getText()))
        {
            Toast.makeText(fragment.getActivity(), R.string.pay_isnolock, Toast.LENGTH_SHORT).show();
        }
        else
        {
            Logger.debug("FragmentMain", "btnPay onClick");
            Intent intent = new Intent(fragment.getActivity(), PaySelectActivity.class);
            intent.putExtra("id", stallId);
            intent.putExtra("vno", plateNo);
            intent.putExtra("pname", parkName);
            intent.putExtra("pid", parkId);
            intent.putExtra("isotherpay", "0");
            fragment.getActivity().startActivity(intent);
        }

    }
}
