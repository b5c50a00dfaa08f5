/*
 * Carries out each step of the update flow on the handler's thread, so work started from other
 * threads, such as UpdateCheckThread, comes back here as messages. MESSEGE_GET_UPDATE_VERSION
 * queries the server and MESSEGE_CHECK_UPDATE starts the comparison thread.
 * MESSEGE_SHOW_UPDATE_DIALOG broadcasts ACTION_UPDATE_DIALOG, and code 4 opens the download URL.
 * Unknown codes are ignored.
 */
package com.rennevel.smarkparking.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennevel.sdk.Logger;
import com.rennevel.smarkparking.storage.StoragePaths;

import java.io.File;

class UpdateHandler extends Handler {
    final AutoDownloadApkService    service;

    UpdateHandler(AutoDownloadApkService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case AutoDownloadApkService.MESSEGE_CHECK_UPDATE:
                service.checkUpdate();
                break;
            case AutoDownloadApkService.MESSEGE_GET_UPDATE_VERSION:
                service.getUpdateVersion();
                break;
            case AutoDownloadApkService.MESSEGE_SHOW_UPDATE_DIALOG:
                Logger.debug("AutoDownloadApkService", "MESSEGE_SHOW_UPDATE_DIALOG");
                Intent intent = new Intent(AutoDownloadApkService.ACTION_UPDATE_DIALOG);
                // The extras come from the static fields and the force flag that
                // BannerResultListener last stored.
                intent.putExtra("version", AutoDownloadApkService.versionCode);
                intent.putExtra("info", AutoDownloadApkService.versionInfo);
                intent.putExtra("isForce", service.isForceUpdate);
                service.sendBroadcast(intent);
                break;
            // MESSAGE_DO_UPDATE is private in AutoDownloadApkService, so it cannot be named from
            // this class and its value is written out.
            case 4: // MESSAGE_DO_UPDATE
                service.download(
                        service.updateUrl,
                        new File(StoragePaths.FILE_DIR),
                        service.getApplicationContext());
                break;
        }
    }
}
