/*
 * Builds and holds the one Retrofit instance that the request clients in this package share, along
 * with helpers for request headers, TLS and network state. getDefaultClient creates an OkHttp
 * client on first use, and its interceptor passes every request through attachAuth. That client is
 * wrapped in Retrofit with the base URL from the config.properties asset, the string converter and
 * the RxJava call adapter. Subclasses create service proxies from that Retrofit and implement
 * execute. Each authenticated request reads the offset that setTimeOffset keeps in
 * SharedPreferences and uses it to shift the timestamp that gets signed.
 */
package com.rennevel.sdk.clients;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennevel.sdk.Logger;
import com.rennevel.sdk.PasswordUtil;
import com.rennevel.sdk.ResponseCallback;
import com.rennevel.sdk.SdkInstance;
import com.rennevel.sdk.datas.UrlUtil;
import com.ruilang.smarkparking.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public abstract class BaseClient {
	/**
	 * Seconds, used for both the connect and the read timeout of the shared OkHttp client; it is
	 * read only when that client is first built.
	 */
	private static long TIMEOUT = 15;

	private static final String TAG = "BaseClient";
	/**
	 * Shared by every subclass; getDefaultClient builds it once and every later call reuses it.
	 */
	private static Retrofit mClient;
	/**
	 * Filled on the first call to getLbCarSSLFactory and reused after that; it stays null if
	 * building the factory failed, so a later call tries again.
	 */
	private static SSLSocketFactory lbCarSSLFactory;// 用于验证https的连接

	/**
	 * Name of the SharedPreferences file that holds the request time offset.
	 */
	private final static String SHP_TAG = "LEBO_SDK_PUBLIC";
	private static final String ENCONDING = "utf-8";

	/** SSL连接相关配置 - 协议 */
	private static final String CLIENT_AGREEMENT = "TLS";// 使用协议
	/** SSL连接相关配置 - 授权管理的包 */
	private static final String CLIENT_KEY_MANAGER = "X509";// 密钥管理器
	/** SSL连接相关配置 - 密钥类型 */
	private static final String CLIENT_KEY_KEYSTORE = "BKS";// 密库，这里用的是BouncyCastle密库
	/** SSL连接相关配置 - 密钥密码 */
	private static final String CLIENT_KET_PASSWORD = "KEYSTORE_PASSWORD";// 密钥密码（这里要和生成密钥库的密码一样）
	/** SSL连接相关配置 - 解析授权的类型 */
	private static final String CLIENT_TRUST_KEYSTORE = "BKS";// 密库，这里用的是BouncyCastle密库
	/** SSL连接相关配置 - 授权相关 */
	private static final String CLIENT_TRUST_MANAGER = "X509";
	/** SSL连接相关配置 - 密钥密码 */
	private static final String CLIENT_TRUST_PASSWORD = "KEYSTORE_PASSWORD";// 密库密码

	/**
	 * Subclasses look up a method on their service proxy, call it with params and report the
	 * outcome to callback.
	 */
	public abstract void execute(ResponseCallback callback, Object... params);

	/**
	 * Returns a new request with headers added and leaves the original as it was. URLs containing
	 * "/unvld/" get only Token-Ring; every other URL also gets the signed timestamp and the login
	 * token headers.
	 */
	static Request attachAuth(Request original, Context context) {
		Logger.debug(TAG, "url = " + original.url().toString());

		if(!original.url().toString().contains("/unvld/")){
			Logger.debug(TAG, "add header!");
			// The stored offset is subtracted from the local clock, and 0 is used when none was
			// saved. Example: local time 1,000,000 ms and offset 2,000 give 998,000, which goes
			// into both the signed string and token-param, so the two carry the same value.
			long timeOffset = System.currentTimeMillis() - getTimeOffset(context);
			Logger.debug(TAG, "add headers");
			Logger.debug(TAG, "param = " + timeOffset);
			return original.newBuilder()
					.addHeader(
							"sign",
							PasswordUtil.sign("timestamp=" + timeOffset
									+ "&token=" + UrlUtil.getTokenId(context)))
					.addHeader("token-data",
							SdkInstance.getInstance(context).loadLoginState().tokenData)
					.addHeader("token-param", "" + timeOffset)
					.addHeader("Token-Ring",
							context.getResources().getString(R.string.token_ring))
					.build();
		}else{
			return original.newBuilder()
					.addHeader("Token-Ring",
							context.getResources().getString(R.string.token_ring))
					.build();
		}
	}

	/**
	 * Builds the shared Retrofit on the first call and returns the cached one after that. The
	 * interceptor keeps the context from that first call and uses it for every later request, so a
	 * context passed on a later call is not used.
	 */
	public static Retrofit getDefaultClient(final Context context) {
		if (mClient == null) {
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
					.readTimeout(TIMEOUT, TimeUnit.SECONDS)
					.addInterceptor(new Interceptor() {// 添加公共头信息的拦截器

								@Override
								public Response intercept(Chain chain)
										throws IOException {
									// Runs for each request, so the headers are computed at send
									// time and pick up a changed offset or login state.
									Request original = chain.request();
									return chain
											.proceed(attachAuth(original,
													context));
								}
							}).build();

			// Service methods built from this instance return Observable values through the RxJava
			// adapter, and StringConverterFactory reads their response bodies as String.
			mClient = new Retrofit.Builder()
					.baseUrl(UrlUtil.getBaseUrlFromPropertie(context,
							"config.properties"))
					.client(client)
					.addConverterFactory(StringConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.build();
		}

		return mClient;
	}

	/**
	 * Returns null only when the asset cannot be opened. If loading fails after that, the
	 * Properties object created before load is returned with whatever was read, and the stream is
	 * closed in either case.
	 */
	private static Properties loadFileConfig(Context context, String filename) {
		Logger.debug("prop", "loadFileConfig!");
		Properties prop = null;

		try {
			InputStream e = context.getAssets().open(filename);
			prop = new Properties();
			try {
				prop.load(e);
			} finally {
				e.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return prop;
	}

	/** 获取HTTPS连接 */
	private static SSLSocketFactory getLbCarSSLFactory(Context context) {
		// Once a factory is cached, nothing is rebuilt; otherwise the raw resource is chosen by
		// the type entry of config.properties.
		if (lbCarSSLFactory == null) {
			Properties config = loadFileConfig(context, "config.properties");
			// type为0时使用测试证书
			if (config.getProperty("type").equals("0")) {
				lbCarSSLFactory = getSSLSocketFactory(context,
						R.raw.lbcartest);
			}
			else {
				lbCarSSLFactory = getSSLSocketFactory(context,
						R.raw.lbcar);
			}
		}

		return lbCarSSLFactory;
	}

	/**
	 * 判断当前网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getNetConnectState(Context context) {
		// Returns false for a null context or when there is no active network; otherwise it
		// reports isAvailable of the active network.
		boolean isNetConnected = false;
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mActiveNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (mActiveNetworkInfo != null) {
				isNetConnected = mActiveNetworkInfo.isAvailable();
			}
		}
		return isNetConnected;
	}

	/** 获取SSLSocketFactory */
	protected static SSLSocketFactory getSSLSocketFactory(Context pContext,
			int pPrivateKeyID) {
		// The BKS resource is used only as a trust store. Key managers are passed as null, so no
		// client certificate is offered, and server chains are checked against that store. Any
		// failure is printed and null is returned.
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance(CLIENT_AGREEMENT);
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(CLIENT_TRUST_MANAGER);
			KeyStore trustKS = KeyStore.getInstance(CLIENT_TRUST_KEYSTORE);
			InputStream in = pContext.getResources().openRawResource(pPrivateKeyID);
			// Closed in finally so the raw resource stream is released even when the store's
			// password or format is rejected.
			try {
				trustKS.load(in, CLIENT_KET_PASSWORD.toCharArray());
			} finally {
				in.close();
			}
			tmf.init(trustKS);
			sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
			return sslContext.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the value saved by setTimeOffset, or 0 when nothing was saved.
	 */
	public static long getTimeOffset(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(SHP_TAG,
				Context.MODE_PRIVATE);
		return preferences.getLong("request_time_offset", 0);
	}

	/**
	 * 判断当前wifi是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getWifiConnectState(Context context) {
		// Returns false for a null context or when no Wi-Fi network info exists; otherwise it
		// reports isAvailable of that network.
		boolean isWifiConnected = false;
		if (context != null) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				isWifiConnected = mWiFiNetworkInfo.isAvailable();
			}
		}
		return isWifiConnected;
	}

	public static void setTimeOffset(Context context, long timeMillis) {
		SharedPreferences preferences = context.getSharedPreferences(SHP_TAG,
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the next getTimeOffset call already sees the new value.
		preferences.edit().putLong("request_time_offset", timeMillis).commit();
	}
}
