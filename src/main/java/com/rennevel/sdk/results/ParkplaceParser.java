/*
 * Fills a parking-place result from the response text through JsonExchangeUtil.json2Parkplaces.
 * The raw bytes are ignored and all field mapping happens in that helper.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BookManager.ResultParkplace;

class ParkplaceParser implements DataParser<ResultParkplace> {

    ParkplaceParser(ParkplaceRequest owner) {
        this.owner = owner;
    }

    final ParkplaceRequest owner;

    @Override
    public void parse(byte[] responseBody, String responseText, ResultParkplace result) {
        result.data = JsonExchangeUtil.json2Parkplaces(responseText);
    }
}
