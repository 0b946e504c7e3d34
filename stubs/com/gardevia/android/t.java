/*
 * Stand-in for the analytics SDK's device helper, which no registry serves: the device's
 * ANDROID_ID, read through the context that g kept.
 */
package com.gardevia.android;

import android.provider.Settings;

final class t {
    static String a() {
        return Settings.Secure.getString(g.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
