/*
 * Callback pair for one HTTP exchange; TokenCheckCallback reads obj2 on success as the response
 * headers.
 */
package com.rennevel.sdk;

public interface ResponseCallback {
    void onFailure(int responseCode, byte[] body, Throwable error);

    void onSuccess(int responseCode, byte[] body, Object obj2);
}
