/* Stand-in for the Alipay SDK's payment call (see README, stubs/alipay). The served SDK reaches Alipay's
   servers, which cannot be had here, so no payment completes: payV2 answers resultStatus 4000 (order
   payment failed), the unpaid answer. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** orderInfo is the signed order; callers run this off the main thread, as the SDK's blocking call needs. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
