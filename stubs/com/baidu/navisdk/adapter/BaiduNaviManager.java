// Stand-in for the Baidu navigation SDK's BaiduNaviManager: init makes the navigation folder and answers through the callbacks; route planning needs init and a start apart from the end.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {
    public interface NaviInitListener {
        void onAuthResult(int status, String message);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in speaks no guidance, so the TTS player and its state listener are not called. */
    public void init(Activity activity, String sdcardRoot, String appFolder, final NaviInitListener listener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler callbackHandler, TTSPlayStateListener ttsListener) {
        File folder = new File(sdcardRoot, appFolder);
        final boolean ok = folder.isDirectory() || folder.mkdirs();
        initialized = ok;
        BNOuterLogUtil.log("init " + folder + (ok ? " ok" : " failed"));
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                // Always reports status 0 with an empty message; the SDK checks the app's key
                // before answering.
                listener.onAuthResult(0, "");
                if (ok) {
                    listener.initSuccess();
                } else {
                    listener.initFailed();
                }
            }
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean gps,
                                   final RoutePlanListener listener) {
        if (!initialized) return false;
        BNRoutePlanNode start = nodes.get(0), end = nodes.get(nodes.size() - 1);
        // Only equal start and end fail here, and preference and gps are ignored; the SDK plans a
        // real route by the chosen preference.
        final boolean ok = start.getLatitude() != end.getLatitude() || start.getLongitude() != end.getLongitude();
        BNOuterLogUtil.log("route of " + nodes.size() + " points " + (ok ? "planned" : "failed"));
        if (ok) BNRouteGuideManager.getInstance().setRoute(new ArrayList<BNRoutePlanNode>(nodes));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }
}
