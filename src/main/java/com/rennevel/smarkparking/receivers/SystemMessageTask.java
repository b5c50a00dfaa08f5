/*
 * Delayed task posted by SystemMessageNotificationReceiver for the maintenance notice; it
 * broadcasts ACTION_SYSTEM_MESSAGE with the receiver's pendingMessage, read when run rather than
 * when scheduled, as the title extra.
 */
package com.rennevel.smarkparking.receivers;

import android.content.Intent;

class SystemMessageTask implements Runnable
{
	final SystemMessageNotificationReceiver recSysMessNoti;

	SystemMessageTask(SystemMessageNotificationReceiver systemmessagenotificationreceiver){
		recSysMessNoti = systemmessagenotificationreceiver;
	}

	@Override
	public void run()
	{
        Intent systemMessage =new Intent("ACTION_SYSTEM_MESSAGE");
        systemMessage.putExtra("title", recSysMessNoti.pendingMessage);
        recSysMessNoti.context.sendBroadcast(systemMessage);
	}
}
