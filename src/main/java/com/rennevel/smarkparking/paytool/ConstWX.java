package com.rennevel.smarkparking.paytool;

import java.util.Properties;

/**
 * WeChat Pay settings (assets/pay.properties, wx_* keys): app id, merchant id and the API key that
 * signs a pay request.
 */
public class ConstWX {
	public final String app_id, mch_id, api_key;

	ConstWX(Properties setting) {
		app_id = setting.getProperty("wx_app_id");
		mch_id = setting.getProperty("wx_mch_id");
		api_key = setting.getProperty("wx_api_key");
	}
}
