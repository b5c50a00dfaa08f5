/*
 * buildOrderParamMap gathers the order fields. buildOrderParam turns them into the sent text, and
 * getSign signs the same pairs. Both go through join, so the keys appear in one sorted order in
 * each. Only the sent text URL-encodes its values. The signed text and the signature's own value
 * are built separately and are not joined here.
 */
package com.rennevel.smarkparking.paytool.order;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.rennevel.smarkparking.paytool.Base64Codec;
import com.rennevel.sdk.datas.UrlUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the Alipay app-pay order string ("k=v&...", values URL-encoded, keys sorted) and its RSA2
 * (SHA256withRSA) signature "sign=...".
 */
public class OrderInfoUtil {

	/**
	 * PayHelper hands over its fields in this order: subject, the attach code ("1" parking fee,
	 * "2" month card, "4" recharge), the amount in yuan and the server's order id.
	 */
	public static Map<String, String> buildOrderParamMap(String appId, String subject, String attach, String totalAmount,
			String outTradeNo, Activity activity) {
		// The business fields form one JSON object, which travels as the single string value
		// biz_content.
		JsonObject biz = new JsonObject();
		// Alipay closes the order if it is still unpaid 30 minutes after creation.
		biz.addProperty("timeout_express", "30m");
		biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
		biz.addProperty("total_amount", totalAmount);
		biz.addProperty("subject", subject);
		biz.addProperty("out_trade_no", outTradeNo);
		// The attach code goes out as passback_params, which Alipay returns unchanged in its
		// notification.
		biz.addProperty("passback_params", attach);

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", appId);
		params.put("biz_content", biz.toString());
		params.put("charset", "utf-8");
		params.put("method", "alipay.trade.app.pay");
		params.put("notify_url", UrlUtil.getNotifyZFBBaseUrl(activity, UrlUtil.CONFIG_NAME));
		params.put("sign_type", "RSA2");
		// Formatted in the device's default time zone.
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		params.put("version", "1.0");
		return params;
	}

	public static String buildOrderParam(Map<String, String> params) {
		return join(params, true);
	}

	/** Signs the sorted, unencoded "k=v&..." with the PKCS#8 RSA key (Base64); "" when the key is unusable. */
	public static String getSign(Map<String, String> params, String rsaKey) {
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			// The key is Base64-decoded into a PKCS#8 spec. A key that does not parse raises a
			// GeneralSecurityException and leads to the "" return.
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(rsaKey))));
			signature.update(join(params, false).getBytes(StandardCharsets.UTF_8));
			// The Base64 signature can contain '+', '/' and '=', so it is URL-encoded before being
			// put after "sign=".
			return "sign=" + encode(Base64Codec.encode(signature.sign()));
		} catch (GeneralSecurityException e) {
			Log.e("OrderInfoUtil", "sign failed", e);
			// An empty string means no signature could be made.
			return "";
		}
	}

	private static String join(Map<String, String> params, boolean encode) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap sorts keys in String order: app_id, biz_content, charset, method,
		// notify_url, sign_type, timestamp, version.
		for (Map.Entry<String, String> param : new TreeMap<String, String>(params).entrySet()) {
			// '&' goes only between pairs, never before the first pair or after the last.
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(param.getKey()).append('=').append(encode ? encode(param.getValue()) : param.getValue());
		}
		return sb.toString();
	}

	private static String encode(String value) {
		try {
			// URLEncoder turns a space into '+' and ':' into %3A, so the timestamp "yyyy-MM-dd
			// HH:mm:ss" changes form in the sent text.
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
