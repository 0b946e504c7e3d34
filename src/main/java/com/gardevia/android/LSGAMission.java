/*
 * Reports mission progress as "^t" events keyed by mission id "n", with state "s" set to "0" on
 * begin, "1" on completion and "2" on failure.
 */
package com.gardevia.android;

import java.util.HashMap;
import java.util.Map;

public class LSGAMission {

    public static void onBegin(String missionId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("n", missionId);
        data.put("s", "0");
        g.onEvent("^t", data, true);
    }

    public static void onCompleted(String missionId) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("n", missionId);
        data.put("s", "1");
        g.onEvent("^t", data, true);
    }

    public static void onFailed(String missionId, String cause) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("n", missionId);
        data.put("s", "2");
        // A null cause omits "e", but an empty string is still sent.
        if (cause != null) {
            data.put("e", cause);
        }
        g.onEvent("^t", data, true);
    }

}
