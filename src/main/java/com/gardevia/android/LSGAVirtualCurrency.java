/*
 * Reports a charge request "^pr", its success "^ps" and a reward "^v" through g.onEvent; the
 * success event passes only the order id string, not a map.
 */
package com.gardevia.android;

import java.util.HashMap;
import java.util.Map;

public class LSGAVirtualCurrency {

    /**
     * Optional fields are dropped when empty: currencyType is compared to CNY case-insensitively,
     * so "cny" is omitted while "USD" goes out as "t", and a virtualCurrencyAmount of 0 or less
     * leaves out "v".
     */
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("i", orderId);
        if (iapId != null && iapId.length() > 0) {
            data.put("f", iapId);
        }
        data.put("a", Double.toString(currencyAmount));
        if (currencyType != null && currencyType.length() > 0) {
            if (!currencyType.equalsIgnoreCase("CNY")) {
                data.put("t", currencyType);
            }
        }
        if (virtualCurrencyAmount > 0) {
            data.put("v", Double.toString(virtualCurrencyAmount));
        }
        if (paymentType != null && paymentType.length() > 0) {
            data.put("c", paymentType);
        }
        g.onEvent("^pr", data, true);
    }

    public static void onChargeSuccess(String orderId) {
        g.onEvent("^ps", orderId, true);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("r", reason);
        data.put("v", Double.toString(virtualCurrencyAmount));
        g.onEvent("^v", data, true);
    }
}
