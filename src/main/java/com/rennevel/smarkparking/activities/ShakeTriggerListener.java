/*
 * Reacts to a detected shake at most once every 3 seconds. It records the time, stops the shake
 * detector, starts the search animation and vibration, and after 1 second runs ShakeDelayTask to
 * query the parking lots.
 */
package com.rennevel.smarkparking.activities;

import android.os.Handler;

import com.rennevel.smarkparking.components.ActionListener;

class ShakeTriggerListener implements ActionListener{
    final ShakeActivity activity;

    ShakeTriggerListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        long excTime = System.currentTimeMillis() - activity.exitTime;
        // With exitTime 10000 and now 12500, excTime is 2500, so this shake is ignored and
        // exitTime stays unchanged.
        if (excTime > 3000) {
            activity.exitTime = System.currentTimeMillis();
            activity.mShakeListener.stop();
            activity.startAnim();  //开始搜索动画
            activity.startVibrato(); //开始 震动
            // A Handler made with no arguments uses the calling thread's looper, so the delayed
            // task runs on that thread.
            Handler handler = new Handler();
            //延迟1秒 加载停车场
            handler.postDelayed(new ShakeDelayTask(ShakeTriggerListener.this), 1 * 1000);
        }
    }
}
