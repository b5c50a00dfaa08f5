/*
 * Pairs ResultBanner with BannerParser; ConverterRegistry picks it when a caller's first type
 * argument is ResultBanner and no earlier registered converter creates that class.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.BannerManager.ResultBanner;

public class BannerConverter extends BaseConverter<ResultBanner> {
    public BannerConverter() {
    }

    @Override
    public ResultBanner createResult() {
        return newResult();
    }


    public ResultBanner newResult() {
        return new ResultBanner();
    }

    @Override
    protected DataParser<ResultBanner> createParser() {
        return new BannerParser(this);
    }


}
