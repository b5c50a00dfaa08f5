// Stand-in for the Baidu navigation SDK's BaiduNaviCommonModule.
package com.baidu.navisdk.adapter;

public interface BaiduNaviCommonModule {
    void onDestroy();
}
