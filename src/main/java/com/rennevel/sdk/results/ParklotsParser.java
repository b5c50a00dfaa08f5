/*
 * Fills a parking-lots result from the response text through JsonExchangeUtil.json2ParklotsInfo.
 * The raw bytes are ignored and all field mapping happens in that helper.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.ParkinglotsManager.ResultParklots;

class ParklotsParser implements DataParser<ResultParklots> {

    ParklotsParser(ParklotsRequest owner) {
        this.owner = owner;
    }

    final ParklotsRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultParklots result) {
        result.data = JsonExchangeUtil.json2ParklotsInfo(responseText);
    }
}
