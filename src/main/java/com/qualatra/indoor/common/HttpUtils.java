/*
 * Posts Gson-serialized requests to routes under CommonUtil.API_URL and parses the JSON answers.
 * post returns the body or null, and read turns null or unparsable text into null. The two check
 * methods then replace null with a response whose returnCode is -1.
 */
package com.qualatra.indoor.common;

import com.qualatra.indoor.support.CheckVersionReq;
import com.qualatra.indoor.support.CheckVersionResp;
import com.qualatra.indoor.support.LocRecordReq;
import com.qualatra.indoor.support.VersionRequest;
import com.qualatra.indoor.support.VersionResponse;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking JSON calls to the indoor server at CommonUtil.API_URL, made from worker threads. They
 * never throw: a failed call answers returnCode -1.
 */
public class HttpUtils {

	public static CheckVersionResp checkApkVersion(CheckVersionReq req) {
		// Gson answers null for a null string, so both a failed request and a bad body end in the
		// -1 response.
		CheckVersionResp resp = read(post("/checkApkVersion", req), CheckVersionResp.class);
		if (resp == null) {
			resp = new CheckVersionResp();
			resp.returnCode = -1;
		}
		return resp;
	}

	public static VersionResponse checkMapVersion(VersionRequest req) {
		VersionResponse resp = read(post("/checkMapVersion", req), VersionResponse.class);
		if (resp == null) {
			resp = new VersionResponse();
			resp.returnCode = -1;
		}
		return resp;
	}

	/**
	 * The server's answer is read but ignored.
	 */
	public static void uploadLocRecord(LocRecordReq req) {
		post("/uploadLocRecord", req);
	}

	private static String post(String route, Object req) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(CommonUtil.API_URL + route).openConnection();
			// Waits at most 10 s to connect and 20 s for each read before the call gives up with
			// null.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// With doOutput set, getOutputStream makes the request a POST carrying the UTF-8 JSON
			// body.
			OutputStream os = conn.getOutputStream();
			os.write(CommonUtil.gson.toJson(req).getBytes("UTF-8"));
			os.close();
			InputStream is = conn.getInputStream();
			try {
				return IOUtils.toString(is, "UTF-8");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			CommonUtil.log(route + " failed: " + e);
			return null;
		} finally {
			// The connection is released on success and failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static <T> T read(String json, Class<T> type) {
		try {
			return CommonUtil.gson.fromJson(json, type);
		} catch (RuntimeException e) {
			CommonUtil.log("bad answer: " + json);
			return null;
		}
	}
}
