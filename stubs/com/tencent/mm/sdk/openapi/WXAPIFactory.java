// Stand-in for the WeChat SDK's WXAPIFactory; billing stand-in: without WeChat every payment is cancelled by the user.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    static boolean paid;

    /** For tests only: true makes payments succeed; the default (false) answers "user cancelled". */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(context, appId);
    }
}
