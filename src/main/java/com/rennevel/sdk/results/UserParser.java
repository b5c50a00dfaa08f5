/*
 * Stores JsonExchangeUtil.json2VUser of the result.data string into ResultVUser.data; retCode and
 * message come from BaseConverter.convert.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.datas.JsonExchangeUtil;
import com.rennevel.sdk.managers.LogInManager.ResultVUser;

class UserParser implements DataParser<ResultVUser> {
    final UserConverter converter;

    UserParser(UserConverter converter) {
        this.converter = converter;
    }

    @Override
    public void parse(byte[] body, String data, ResultVUser result) {
        result.data = JsonExchangeUtil.json2VUser(data);
    }
}
