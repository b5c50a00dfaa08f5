/*
 * Pairs ResultVUser with UserParser; ConverterRegistry calls createResult on each registered
 * converter to match a caller's type argument.
 */
package com.rennevel.sdk.results;

import com.rennevel.sdk.managers.LogInManager.ResultVUser;

public class UserConverter extends BaseConverter<ResultVUser> {
    public UserConverter() {
    }

    @Override
    public ResultVUser createResult() {
        return newResult();
    }


    public ResultVUser newResult() {
        return new ResultVUser();
    }

    @Override
    protected DataParser<ResultVUser> createParser() {
        return new UserParser(this);
    }


}
