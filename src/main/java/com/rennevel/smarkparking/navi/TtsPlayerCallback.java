/*
 * Navigation SDK text-to-speech player callback. Each method only logs its name at error level
 * with an empty tag, and the two int-returning methods return 1.
 */
package com.rennevel.smarkparking.navi;

import android.util.Log;

import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;

class TtsPlayerCallback implements BNOuterTTSPlayerCallback {
    final NaviHelper helper;

    TtsPlayerCallback(NaviHelper helper) {
        this.helper = helper;
    }

    @Override
    public int getTTSState() {
        Log.e("", "getTTSState");
        return 1;
    }

    @Override
    public void initTTSPlayer() {
        Log.e("", "initTTSPlayer");
    }

    @Override
    public void pauseTTS() {

        Log.e("", "pauseTTS");
    }

    @Override
    public void phoneCalling() {
        Log.e("", "phoneCalling");
    }

    @Override
    public void phoneHangUp() {

        Log.e("", "phoneHangUp");
    }

    @Override
    public int playTTSText(String s, int i) {
        // The text and the second argument are joined with underscores, so "turn" and 3 log as
        // "playTTSText_turn_3".
        Log.e("", "playTTSText_" + s + "_" + i);
        return 1;
    }

    @Override
    public void releaseTTSPlayer() {

        Log.e("", "releaseTTSPlayer");
    }

    @Override
    public void resumeTTS() {

        Log.e("", "resumeTTS");
    }

    @Override
    public void stopTTS() {

        Log.e("", "");
    }
}
