package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.interfaces.ResultListener;

/**
 * Both ResultListener callbacks are final and forward to the two abstract methods, so subclasses
 * implement only onVisitManageResult and onVisitManageStart.
 */
public abstract class VisitManager$OnVisitManageResultListener<T extends Result> implements ResultListener<T> {

    @Override
    public final void onResult(T result) {
        onVisitManageResult(result);
    }

    @Override
    public final void onStart() {
        onVisitManageStart();
    }

    public abstract void onVisitManageResult(T result);

    public abstract void onVisitManageStart();
}
