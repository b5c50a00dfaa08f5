package com.rennevel.sdk.managers.interfaces;

import com.rennevel.sdk.datas.Result;

/**
 * Implemented by every manager's OnXxxResultListener. Executer calls onResult with the converted
 * response.
 */
public interface ResultListener<T extends Result> {
    void onStart();

    void onResult(T t);
}
