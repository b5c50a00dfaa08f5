/*
 * Turns the Alipay pay result into UI feedback on the handler's thread. A message whose what is
 * SDK_PAY_FLAG carries the raw result map from PayRunnable. That map is wrapped in PayResult, and
 * its status string selects success, pending or failure handling on the helper's activity. Other
 * message codes are ignored.
 */
package com.rennevel.smarkparking.paytool;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.smarkparking.activities.PaySuccessActivity;
import com.rennevel.smarkparking.activities.PayFailedEvent;
import com.rennevel.smarkparking.receivers.SystemMessageNotificationReceiver;
import com.ruilang.smarkparking.R;
import de.greenrobot.event.EventBus;

import java.util.Map;

class PayHandler extends Handler
{
	final PayHelper
			helper;

	PayHandler ( PayHelper _helper )
	{
		helper	=	_helper;
	}

	@Override
	public void
			handleMessage ( Message msg )
	{
		switch ( msg.what )
		{
			case	PayHelper.SDK_PAY_FLAG:
			{
				// The cast is unchecked because PayRunnable puts the map returned by payV2 into
				// msg.obj.
				@SuppressWarnings("unchecked") PayResult
						payResult = new PayResult((Map<String, String>) msg.obj);

				String
						resultInfo	=	payResult.getResult();
				String
						resultStatus	=	payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals ( resultStatus, "9000" ))
				{
					Toast.makeText(helper.activity, R.string.pay_success, Toast.LENGTH_SHORT). show();
					// Result code 1 marks success for the caller and 2 below marks failure. The
					// pending case sets neither and leaves the activity open.
					helper.activity.setResult ( 1 );
					helper.activity.finish ();
					helper.activity.startActivity(new Intent(helper.activity, PaySuccessActivity.class));
				}
				else if (TextUtils.equals ( resultStatus, "8000" ))
				{
					// 判断resultStatus 为"8000"则代表支付结果正在查询
					Toast.makeText(helper.activity, R.string.pay_checking, Toast.LENGTH_SHORT).show();
				}
				else
				{
					// 支付失败
					SystemMessageNotificationReceiver.firstActivityShown = false;
					// The flag cleared above is the one PayRunnable set before calling payV2. The
					// success and pending paths leave it set.
					Toast.makeText(helper.activity, R.string.pay_fail, Toast.LENGTH_SHORT).show();
					helper.activity.setResult ( 2 );
					EventBus.getDefault().post(new PayFailedEvent());
				}
				break;
			}
			default:break;
		}
	}
}
