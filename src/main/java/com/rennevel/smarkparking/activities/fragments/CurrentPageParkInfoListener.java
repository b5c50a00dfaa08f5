/*
 * Receives the parking-info reply for one plate and page index. Its start callback locks plate
 * swiping and shows the loading state. The result either fills the fragment's lock and pay state,
 * parking panel and card-type badge, or shows the no-parking or error panel. A success reply is
 * applied only while the pager still shows the plate the query was made for.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;
import android.widget.TextView;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager.OnParkInfoResultListener;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultParkInfo;
import com.ruilang.smarkparking.R;

class CurrentPageParkInfoListener extends OnParkInfoResultListener<ResultParkInfo>
{
    final FragmentMain fragment;
    final String carNo;
    final int index;

    CurrentPageParkInfoListener(final FragmentMain fragment, final String carNo, final int index)
    {
        this.fragment = fragment;
        this.carNo = carNo;
        this.index = index;
    }

    @Override
    public void onParkInfoStart()
    {
        fragment.setVnoScrollable(false);
        fragment.showLoadingState();
    }

    public void handleResult(final ResultParkInfo result)
    {
        if (result.retCode == 0)
        {
            // If the user swiped to another plate in the meantime, the reply is dropped without
            // touching the UI.
            if (carNo.equals(fragment.vehicles.get(fragment.vnoPager.getCurrentItem()).no))
            {
                if ((result.data != null) && (result.data.size() != 0))
                {
                    // Only the first record is used; both fields are stored before
                    // updateLockButton and showParkInfo run.
                    fragment.lockStatus = result.data.get(0).lock;
                    fragment.payState = result.data.get(0).state;
                    fragment.updateLockButton();
                    fragment.showParkInfo(result.data.get(0), index);
                    // Looks the badge up in the page at the current item, which assumes page
                    // positions match vehicle positions in fragment.vehicles.
                    TextView textView = (TextView) fragment.vnoAdapter.getPages().get(fragment.vnoPager.getCurrentItem()).findViewById(R.id.tv_pg_plk);
                    if ((result.data.get(0).cardtype != null) && (result.data.get(0).cardtype.length() != 0))
                    {
                        textView.setVisibility(View.VISIBLE);
                        // The badge shows just the first character: card type "Month" shows "M".
                        textView.setText(result.data.get(0).cardtype.substring(0, 1));
                        return;
                    }
                    else
                    {
                        textView.setText("");
                        textView.setVisibility(View.GONE);
                        return;
                    }
                }
                else
                {
                    // With no record, swiping is re-enabled because no info load follows, and the
                    // badge is cleared.
                    fragment.loadingPanel.setVisibility(View.GONE);
                    fragment.setVnoScrollable(true);
                    fragment.noParkText.setText(R.string.not_lebopark);
                    fragment.noCarPanel.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) fragment.vnoAdapter.getPages().get(fragment.vnoPager.getCurrentItem()).findViewById(R.id.tv_pg_plk);
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    return;
                }
            }
        }
        else
        {
            // Any non-zero code shows the error panel, whichever plate is on screen.
            fragment.setVnoScrollable(true);
            fragment.loadingPanel.setVisibility(View.GONE);
            fragment.errorPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onParkInfoResult(final ResultParkInfo result)
    {
        handleResult((ResultParkInfo) result);
    }
}
