/*
 * Fills a parking-info result from the response text through JsonExchangeUtil.json2ParkInfo. The
 * raw bytes are ignored and all field mapping happens in that helper.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.ParkingInfoManager.ResultParkInfo;

class ParkInfoParser implements DataParser<ResultParkInfo> {

    ParkInfoParser(ParkInfoRequest owner) {
        this.owner = owner;
    }

    final ParkInfoRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultParkInfo result) {
        result.data = JsonExchangeUtil.json2ParkInfo(responseText);
    }
}
