/*
 * Mirrors CloseLockResultListener for opening a lock. onBookStart creates the activity's progress
 * dialog if it is null and shows it; onBookResult dismisses the dialog and branches on retCode. On
 * 0 it sets the record's islock to 0, sets the activity's isOpen to true, runs doNoise, shows a
 * fixed toast and plays the lockdown animation on the row's image. A retCode of -1 or -2 shows
 * another fixed toast, and any other code shows result.message.
 */
package com.rennevel.smarkparking.activities;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.ruilang.smarkparking.R;

class OpenLockResultListener extends BookManager.OnBookResultListener<Result> {
    final OpenLockClickListener clickListener;
    OpenLockResultListener(OpenLockClickListener clicklistener){
        super();
        clickListener = clicklistener;
    }
    @Override
    public void onBookResult(com.rennevel.sdk.datas.Result result){
        // dlg is non-null only if onBookStart, or the activity itself, created it before this
        // reply arrived.
        clickListener.adapter.activity.dlg.dismiss();
        if(result.retCode == 0)
        {
            ((com.rennevel.sdk.datas.BookRecordUtil.BookRecord)clickListener.adapter.records.get(clickListener.position)).islock = 0;
            clickListener.adapter.activity.isOpen = true;
            clickListener.adapter.activity.doNoise();
            Toast.makeText(clickListener.adapter.activity.getApplicationContext(), "\u5730\u9501\u5F00\u542F\u6210\u529F", Toast.LENGTH_SHORT).show();
            Animation ani = AnimationUtils.loadAnimation(clickListener.adapter.context, R.anim.anim_lockdown);
            clickListener.holder.animImage.startAnimation(ani);
        } else if(result.retCode == -2 || result.retCode == -1)
            Toast.makeText(clickListener.adapter.activity.getApplicationContext(), "\u5730\u9501\u5f00\u542f\u5931\u8d25", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(clickListener.adapter.activity.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBookStart()
    {
        if(clickListener.adapter.activity.dlg == null)
            clickListener.adapter.activity.dlg = ProgressDialogs.showProgress(clickListener.adapter.activity, "");
        clickListener.adapter.activity.dlg.show();
    }
}
