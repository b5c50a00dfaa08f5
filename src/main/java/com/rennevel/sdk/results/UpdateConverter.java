/*
 * Pairs ResultUpdate with UpdateParser, giving BaseConverter.convert the empty result to fill and
 * the parser it calls.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.BannerManager.ResultUpdate;

public class UpdateConverter extends BaseConverter<ResultUpdate> {

    public UpdateConverter() {
    }

    @Override
    public ResultUpdate createResult() {
        return newResult();
    }


    public ResultUpdate newResult() {
        return new ResultUpdate();
    }

    @Override
    protected DataParser<ResultUpdate> createParser() {
        return new UpdateParser(this);
    }


}
