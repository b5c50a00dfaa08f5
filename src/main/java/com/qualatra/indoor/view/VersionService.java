/*
 * Mirrors the static StartActivity.loading_process percentage in notification 0. Each start builds
 * the notification and its RemoteViews, then posts a polling loop on the service's handler. The
 * loop redraws the notification every 500 ms until the value reaches 100, then cancels it and
 * stops the service.
 */
package com.qualatra.indoor.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.qualatra.indoor.R;
import com.qualatra.indoor.StartActivity;

/**
 * Shows the APK download progress (StartActivity.loading_process) in notification 0 until it
 * reaches 100%.
 */
public class VersionService extends Service {
	public static NotificationManager notificationMrg;
	private final Handler handler = new Handler();
	private Notification.Builder builder;
	private RemoteViews views;

	/**
	 * For example, 40 redraws "40%" and polls again in 500 ms; 100 cancels the notification and
	 * calls stopSelf.
	 */
	private final Runnable update = new Runnable() {
		@Override
		public void run() {
			int percent = StartActivity.loading_process;
			views.setTextViewText(R.id.n_text, percent + "%");
			views.setProgressBar(R.id.n_progress, 100, percent, false);
			notificationMrg.notify(0, builder.build());
			if (percent < 100) {
				handler.postDelayed(this, 500);
			} else {
				notificationMrg.cancel(0);
				stopSelf();
			}
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// From API 26 a notification needs a channel, so a low-importance channel is created and
		// the builder bound to it.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationMrg.createNotificationChannel(new NotificationChannel("indoor_update", "更新",
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "indoor_update");
		} else {
			builder = new Notification.Builder(this);
		}
		views = new RemoteViews(getPackageName(), R.layout.nav_notification_version);
		builder.setSmallIcon(android.R.drawable.stat_sys_download).setContent(views).setOngoing(true);
		// Removing first keeps a repeated start from running two loops at once.
		handler.removeCallbacks(update);
		handler.post(update);
		// The service is not recreated if the system kills it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stops the loop so it does not touch the notification after the service is gone.
		handler.removeCallbacks(update);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
