/*
 * Handles the parking-lock reply for the fragment held by a ParkingLockHandler. Every outcome
 * dismisses the settings dialog if it is showing, then shows a toast. Only a successful reply with
 * cflock "1" copies lockFlag into lockStatus and calls updateLockButton().
 */
package com.rennevel.smarkparking.activities.fragments;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.ParkingInfoManager.OnParkInfoResultListener;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultCFLock;
import com.ruilang.smarkparking.R;

class LockStatusResultHandler extends OnParkInfoResultListener<ResultCFLock> {
	final ParkingLockHandler host;

	LockStatusResultHandler(final ParkingLockHandler host) {
		this.host = host;
	}

	@Override
	public void onParkInfoStart() {

	}

	@Override
	public void onParkInfoResult(ResultCFLock result) {
		handleLockResult((ResultCFLock) result);
	}

	public void handleLockResult(ResultCFLock cflockResult) {
		if (cflockResult.retCode == 0) {
			Logger.debug("FragmentMain",
					"cflock = " + cflockResult.data.get(0).cflock);
			// The first entry's cflock is stored in lastVno and then compared. "1".equals also
			// handles a null value, which falls to the get_fail branch.
			host.fragment.lastVno = cflockResult.data.get(0).cflock;
			if ("1".equals(host.fragment.lastVno)) {
				if (host.fragment.settingDialog != null
						&& host.fragment.settingDialog.isShowing()) {
					host.fragment.settingDialog.dismiss();
				}
				// lockStatus takes the pending lockFlag only here, after the reply confirms. A "1"
				// shows lock_type, and anything else, including empty or null, shows nolock_type.
				host.fragment.lockStatus = host.fragment.lockFlag;
				if (!TextUtils.isEmpty(host.fragment.lockStatus)
						&& host.fragment.lockStatus.equals("1"))
					Toast.makeText(
							host.fragment.getActivity().getApplicationContext(),
							R.string.lock_type, Toast.LENGTH_SHORT).show();
				else {
					Toast.makeText(
							host.fragment.getActivity().getApplicationContext(),
							R.string.nolock_type, Toast.LENGTH_SHORT).show();
				}
				host.fragment.updateLockButton();
			} else {
				if (host.fragment.settingDialog != null
						&& host.fragment.settingDialog.isShowing()) {
					host.fragment.settingDialog.dismiss();
				}
				Toast.makeText(
						host.fragment.getActivity().getApplicationContext(),
						R.string.get_fail, Toast.LENGTH_SHORT).show();
			}
		} else {
			if (host.fragment.settingDialog != null
					&& host.fragment.settingDialog.isShowing()) {
				host.fragment.settingDialog.dismiss();
			}
			// A non-zero retCode reports setting_fail rather than get_fail.
			Toast.makeText(host.fragment.getActivity(), R.string.setting_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
}
