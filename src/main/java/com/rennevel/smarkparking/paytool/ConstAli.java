package com.rennevel.smarkparking.paytool;

import java.util.Properties;

/**
 * Alipay settings (assets/pay.properties, ali_* keys); rsa_private is a PKCS#8 RSA key in Base64.
 */
public class ConstAli {
	public final String app_id, partner, seller, rsa_private;

	ConstAli(Properties setting) {
		app_id = setting.getProperty("ali_app_id");
		partner = setting.getProperty("ali_partner");
		seller = setting.getProperty("ali_seller");
		rsa_private = setting.getProperty("ali_rsa_private");
	}
}
