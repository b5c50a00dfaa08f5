/*
 * Runs the blocking Alipay payV2 call off the UI thread and posts its result map to the helper's
 * handler as an SDK_PAY_FLAG message.
 */
package com.rennevel.smarkparking.paytool;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.rennevel.smarkparking.receivers.SystemMessageNotificationReceiver;

import java.util.Map;

class PayRunnable implements Runnable
{
	final PayHelper
			helper;
	final String
			payInfo;

	PayRunnable ( PayHelper _helper, String	_payInfo )
	{
		helper	=	_helper;
		payInfo	=	_payInfo;
	}

	@Override
	public void run ()
	{
		// 构造PayTask 对象
		PayTask
				aliPay	=	new PayTask(helper.activity);
		// 调用支付接口，获取支付结果
		SystemMessageNotificationReceiver.firstActivityShown = true;
		// The flag set just above stays true unless PayHandler takes the failure path, which
		// clears it.
		Map<String, String>
				result	=	aliPay.payV2 ( payInfo, true );
		Log.i ( "msp", result.toString() );

		Message
				msg	=	new Message ();
		msg.what	=	PayHelper.SDK_PAY_FLAG;
		msg.obj		=	result;
		helper.handler.sendMessage ( msg );
	}
}
