// Stand-in for the WeChat app's side of IWXAPI: a pay request comes back to the app's wxapi.WXPayEntryActivity with the answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

class LocalWXAPI implements IWXAPI {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";

    private final Context context;
    private final String appId;
    private boolean registered;

    LocalWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String id) {
        registered = appId.equals(id);
        return registered;
    }

    /** Only a pay request of the registered app is taken; its answer is delivered as WeChat does, by starting the entry activity. */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!registered || !(req instanceof PayReq) || !appId.equals(((PayReq) req).appId)) return false;
        String pkg = context.getPackageName();
        context.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(ERR_CODE, WXAPIFactory.paid ? 0 : -2)
                .putExtra(ERR_STR, WXAPIFactory.paid ? "" : "用户取消"));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, -1);
        resp.errStr = intent.getStringExtra(ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
