/*
 * Tracks a lock operation request with a progress dialog. The start callback shows the fragment's
 * settingDialog, creating it on first use and reusing it afterwards. On success the dialog stays
 * showing and message 4 is queued on the pager handler after two seconds; on failure the dialog is
 * dismissed and a toast is shown.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager.OnParkInfoResultListener;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class LockOperationListener extends OnParkInfoResultListener<Result>
{
    final FragmentMain fragment;

    LockOperationListener(final FragmentMain fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onParkInfoStart()
    {
        if (fragment.settingDialog == null)
        {
            fragment.settingDialog = ProgressDialogs.showProgress(fragment.getActivity(), fragment.getString(R.string.set));
        }
        fragment.settingDialog.show();
    }

    @Override
    public void onParkInfoResult(final Result result)
    {
        if (result.retCode == 0)
        {
            // The dialog stays up; nothing on this path dismisses it.
            fragment.pagerHandler.sendEmptyMessageDelayed(4, 2000);
        }
        else if ((result.retCode == -2) || (result.retCode == -1))
        {
            if ((fragment.settingDialog != null) && (fragment.settingDialog.isShowing()))
            {
                fragment.settingDialog.dismiss();
            }
            Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.lock_operate_fail, Toast.LENGTH_SHORT).show();
        }
        else
        {
            if ((fragment.settingDialog != null) && (fragment.settingDialog.isShowing()))
            {
                fragment.settingDialog.dismiss();
            }
            Toast.makeText(fragment.getActivity().getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
        }
    }
}
