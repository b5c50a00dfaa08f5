/*
 * Fills a monthly-card result with what JsonExchangeUtil.json2Monthcard builds from the response
 * text. The raw bytes are ignored and all mapping is left to that helper.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.MonthCardManager.ResultMonthcard;

class MonthCardParser implements DataParser<ResultMonthcard> {

    final MonthCardRequest owner;

    MonthCardParser(MonthCardRequest owner) {
        this.owner = owner;
    }

    @Override
    public void parse(byte[] responseBody, String responseText, ResultMonthcard result) {
        result.data = JsonExchangeUtil.json2Monthcard(responseText);
    }
}
