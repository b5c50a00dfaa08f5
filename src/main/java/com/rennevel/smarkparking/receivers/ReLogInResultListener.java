/*
 * Ends the forced-logout path: once LogInManager reports the logout result, whatever it contains,
 * MainActivity is started with the NOTIFICATION_RELOG extra set to true.
 */
package com.rennevel.smarkparking.receivers;

import android.content.Context;
import android.content.Intent;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.LogInManager;
import com.rennevel.smarkparking.MainActivity;

class ReLogInResultListener extends LogInManager.OnLogInResultListener<Result>
{
	final SystemMessageNotificationReceiver recSysMessNoti;
	final Context context;

	ReLogInResultListener(SystemMessageNotificationReceiver systemmessagenotificationreceiver, Context context1){
		recSysMessNoti = systemmessagenotificationreceiver;
		context = context1;
	}

	@Override
	public void onLogInResult(Result result)
	{
		Intent forceQuit =new Intent(context, MainActivity.class);
		// NEW_TASK is needed to start an activity from the non-activity context passed in by the
		// receiver; CLEAR_TOP removes activities above an existing MainActivity.
		forceQuit.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		forceQuit.putExtra("NOTIFICATION_RELOG", true);
		context.startActivity(forceQuit);
	}

	@Override
	public void onLogInStart()
	{
	}
}
