/*
 * Final response callback that turns raw HTTP outcomes into result objects for a ResultListener.
 * Both paths look up a converter for the listener in ConverterRegistry and hand the converted
 * result straight to listener.onResult. The body is logged when it is present.
 */
package com.rennevel.sdk;

import com.rennevel.sdk.managers.interfaces.ResultListener;
import com.rennevel.sdk.results.BaseConverter;
import com.rennevel.sdk.results.ConverterRegistry;

public class ExecuteResultCallback implements ResponseCallback {

    public ExecuteResultCallback(ResultListener listener) {

        this.listener = listener;

    }

    private ResultListener listener;

    @Override
    public void onFailure(int responseCode, byte[] body, Throwable error) {
        if (null != body)
            Logger.debug(Executer.TAG, "ExecuteImpl onFailure = " + new String(body));

        // convertError receives only the status code and a body that may be null; the throwable is
        // not passed on.
        listener.onResult(ConverterRegistry.getInstance().findConverter(listener).convertError(responseCode, body));
    }

    @Override
    public void onSuccess(int responseCode, byte[] body, Object obj2) {
        if (null != body)
            Logger.debug(Executer.TAG, "ExecuteImpl onSuccess = " + new String(body));
        BaseConverter instance = ConverterRegistry.getInstance().findConverter(listener);
        listener.onResult(instance.convert(responseCode, body));
    }
}
