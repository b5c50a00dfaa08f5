// Stand-in for the Baidu navigation SDK demo's BNDemoGuideActivity: a plain guide screen showing start, end and straight-line distance.
package com.baidu.navi.sdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.List;
import java.util.Locale;

public class BNDemoGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BNRoutePlanNode start = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
        List<BNRoutePlanNode> route = BNRouteGuideManager.getInstance().getRoutePlanNodes();
        BNRoutePlanNode end = route.get(route.size() - 1);
        double km = DistanceUtil.getDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude())) / 1000;
        TextView text = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(18);
        text.setText("导航中\n起点：" + describe(start) + "\n终点：" + describe(end)
                + String.format(Locale.CHINA, "\n直线距离：%.1f 公里", km));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BNRouteGuideManager.getInstance().onDestroy();
    }

    private static String describe(BNRoutePlanNode node) {
        return node.getName() != null && !node.getName().isEmpty() ? node.getName()
                : String.format(Locale.CHINA, "%.5f, %.5f", node.getLatitude(), node.getLongitude());
    }
}
