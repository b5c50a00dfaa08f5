/*
 * Bridges a member-card fetch to VisitParkActivity. The start hook shows a progress dialog. The
 * result hook hides it and, when retCode is 0, stores the cards as the activity's unfiltered list
 * and shows them through its search adapter.
 */
package com.rennevel.smarkparking.activities;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.MemberCardsManager;
import com.rennevel.sdk.managers.VisitManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

class MemberCardsListener extends VisitManager.OnVisitManageResultListener<MemberCardsManager.ResultMemberCards> {

    final VisitParkActivity activity;

    MemberCardsListener(VisitParkActivity activity) {
        this.activity = activity;
    }

    public void handleCards(MemberCardsManager.ResultMemberCards result) {
        if (activity.mDialog != null && activity.mDialog.isShowing()) {
            activity.mDialog.dismiss();
        }
        if (result.retCode == 0) {
            // data_pname is the full list that SearchTextWatcher filters against; a non-zero
            // retCode leaves both it and the shown list unchanged.
            activity.data_pname = result.data;
            activity.mSearchAdapter.setItems(result.data);
            activity.mSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisitManageResult(MemberCardsManager.ResultMemberCards obj) {
        handleCards((MemberCardsManager.ResultMemberCards) obj);
    }

    @Override
    public void onVisitManageStart() {
        // The dialog is built once and kept on the activity, so later fetches reuse the same one.
        if (activity.mDialog == null) {
            activity.mDialog = ProgressDialogs.showProgress(activity, "");
        }
        activity.mDialog.show();
    }
}
