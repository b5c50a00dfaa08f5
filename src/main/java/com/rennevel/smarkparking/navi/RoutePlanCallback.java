/*
 * Route-planning callback from the navigation SDK. When a route is ready it hides the loading
 * dialog and opens the guide activity with the start node, unless such an activity is already
 * registered. On failure it hides the dialog and shows a toast.
 */
package com.rennevel.smarkparking.navi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.navi.sdkdemo.BNDemoGuideActivity;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;

public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
	final NaviHelper helper;
    private BNRoutePlanNode node = null;

    public RoutePlanCallback(NaviHelper helper,BNRoutePlanNode node) {
        this.helper=helper;
        this.node = null;
        this.node = node;
    }

    @Override
    public void onJumpToNavigator() {
        
    	helper.loadingDialog.hide();
    	
        // Matching on the class-name suffix stops a second guide screen from opening when one is
        // already open.
        for (Activity ac : NaviHelper.activities) {

            if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {

                return;
            }

        }
        
        Intent intent = new Intent(helper.activity, BNDemoGuideActivity.class);
        Bundle bundle = new Bundle();
        // The guide activity reads the start node from the "routePlanNode" extra.
        bundle.putSerializable("routePlanNode", (BNRoutePlanNode) node);
        intent.putExtras(bundle);
        helper.activity.startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
    	helper.loadingDialog.hide();
         Toast.makeText(helper.activity, "", Toast.LENGTH_SHORT).show();
    }
}
