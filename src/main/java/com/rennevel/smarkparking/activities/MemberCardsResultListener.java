/*
 * Drives the select-park screen through the member-card request. On start it shows a progress
 * dialog. On result it dismisses the dialog, and on success it stores the data as the unfiltered
 * list and displays it.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MemberCardsManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

class MemberCardsResultListener extends
		MemberCardsManager.OnMemberCardResultListener<MemberCardsManager.ResultMemberCards> {
	final SelectParkActivity activity;

	MemberCardsResultListener(SelectParkActivity selectParkActivity) {
		this.activity = selectParkActivity;
	}

	@Override
	public void onMemberCardResult(MemberCardsManager.ResultMemberCards result) {
		handleMemberCards((MemberCardsManager.ResultMemberCards) result);
	}

	@Override
	public void onMemberCardStart() {
		// The dialog is created on the first start and reused for later requests.
		if (activity.mDialog == null) {
			activity.mDialog = ProgressDialogs.showProgress(activity, "");
		}
		activity.mDialog.show();
	}

	public void handleMemberCards(MemberCardsManager.ResultMemberCards result) {
		if (activity.mDialog != null && activity.mDialog.isShowing()) {
			activity.mDialog.dismiss();
		}
		// Only retCode 0 replaces the data. Any other code leaves the previous list and adapter
		// contents in place.
		if (result.retCode == 0) {
			activity.data_pname = result.data;
			activity.mAdapter.setRecords(result.data);
			activity.mAdapter.notifyDataSetChanged();
		}
	}
}
