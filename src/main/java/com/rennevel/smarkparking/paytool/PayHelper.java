/*
 * Drives an Alipay payment for one activity. initPay stores the order fields and loads the Alipay
 * constants. If partner, seller and private key are present, it calls startPay, which builds and
 * signs the order string and hands it to PayRunnable on a new thread. The result comes back
 * through the PayHandler created with this helper. startPay reads aliConst, so initPay must have
 * run first.
 */
package com.rennevel.smarkparking.paytool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rennevel.smarkparking.paytool.order.OrderInfoUtil;

import java.util.Map;

public class PayHelper
{
	static final int
			SDK_PAY_FLAG	=	1;

	Activity
			activity;
	String
			notifyUrl;
	ConstAli
			aliConst;
	String
			orderSubject;
	String
			orderBody;
	String
			orderAmount;

	/**
	 * A Handler built with no Looper argument binds to the constructing thread's Looper. The
	 * helper must therefore be created on a thread that has one, normally the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler
			handler	=	new PayHandler ( this );

	public PayHelper ( Activity _activity )
	{
		activity	=	_activity;
	}

	public void
			startPay ()
	{
		String
				sign;

		Log.d ( "zy", "rsa set = " + !TextUtils.isEmpty( aliConst.rsa_private ) );
		// Missing settings open a dialog whose button finishes the activity instead of starting a
		// payment.
		if ( TextUtils.isEmpty(aliConst.app_id) || TextUtils.isEmpty( aliConst.rsa_private ) )
		{
			new	AlertDialog.Builder(activity)
					.setTitle("警告")
					.setMessage("需要配置APPID | RSA_PRIVATE")
					.setPositiveButton( "确定", new CancelClickListener ( this ) )
					.show();
		}
		else
		{
			Map<String, String>
					params;

			params	=	OrderInfoUtil.buildOrderParamMap ( aliConst.app_id, orderSubject, notifyUrl, orderBody, orderAmount, activity );
			String
					orderParam;

			orderParam	=	OrderInfoUtil.buildOrderParam ( params );
			String
					orderInfo;

			sign	=	OrderInfoUtil.getSign ( params, aliConst.rsa_private );
			orderInfo	=	orderParam + "&" + sign;

			Runnable
					payRunnable	=	new PayRunnable ( this, orderInfo );
			Thread
					payThread	=	new	Thread ( payRunnable );
			payThread.start ();
		}
	}

	public void
			initPay ( String _orderSubject, String _orderBody, String _orderAmount, String _notifyUrl )
	{
		orderSubject	=	_orderSubject;
		orderBody		=	_orderBody;
		orderAmount		=	_orderAmount;
		notifyUrl		=	_notifyUrl;

		ConstTool
				tool	=	new	ConstTool ();

		aliConst	=	tool.getAliConst ( activity );

		if ( TextUtils.isEmpty(aliConst.partner) || TextUtils.isEmpty(aliConst.seller) || TextUtils.isEmpty(aliConst.rsa_private) )
		{
			Toast.makeText(activity, "初始化支付失败", Toast.LENGTH_SHORT).show();
		}
		else
		{
			startPay ();
		}
	}

}
