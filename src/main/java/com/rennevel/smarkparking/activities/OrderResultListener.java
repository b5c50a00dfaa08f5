/*
 * Handles the order reply on the pay-select screen and starts the chosen payment. It closes the
 * shared progress dialog, requires an order id and a positive fee, rounds the fee, then passes the
 * order to WechatPayTask for selectType 0 or PayHelper for 1; every failure becomes a toast.
 */
package com.rennevel.smarkparking.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.rennevel.sdk.datas.DataUtil.ResultOrder;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.BookManager.OnBookResultListener;
import com.rennevel.smarkparking.AppApplication;
import com.rennevel.smarkparking.dialogs.ProgressDialogs;
import com.rennevel.smarkparking.paytool.PayHelper;
import com.rennevel.smarkparking.paytool.WechatPayTask;
import com.rennevel.smarkparking.util.DeviceUtils;
import com.rennevel.smarkparking.wxapi.WXPayEntryActivity;
import com.ruilang.smarkparking.R;

class OrderResultListener extends OnBookResultListener<ResultOrder> {
	final String subject;
	final OrderStallPaySelectActivity activity;

	OrderResultListener(OrderStallPaySelectActivity orderStallPaySelectActivity, String subject) {
		super();
		activity = orderStallPaySelectActivity;
		this.subject = subject;
	}

	public void handleOrder(ResultOrder results) {
		if (activity.dlg != null && activity.dlg.isShowing())
			activity.dlg.dismiss();
		if (results.retCode == 0) {/*
									 * 获取订单成功
									 */
			if (results.data == null || results.data.size() <= 0) {/*
																	 * 获取订单失败
																	 */
				Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
			} else {
				// Only the first order in the list is used.
				String id = results.data.get(0).id;
				if (TextUtils.isEmpty(id) || activity.fee <= 0) {/*
																	 * 获取订单失败
																	 */
					Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT)
							.show();
				} else {
					// The rounded fee is written back to the activity, so later reads see it.
					activity.fee = DeviceUtils.roundTwoDecimals(activity.fee);
					if (activity.selectType == 0) {/* 微信支付 */
						WechatPayTask w = new WechatPayTask(activity, id);
						WXPayEntryActivity.enterTime = activity.getIntent().getStringExtra("");
						// Both descriptions are subject plus the login user id, the first also
						// prefixed with company_logo; the fee goes as whole cents, so 12.5 becomes
						// Math.round(1250.0) = "1250".
						w.pay(activity.getResources().getString(R.string.company_logo)
								+ subject
								+ AppApplication.getLoginUserId(), subject
								+ AppApplication.getLoginUserId(), (int) Math.round(activity.fee * 100) + "","");
					} else if (activity.selectType == 1) {/*
															 * 支付宝支付
															 */
						PayHelper p = new PayHelper(activity);
						// Here the fee is sent as a decimal string, so 12.5 stays "12.5".
						p.initPay(activity.getResources().getString(R.string.company_logo)
								+ subject
								+ AppApplication.getLoginUserId(), activity.fee + "", id,"");
					}
				}
				
			}
		} else if (results.retCode == -2 || results.retCode == -1) {
			// retCode -1 and -2 get the fixed indent_gain_fail text; other failures show the
			// server's message.
			Toast.makeText(activity.getApplicationContext(), R.string.indent_gain_fail, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), results.message,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBookStart() {
		// The progress dialog is created once on the activity, so handleOrder can dismiss it.
		if (activity.dlg == null)
			activity.dlg = ProgressDialogs.showProgress(activity, "");
		activity.dlg.show();
	}

	@Override
	public void onBookResult(ResultOrder result) {
		ResultOrder results = (ResultOrder) result;
		handleOrder(results);
	}

}
