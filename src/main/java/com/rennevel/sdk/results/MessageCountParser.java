/*
 * Reads the unread-message count from the newscount field of the first element of result.data in
 * the JSON response.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.MessageManager.ResultMsgCount;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCountParser implements DataParser<ResultMsgCount> {

    MessageCountParser(MessageCountRequest owner) {
        this.owner = owner;
    }

    final MessageCountRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultMsgCount result) throws JSONException {
        // Parses the raw bytes, not responseText. Invalid JSON throws JSONException out of parse,
        // while a missing field below only sets count to -1.
        String ret = new String(responseBody);
        JSONObject jsonObject = new JSONObject(ret);
        // 获取消息数量
        try {
            result.count = jsonObject.getJSONObject("result")
                    .getJSONArray("data").getJSONObject(0).getInt("newscount");
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks a count that could not be read, kept apart from a real 0.
            result.count = -1;
        }
    }
}
