/*
 * Receives push broadcasts from the JPush SDK, logs them, and turns them into the app's own
 * broadcasts for SystemMessageNotificationReceiver. For a custom message, the JSON payload's
 * evnflag is compared with msg_type from the config.properties asset. Only when evnflag reaches
 * that level is a system notification shown and a forced-quit or ordinary-message broadcast sent.
 * Received notifications are forwarded as ordinary messages carrying their alert text, and opened
 * notifications trigger the notify action.
 */
package com.rennevel.smarkparking.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.rennevel.sdk.Logger;
import com.ruilang.smarkparking.R;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class LBJPushReceiver extends BroadcastReceiver {
	private String appKey;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reset on every broadcast, so a key from an earlier message never reaches the key check
		// below.
		appKey = "";
		Bundle bundle = intent.getExtras();
		Logger.debug("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.debug("JPush", "[MyReceiver] \ufffd\ufffd\ufffd\ufffdRegistration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] 接收到推送下来的自定义消息:" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			appKey = bundle.getString("cn.jpush.android.APPKEY");
			// Only messages with no app key, or with a key equal to the jpush_appkey string
			// resource, are processed; a message carrying another key is ignored.
			if (context.getResources().getString(R.string.jpush_appkey).equals(appKey) || TextUtils.isEmpty(appKey)) {
				handleMessageExtras(context, bundle);

				try {
					String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
					JSONObject jObj = new JSONObject(msg);
					// Any failure from here on, such as a non-JSON message, a missing evnflag or
					// message field, or a missing msg_type property, ends in the catch below and
					// drops the message with no notification or broadcast.
					String evnFlag = "" + jObj.getInt("evnflag");
					Properties properties = loadProperties(context, "config.properties");
					// Example: evnflag 2 and msg_type " 1 " (trimmed to 1) gives 2 >= 1, so the
					// message is shown; evnflag 0 against 1 is skipped silently. A null Properties
					// also skips it.
					if (null != properties && Integer.parseInt(evnFlag) >= Integer.parseInt(properties.getProperty("msg_type").trim())) {
						showNotification(context, jObj.getString("message"), context.getResources().getString(R.string.company_logo) + "停车");
						if (jObj.getString("message").equals("您的帐号已在另一台设备登录，您已被强制下线！"))// 被迫退出广播
						{
							Intent forceQuit = new Intent(SystemMessageNotificationReceiver.ENFORCE_QUITE_ACTION);
							context.sendBroadcast(forceQuit);
						} else// 其他消息
						{
							Intent msgToMainActivity = new Intent(SystemMessageNotificationReceiver.ENFORCE_OTHER_ACTION);
							msgToMainActivity.putExtra("msg", jObj.getString("message"));
							context.sendBroadcast(msgToMainActivity);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
			Logger.debug("JPush", "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa\ufffd\ufffdID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			// The notification's alert text is forwarded under the same ordinary-message action
			// used for custom messages.
			Intent forceQuit = new Intent(SystemMessageNotificationReceiver.ENFORCE_OTHER_ACTION);
			forceQuit.putExtra("msg", bundle.getString(JPushInterface.EXTRA_ALERT));
			context.sendBroadcast(forceQuit);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
			context.sendBroadcast(new Intent(SystemMessageNotificationReceiver.NOTIFY_ACTION));

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\u0575\ufffd\ufffd\ufffdRICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.warn("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

		} else {
			Logger.debug("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Returns null when the asset cannot be opened, because properties is created only after open
	 * succeeds; if load fails later, a partly filled or empty Properties is returned instead.
	 */
	private Properties loadProperties(Context context, String strFileName) {
		Logger.debug("prop", "loadFileConfig!");
		InputStream inputStream = null;
		Properties properties = null;
		try {
			inputStream = context.getAssets().open(strFileName);
			properties = new Properties();
			properties.load(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
		return properties;
	}

	private void handleMessageExtras(Context context, Bundle bundle) {
	}

	private void showNotification(Context context, String strNotification, String title) {
		NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		String logoName = context.getResources().getString(R.string.company_logo);
		builder.setTicker(logoName + "发来一条通知");
		builder.setContentTitle(title);
		builder.setContentText(strNotification);
		  builder.setAutoCancel(true);
		  if (Build.VERSION.SDK_INT < 21) {
			  builder.setSmallIcon(R.mipmap.app_icon);
		  }else{
			  builder.setSmallIcon(R.mipmap.ic_notification);
		  }
		
		PendingIntent pintent = null;
		// The forced-offline text gets the click-quit action, which the receiver ignores; other
		// text gets the notify action. Both use request code 1, but the different actions keep the
		// two PendingIntents apart.
		if (strNotification.equals("您的帐号已在另一台设备登录，您已被强制下线！") ){
			pintent = PendingIntent.getBroadcast(context, 1, new
					Intent(SystemMessageNotificationReceiver.CLICK_QUITE_ACTION), 0);
		}else {
			pintent = PendingIntent.getBroadcast(context, 1, new
					Intent(SystemMessageNotificationReceiver.NOTIFY_ACTION), 0);
		}
		builder.setContentIntent(pintent);
		// The test is strictly greater than 21, so API 21 itself gets no full-screen intent.
		if (Build.VERSION.SDK_INT > 21) {
			builder.setFullScreenIntent(pintent, true);
		}
		
		// -1 sets every default (sound, vibration and lights), the same value as
		// Notification.DEFAULT_ALL.
		builder.setDefaults(-1);
		Notification notification = builder.build();
		// The id is the current time in milliseconds cut to its low 32 bits, so successive
		// notifications get different ids and stack instead of replacing each other.
		nManager.notify((int) System.currentTimeMillis(), notification);
	}
	
	// 打印所有的 intent extra 数据
	private static String formatExtras(Bundle bundle) {
		// Each key is read with the getter for its type: notification id as int, connection flag
		// as boolean, the extra field expanded from JSON into one line per inner key, and
		// everything else as a string.
		StringBuilder extras = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				extras.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				extras.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra string is logged and skipped; a malformed one is caught below, so
				// building the log text does not stop onReceive.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						extras.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e("JPush", "Get message extra JSON error!");
				}

			} else {
				extras.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return extras.toString();
	}
}
