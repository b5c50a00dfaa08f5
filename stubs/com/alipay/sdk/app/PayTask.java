// Stand-in for the Alipay SDK's PayTask; billing stand-in: without Alipay every payment is cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayTask {
    private static boolean paid;

    /** For tests only: true makes payments succeed (9000); the default (false) answers "user cancelled" (6001). */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public PayTask(Activity activity) {
    }

    /** Reads the signed order string ("k=v&...&sign=..."); an unsigned order fails (4000). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Uri order = Uri.parse("?" + orderInfo);
        Map<String, String> result = new LinkedHashMap<String, String>();
        String status;
        String answer = "";
        if (order.getQueryParameter("sign") == null) {
            status = "4000";
        } else if (!paid) {
            status = "6001";
        } else {
            status = "9000";
            try {
                JSONObject biz = new JSONObject(order.getQueryParameter("biz_content"));
                answer = new JSONObject().put("alipay_trade_app_pay_response", new JSONObject()
                        .put("code", "10000").put("app_id", order.getQueryParameter("app_id"))
                        .put("out_trade_no", biz.optString("out_trade_no"))
                        .put("total_amount", biz.optString("total_amount"))).toString();
            } catch (Exception e) {
                answer = "{}";
            }
        }
        result.put("resultStatus", status);
        result.put("result", answer);
        result.put("memo", status.equals("6001") ? "用户中途取消" : status.equals("4000") ? "订单支付失败" : "");
        return result;
    }
}
