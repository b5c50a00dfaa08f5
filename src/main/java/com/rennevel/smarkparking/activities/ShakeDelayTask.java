/*
 * Delayed step of a shake: it shows the progress bar and starts the parking-lot query on the
 * trigger listener's activity.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

class ShakeDelayTask implements Runnable{
    final ShakeTriggerListener shakeListener;

    ShakeDelayTask(ShakeTriggerListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    @Override
    public void run() {
        shakeListener.activity.bar1.setVisibility(View.VISIBLE);
        shakeListener.activity.initParklots();
    }
}
