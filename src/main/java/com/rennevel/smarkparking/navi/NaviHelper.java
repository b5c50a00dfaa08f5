/*
 * Wraps the navigation SDK for one activity. The constructor registers the activity in a shared
 * static list, gets a progress dialog, enables SDK logging, prepares a directory on external
 * storage and, if that succeeds, initialises the SDK with a NaviInitCallback. On success that
 * callback applies the navigation settings. launchNavigator shows the dialog, builds start and end
 * route nodes and asks the SDK to plan. RoutePlanCallback then hides the dialog and opens the
 * guide activity. destroy tears down and unregisters the activity.
 */
package com.rennevel.smarkparking.navi;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NaviHelper {


    /**
     * Shared by every NaviHelper instance; RoutePlanCallback scans it so a second guide activity
     * is not opened.
     */
    public static List<Activity> activities = new LinkedList<>();

    /**
     * Set by prepareNaviDir and later passed to the SDK as its root directory; it stays null when
     * storage is not mounted.
     */
    private String sdcardDir = null;


    String authMessage = null;

    private BaiduNaviManager.TTSPlayStateListener ttsListener = new NaviTtsStateListener(this);
    private Handler handler = new NaviHandler(this);

    private boolean sdkNaviActive = true;
    private BaiduNaviCommonModule commonModule = null;
    private BNOuterTTSPlayerCallback ttsCallback = new TtsPlayerCallback(this);
    public Activity activity;

    
    Dialog loadingDialog;
    /**
     * 导航引擎
     *
     * @param activity
     */
    public NaviHelper(Activity activity) {
        this.activity = activity;
        activities.add(activity);
           
        loadingDialog = ProgressDialogs.showProgress(activity,"");
        BNOuterLogUtil.setLogSwitcher(true);

        // Init is skipped entirely when no storage directory is available, so the SDK is never
        // initialised in that case.
        if (this.prepareNaviDir()) {
            this.initNavi();
        }
    }

    /**
     * Returns false only when no storage path exists or mkdir throws; otherwise it returns true
     * whether the folder already existed or was just requested.
     */
    private boolean prepareNaviDir() {
        sdcardDir = this.getSdcardPath();
        if (sdcardDir != null) {
            File f = new File(sdcardDir, "LEBO_BAIDU_NAVI");
            if (!f.exists()) {
                try {
                    f.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;

        } else {
            return false;
        }
    }


    private void initNavi() {
        BaiduNaviManager.getInstance().init(this.activity, this.sdcardDir, "LEBO_BAIDU_NAVI", new NaviInitCallback(this), null, handler, null);

    }

    /**
     * The comparison is case-insensitive and accepts only the mounted state, so storage mounted
     * read-only yields null.
     */
    private String getSdcardPath() {
        String sdcardDir = null;
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory().toString();
        }

        return sdcardDir;
    }

    /**
     * Called only from NaviInitCallback.initSuccess, so settings are applied once the engine
     * reports a successful init.
     */
    final void applyNaviSettings() {
        BNaviSettingManager.setDayNightMode(2);
        BNaviSettingManager.setShowTotalRoadConditionBar(1);//是否显示全路况条
        BNaviSettingManager.setVoiceMode(1);//设置导航播报方式
        BNaviSettingManager.setPowerSaveMode(2);//设置省电模式
        BNaviSettingManager.setRealRoadCondition(1);//实时路况条
    }

    /**
     * Callers should invoke this when the activity ends; the removal keeps the shared activity
     * list from holding it.
     */
    public void destroy() {
        if (this.sdkNaviActive) {
            if (this.commonModule != null) {
                this.commonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
        
        activities.remove(this.activity);
    }

    /**
     * Shows the loading dialog first; the route callbacks hide it again.
     */
    public void launchNavigator(BNRoutePlanNode.CoordinateType type, LatLng from, LatLng to) {
    	
    	loadingDialog.show();
    	
        BNRoutePlanNode startNode = null;
        BNRoutePlanNode endNode = null;
        // Each case builds both nodes in the same coordinate type as the argument, passing
        // longitude before latitude with empty names.
        switch (type) {
            case GCJ02: {
                startNode = new BNRoutePlanNode(from.longitude, from.latitude, "", null, BNRoutePlanNode.CoordinateType.GCJ02);
                endNode = new BNRoutePlanNode(to.longitude, to.latitude, "", null, BNRoutePlanNode.CoordinateType.GCJ02);
                break;
            }
            case WGS84: {
                startNode = new BNRoutePlanNode(from.longitude, from.latitude, "", null, BNRoutePlanNode.CoordinateType.WGS84);
                endNode = new BNRoutePlanNode(to.longitude, to.latitude, "", null, BNRoutePlanNode.CoordinateType.WGS84);
                break;
            }
            case BD09_MC: {
                startNode = new BNRoutePlanNode(from.longitude, from.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09_MC);
                endNode = new BNRoutePlanNode(to.longitude, to.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09_MC);
                break;
            }
            case BD09LL: {
                startNode = new BNRoutePlanNode(from.longitude, from.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                endNode = new BNRoutePlanNode(to.longitude, to.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                break;
            }
            default:
                ;
        }

        // A type outside the four cases leaves both nodes null, and no route is requested.
        if (startNode != null && endNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<>();
            list.add(startNode);
            list.add(endNode);
            // The start node goes to the callback, which hands it on to the guide activity.
            BaiduNaviManager.getInstance().launchNavigator(this.activity, list, 1, true, new RoutePlanCallback(this, startNode));
        }
    }
}
