/*
 * Fills a recharge-history result with the parsed records and the server's total count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.RechargeManager.ResultRechargeHistory;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeHistoryParser implements DataParser<ResultRechargeHistory> {

    RechargeHistoryParser(RechargeHistoryRequest owner) {
        this.owner = owner;
    }

    final RechargeHistoryRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultRechargeHistory result) throws JSONException {
        // The raw bytes are parsed only to read result.total; invalid JSON throws out of parse
        // before data is set.
        String ret = new String(responseBody);
        JSONObject jsonObject = new JSONObject(ret);
        result.data = JsonExchangeUtil
                .json2RechargeHistory(responseText);
        try {
            result.count = jsonObject.getJSONObject("result").getInt(
                    "total");
        } catch (Exception e) {
            e.printStackTrace();
            // If total is missing, count falls back to the number of records parsed from this
            // response; 20 parsed records give a count of 20.
            result.count = result.data.size();
        }
    }
}
