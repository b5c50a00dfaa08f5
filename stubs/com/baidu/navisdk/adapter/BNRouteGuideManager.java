// Stand-in for the Baidu navigation SDK's BNRouteGuideManager: holds the route being guided.
package com.baidu.navisdk.adapter;

import java.util.List;

public class BNRouteGuideManager {
    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();
    private List<BNRoutePlanNode> route;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    void setRoute(List<BNRoutePlanNode> route) {
        this.route = route;
    }

    /** The planned route's points, start first; null when no guidance is going on. */
    public List<BNRoutePlanNode> getRoutePlanNodes() {
        return route;
    }

    public void onDestroy() {
        route = null;
    }
}
