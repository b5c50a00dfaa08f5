package com.rennevel.smarkparking.paytool;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sends a WeChat Pay request for a server order; the order id stands as the prepay id. The request
 * is signed with HMAC-SHA256 and the API key of the setting; WeChat answers in
 * wxapi.WXPayEntryActivity. subject, body, the fee in fen and attach describe the order the server
 * already holds; nothing here sends them.
 */
public class WechatPayTask {

	private final Activity activity;
	private final String orderId;

	public WechatPayTask(Activity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public void pay(String subject, String body, String totalFee, String attach) {
		ConstWX wx = ConstTool.getWXConst(activity);
		IWXAPI api = WXAPIFactory.createWXAPI(activity, wx.app_id);
		api.registerApp(wx.app_id);

		PayReq req = new PayReq();
		req.appId = wx.app_id;
		req.partnerId = wx.mch_id;
		req.prepayId = orderId;
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.sign = sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + wx.api_key, wx.api_key);

		if (!api.sendReq(req)) {
			Toast.makeText(activity, "调起支付失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** Upper-case hex HMAC-SHA256 of the sorted parameters. */
	private static String sign(String content, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
