/*
 * Stand-in for the analytics SDK's internal base class, which no registry serves and whose
 * service cannot be reached: in place of the upload, each session start and end and each event
 * is written to android.util.Log under the tag "GARDEVIA", so that a run and a test read what
 * would have been sent.
 */
package com.gardevia.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public abstract class g {

    static final String TAG = "GARDEVIA";

    static Context context = null;

    abstract String b();

    public static void onResume(Activity activity) {
        context = activity.getApplicationContext();
        Log.i(TAG, "session start " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        context = activity.getApplicationContext();
        Log.i(TAG, "session end " + activity.getClass().getName());
    }

    static void onEvent(String id, Object data, boolean immediately) {
        Object sent = data instanceof Map ? new TreeMap<Object, Object>((Map<?, ?>) data) : data;
        Log.i(TAG, "event " + id + " " + sent);
    }
}
