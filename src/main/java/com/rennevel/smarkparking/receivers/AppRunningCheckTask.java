/*
 * Delayed callback that SystemMessageNotificationReceiver posts one second after moving the app's
 * task to front; it sends an ISAPPRUNNING_MESSAGE_ broadcast through that receiver's stored
 * context.
 */
package com.rennevel.smarkparking.receivers;

import android.content.Intent;

import com.rennevel.sdk.Logger;

class AppRunningCheckTask implements Runnable
{
	final SystemMessageNotificationReceiver recSysMessNoti;

	AppRunningCheckTask(SystemMessageNotificationReceiver systemmessagenotificationreceiver){
		recSysMessNoti = systemmessagenotificationreceiver;
	}

	@Override
	public void run()
	{
		Logger.debug("MsgNotificationReceiver","33333333333");
		Intent i=new Intent("ISAPPRUNNING_MESSAGE_");
		recSysMessNoti.context.sendBroadcast(i);
	}
}
