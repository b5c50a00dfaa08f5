/*
 * Stores JsonExchangeUtil.json2UpdateInfo of the result.data string into ResultUpdate.data; an
 * exception there is caught by BaseConverter.convert.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BannerManager.ResultUpdate;

class UpdateParser implements DataParser<ResultUpdate> {
    final UpdateConverter converter;

    UpdateParser(UpdateConverter converter) {
        this.converter = converter;
    }

    @Override
    public void parse(byte[] body, String data, ResultUpdate result) {
        result.data = JsonExchangeUtil.json2UpdateInfo(data);
    }
}
