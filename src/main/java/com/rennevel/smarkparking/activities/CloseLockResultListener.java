/*
 * Handles the reply to a close-lock request started by CloseLockClickListener. onBookStart creates
 * the activity's shared progress dialog on first use and shows it; onBookResult dismisses the
 * dialog and branches on retCode. On 0 it marks the row's record islock = 1, clears the activity's
 * isOpen flag, calls doNoise, shows a fixed toast and plays the lockup animation on the row's
 * image. A retCode of -1 or -2 shows a second fixed toast, and any other code shows
 * result.message.
 */
package com.rennevel.smarkparking.activities;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.BookRecordUtil.BookRecord;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class CloseLockResultListener extends BookManager.OnBookResultListener<Result> {
    final CloseLockClickListener clicklistener;

    @Override
    public void onBookResult(Result result) {
        // dlg must already exist at this point; onBookStart creates it when it is null.
        clicklistener.adapter.activity.dlg.dismiss();
        if (result.retCode == 0) {
            ((BookRecord)clicklistener.adapter.records.get(clicklistener.position)).islock = 1;
            clicklistener.adapter.activity.isOpen = false;
            clicklistener.adapter.activity.doNoise();
            Toast.makeText(clicklistener.adapter.activity.getApplicationContext(), "\u5730\u9501\u5173\u95ed\u6210\u529F", Toast.LENGTH_SHORT).show();
            Animation ani = AnimationUtils.loadAnimation(clicklistener.adapter.context, R.anim.anim_lockup);
            clicklistener.holder.animImage.startAnimation(ani);

        } else if (result.retCode == -2 || result.retCode == -1) {
            Toast.makeText(clicklistener.adapter.activity.getApplicationContext(), "\u5730\u9501\u5173\u95ed\u5931\u8d25", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clicklistener.adapter.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBookStart() {
        if (clicklistener.adapter.activity.dlg == null)
            clicklistener.adapter.activity.dlg = ProgressDialogs.showProgress(clicklistener.adapter.activity, "");
        clicklistener.adapter.activity.dlg.show();
    }

    CloseLockResultListener(CloseLockClickListener closelockclicklistener) {
        super();
        clicklistener = closelockclicklistener;
    }
}
