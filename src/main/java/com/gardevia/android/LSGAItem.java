/*
 * Reports item purchases and uses as "^vc" and "^oc" events via g.onEvent, with item "i", count
 * "n" and, for purchases, price "p".
 */
package com.gardevia.android;

import java.util.HashMap;
import java.util.Map;

public class LSGAItem {
    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("i", item);
        data.put("n", Integer.toString(itemNumber));
        // Double.toString renders 5 as "5.0".
        data.put("p", Double.toString(priceInVirtualCurrency));
        g.onEvent("^vc", data, true);
    }

    public static void onUse(String item, int itemNumber) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("i", item);
        data.put("n", Integer.toString(itemNumber));
        g.onEvent("^oc", data, true);
    }
}
