/*
 * Base view callback that other view interfaces extend, reporting network errors.
 */
package com.qualatra.indoor.indoordata;

/**
 * 公共V接口，所有V可以继承此接口
 */
public interface CommonV {

    void onNetError();
}
