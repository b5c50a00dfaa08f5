/*
 * Play-state listener for the navigation engine's text-to-speech, bound to a NaviHelper; playStart
 * and playEnd take no action.
 */
package com.rennevel.smarkparking.navi;

import com.baidu.navisdk.adapter.BaiduNaviManager;

/**
 * 导航引擎文字转为语言的状态监听器
 */
class NaviTtsStateListener implements BaiduNaviManager.TTSPlayStateListener {
    final NaviHelper helper;

    NaviTtsStateListener(NaviHelper helper) {
        this.helper = helper;
    }

    @Override
    public void playEnd() {

    }

    @Override
    public void playStart() {

    }
}
