/*
 * Tracks the device's location with the Baidu LocationClient every 10 seconds. From
 * reverse-geocoding results it posts the current city on EventBus and manages that city's offline
 * map. onCreate sets up MKOfflineMap, GeoCoder and LocationClient and takes a snapshot of the
 * known offline maps in localMapList. For the current city, onGetReverseGeoCodeResult either
 * resumes an unfinished map on Wi-Fi or asks LocationHandler to show a download dialog. That map
 * work runs only while AppApplication.isReady() is true, and the flag is cleared afterwards except
 * on the early-return paths.
 */
package com.rennevel.smarkparking.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.rennevel.sdk.Logger;
import com.rennevel.sdk.clients.BaseClient;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.LocationEvent;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 定位服务：定位当前所在城市，并检查、下载该城市的离线地图
 */
public class GetLocationService extends Service implements
        MKOfflineMapListener, OnGetGeoCoderResultListener {
    public static final String ACTION_UPDATE = "ACTION_OFFLINEMAP_UPDATE";
    public static final String ACTION_UPDATE_DIALOG = "ACTION_OFFLINEMAP_UPDATE_DIALOG";
    protected static final int SHOW_DOWNLOAD_MESSAGE_DIALOG = 1;
    protected static final String TAG = "GetLocationService";
    private static final int NOTIFY_ID = 0;
    /**
     * Static, and set to null in onDestroy after stopping.
     */
    static LocationClient mLocClient;
    Handler mHandler;
    CityIdReceiver mReciever;
    boolean isStop;
    MKOfflineMap mOffline = null;
    private NotificationManager mNotificationManager;
    /**
     * Read once in onCreate, so maps added later are not seen until the service is created again.
     */
    private ArrayList<MKOLUpdateElement> localMapList;
    private boolean isFirst = true;
    public LocationListener2 myListener = new LocationListener2(this);
    Notification mNotification;
    /**
     * 地理编码模块，用于定位之后进行，地址解析
     */
    GeoCoder mSearch = null;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate !");
        isStop = false;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mOffline = new MKOfflineMap();
        mOffline.init(this);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        localMapList = mOffline.getAllUpdateInfo();
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Location fixes are requested every 10000 ms, that is every 10 seconds, in Baidu "bd09ll"
        // latitude and longitude.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mHandler = new LocationHandler(this);

        // 导入离线地图
        mOffline.importOfflineData();

        mReciever = new CityIdReceiver(this);

        IntentFilter intentFilter = new IntentFilter(GetLocationService.ACTION_UPDATE);
        registerReceiver(mReciever, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy !");
        unregisterReceiver(mReciever);
        isStop = true;
        mOffline.destroy();
        mSearch.destroy();
        if (mLocClient != null)
            mLocClient.stop();
        mLocClient = null;
    }

    /**
     * 地理编码返回结果
     *
     * @param arg0
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
        String strInfo = "";
        // On success, shows the geocoded latitude and longitude in a long toast. A null or failed
        // result shows a fixed text instead.
        if (arg0 != null && arg0.error == ERRORNO.NO_ERROR) {
            strInfo = String.format("\u03b3\ufffd\u0223\ufffd%f \ufffd\ufffd\ufffd\u0223\ufffd%f",
                    arg0.getLocation().latitude,
                    arg0.getLocation().longitude);
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "onGetGeoCodeResult !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            // For download updates, state is passed to getUpdateInfo as a city id and that map's
            // progress ratio is logged.
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                // 处于下载状态
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                if (update != null) {
                    Logger.debug(TAG, "\ufffd\ufffd\ufffd\u0223\ufffd" + update.ratio);
                }
                break;
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                Logger.debug("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == ERRORNO.NO_ERROR) {
            EventBus.getDefault().post(new LocationEvent(result.getAddressDetail().city));
            // The ready flag gates the offline-map checks, so they run once per time the flag is
            // set, not on every location fix.
            if (AppApplication.isReady()) {
                if (localMapList != null && localMapList.size() != 0) {
                    // Each non-matching entry before a match runs its own city search and may
                    // queue its own dialog message. A later match clears them all with
                    // removeCallbacksAndMessages.
                    for (MKOLUpdateElement data : localMapList) {

                        // 如果包含该城市，就检查城市地图是否下载完成，如果未完成就继续下载，如果已完成就直接return
                        Logger.debug(TAG, "data.cityName = " + data.cityName + " result.getAddressDetail().city = " + result.getAddressDetail().city + " " + (data.cityName == result.getAddressDetail().city));
                        // equals compares the city names by content, unlike the == shown in the
                        // log line above, which compares references.
                        if (data.cityName.equals(result
                                .getAddressDetail().city)) {
                            Logger.debug(TAG, "have same cityname, map has downloaded!");
                            // 判断该城市离线地图是否下载完毕，如果未完，就在 wifi 下继续下载
                            if (data.ratio != 100) {
                                Logger.debug(TAG, "have undownloaded map! continue!");
                                if (BaseClient.getWifiConnectState(getApplicationContext()))
                                    mOffline.start(data.cityID);
                            }
                            // Drops any dialog messages queued earlier in this loop. It returns
                            // without clearing the ready flag, so the next result checks again.
                            mHandler.removeCallbacksAndMessages(null);
                            return;
                        }
                        // 如果这些离线地图都没有这个城市的，就查找
                        ArrayList<MKOLSearchRecord> records1 = mOffline
                                .searchCity(result.getAddressDetail().city);
                        if (records1 == null || records1.isEmpty()) {
                            mHandler.removeCallbacksAndMessages(null);
                            continue;
                        }
                        // 通知 Handler 显示下载离线地图的对话框
                        Message msg = new Message();
                        // LocationHandler gets the city name in obj, the city id in arg1 and the
                        // map size in arg2.
                        msg.what = SHOW_DOWNLOAD_MESSAGE_DIALOG;
                        msg.obj = result.getAddressDetail().city;
                        msg.arg1 = records1.get(0).cityID;
                        msg.arg2 = records1.get(0).size;
                        mHandler.sendMessage(msg);

                    }
                } else {
                    Logger.debug(TAG, result.getAddress());
                    Logger.debug(TAG, result.getAddressDetail().city);
                    ArrayList<MKOLSearchRecord> records1 = mOffline
                            .searchCity(result.getAddressDetail().city);
                    // With no local maps, the dialog is offered only when the search returns
                    // exactly one record. An empty or ambiguous result returns and leaves the
                    // ready flag set.
                    if (records1 == null || records1.size() != 1) {
                        return;
                    } else {
                        Message msg = new Message();
                        msg.what = SHOW_DOWNLOAD_MESSAGE_DIALOG;
                        msg.obj = result.getAddressDetail().city;
                        msg.arg1 = records1.get(0).cityID;
                        msg.arg2 = records1.get(0).size;
                        mHandler.sendMessage(msg);
                    }
                }
                // Clearing the flag stops later location fixes from repeating the offer until it
                // is set again.
                AppApplication.setReady(false);
            }

        } else {
            Logger.debug(TAG, "onGetReverseGeoCodeResult !");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NOT_STICKY means the system does not recreate the service after killing it. All the
        // setup lives in onCreate.
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
