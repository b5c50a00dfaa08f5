/*
 * Only the result.data string feeds JsonExchangeUtil.json2Banners, whose output becomes
 * ResultBanner.data; retCode and message were already set by BaseConverter.convert before this
 * runs.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.BannerManager.ResultBanner;

class BannerParser implements DataParser<ResultBanner> {
    final BannerConverter converter;

    BannerParser(BannerConverter converter) {
        this.converter = converter;
    }

    @Override
    public void parse(byte[] body, String data, ResultBanner result) {
        result.data = JsonExchangeUtil.json2Banners(data);
    }
}
