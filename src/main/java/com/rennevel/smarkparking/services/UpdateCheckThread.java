/*
 * Runs the version comparison off the main thread and reports back through the service's handler.
 * A newer server version posts MESSEGE_SHOW_UPDATE_DIALOG at once. Otherwise MESSEGE_CHECK_UPDATE
 * is posted again 20 minutes later, which is 1000 * 60 * 20 ms. If isUpdate throws, the exception
 * is only printed and no further check is scheduled.
 */
package com.rennevel.smarkparking.services;

import com.rennevel.sdk.Logger;

class UpdateCheckThread extends Thread {

    final AutoDownloadApkService    service;

    UpdateCheckThread(AutoDownloadApkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        Logger.debug("AutoDownloadApkService", "checkUpdate start!");
        try {
            if (service.isUpdate(service.getVersion(), AutoDownloadApkService.versionCode)) {
                service.mHandler.sendEmptyMessage(AutoDownloadApkService.MESSEGE_SHOW_UPDATE_DIALOG);
            } else {
                service.mHandler.sendEmptyMessageDelayed(
                        AutoDownloadApkService.MESSEGE_CHECK_UPDATE,
                        1000 * 60 * 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
