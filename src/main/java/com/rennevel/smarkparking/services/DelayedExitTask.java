/*
 * Posted by download when the update is forced. It starts ExitActivity through the application
 * context in a new task that replaces any existing task.
 */
package com.rennevel.smarkparking.services;

import android.content.Intent;

import com.rennevel.smarkparking.activities.ExitActivity;

class DelayedExitTask implements Runnable{

    final AutoDownloadApkService    service;
    DelayedExitTask(AutoDownloadApkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Intent intent = new Intent(service.getApplicationContext(), ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        service.getApplicationContext().startActivity(intent);
    }

}
