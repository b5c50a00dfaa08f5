/*
 * Fills the history of payments made for others from the response text through
 * JsonExchangeUtil.json2PayForOtherHis. The raw bytes are ignored and all field mapping happens in
 * that helper.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.PayForAnotherManager.ResultPayAnotherHis;

class PayAnotherHistoryParser implements DataParser<ResultPayAnotherHis> {

    PayAnotherHistoryParser(PayAnotherHistoryRequest owner) {
        this.owner = owner;
    }

    final PayAnotherHistoryRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultPayAnotherHis result) {
        result.data = JsonExchangeUtil
                .json2PayForOtherHis(responseText);
    }
}
