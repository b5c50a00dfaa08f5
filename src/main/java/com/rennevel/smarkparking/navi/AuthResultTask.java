/*
 * Runnable that NaviInitCallback posts to the UI thread after an auth result; it holds that
 * callback.
 */
package com.rennevel.smarkparking.navi;

class AuthResultTask implements Runnable {
    final NaviInitCallback initCallback;

    AuthResultTask(NaviInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void run() {


    }
}
