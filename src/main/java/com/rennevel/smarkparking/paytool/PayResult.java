package com.rennevel.smarkparking.paytool;

import java.util.Map;

/**
 * Alipay's answer to payV2: resultStatus ("9000" paid, "8000" being checked, others failed) and the
 * result text.
 */
public class PayResult {

	private final String resultStatus;
	private final String result;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
