/*
 * Turns the server's update answer into the service's next step. A reply with ERR_NEW_VERSION and
 * a non-empty data list supplies the version, URL, description and force flag from its first
 * entry. If both the version and the URL are non-empty, it posts MESSEGE_CHECK_UPDATE. Otherwise
 * it broadcasts ACTION_UPDATE_FAIL and schedules MESSEGE_GET_UPDATE_VERSION. Any other reply also
 * retries after 30 seconds, but without the broadcast.
 */
package com.rennevel.smarkparking.services;

import android.content.Intent;
import android.text.TextUtils;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BannerManager.OnBannersResultListener;
import com.rennevel.sdk.managers.BannerManager.ResultUpdate;
import com.rennevel.smarkparking.errors.ErrorCode;

class BannerResultListener extends OnBannersResultListener<ResultUpdate> {
    final AutoDownloadApkService    service;
    BannerResultListener(AutoDownloadApkService service) {
        this.service = service;
    }

    @Override
    public void onBannersStart() {
    }

    @Override
    public void onBannersResult(ResultUpdate result) {
        handleResult(result);
    }

    public void handleResult(ResultUpdate resultUpdate) {
        // Only the first data entry is read, even if the server returns several.
        if (resultUpdate.retCode == ErrorCode.ERR_NEW_VERSION.code
                && resultUpdate.data != null
                && resultUpdate.data.size() != 0) {
            // 获取服务器上的最新版本和下载链接
            AutoDownloadApkService.versionCode = resultUpdate.data.get(0).getVersion();
            Logger.debug("AutoDownloadApkService", "versionCode = " + AutoDownloadApkService.versionCode);
            service.updateUrl = resultUpdate.data.get(0).getUploadurl();
            Logger.debug("AutoDownloadApkService", "updateUrl = " + service.updateUrl);
            AutoDownloadApkService.versionInfo = resultUpdate.data.get(0).getDes();
            // A true state makes download schedule the app's exit after opening the URL.
            service.isForceUpdate = resultUpdate.data.get(0).isState();

            // A null description becomes empty, so the "info" extra of the dialog broadcast is
            // never null.
            if (AutoDownloadApkService.versionInfo == null)
                AutoDownloadApkService.versionInfo = "";
            if (!TextUtils.isEmpty(AutoDownloadApkService.versionCode)
                    && !TextUtils.isEmpty(service.updateUrl)) {
                service.mHandler.sendEmptyMessage(AutoDownloadApkService.MESSEGE_CHECK_UPDATE);
            } else {
                Logger.debug("AutoDownloadApkService", "nothing is get from the given url!");
                service.sendBroadcast(new Intent(AutoDownloadApkService.ACTION_UPDATE_FAIL));
                service.mHandler.sendEmptyMessageDelayed(
                        AutoDownloadApkService.MESSEGE_GET_UPDATE_VERSION,
                        1000 * 30); // 30秒后重新获取更新信息
            }
        } else {
            service.mHandler.sendEmptyMessageDelayed(
                    AutoDownloadApkService.MESSEGE_GET_UPDATE_VERSION,
                    1000 * 30); // 30秒后重新获取更新信息

        }

    }
}
