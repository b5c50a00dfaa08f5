/*
 * Fills a private-message result with the parsed message list and the server's total count.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MessageManager.ResultPMessages;

import org.json.JSONException;
import org.json.JSONObject;

class PrivateMessageParser implements DataParser<ResultPMessages> {

    PrivateMessageParser(PrivateMessageRequest owner) {
        this.owner = owner;
    }

    final PrivateMessageRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultPMessages result) throws JSONException {
        // The raw bytes are parsed only to read result.total; invalid JSON throws out of parse
        // before data is set.
        String ret = new String(responseBody);
        JSONObject jsonObject = new JSONObject(ret);
        result.data = JsonExchangeUtil
                .json2MsgPmessage(responseText);
        try {
            result.count = jsonObject.getJSONObject("result").getInt(
                    "total");
        } catch (Exception e) {
            e.printStackTrace();
            // If total is missing, count falls back to the number of messages parsed from this
            // response; 10 parsed messages give a count of 10.
            result.count = result.data.size();
        }
    }
}
