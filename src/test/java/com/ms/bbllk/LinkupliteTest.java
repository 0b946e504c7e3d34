/*
 * Robolectric tests of the game's launcher activity and the NativeHelper bridge, checked through
 * what the activity logs under the tag game for each call into the native side. They cover the
 * device id kept across launches, the exit prompt and its two buttons, window focus, the
 * manifest's version and channel values, and opening a URL. The public log helper here is shared
 * with PaymentTest and AnalyticsTest.
 */
package com.ms.bbllk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evrador.utils.NativeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkupliteTest {

    /** The messages logged under a tag: "game" for what the native game was told, "GARDEVIA" for analytics. */
    public static List<String> log(String tag) {
        // Keeps only each item's message, in logging order, so callers can compare whole lists
        // with equals.
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void launchResumesAndKeepsTheDeviceIdAcrossLaunches() {
        ActivityController<linkuplite> first = Robolectric.buildActivity(linkuplite.class).setup();
        assertTrue(first.get().isResumed());
        String id = NativeHelper.nativeGetOpenUDID();
        assertFalse(id.isEmpty());
        // The first launch is paused, stopped and destroyed before the second, so the id must
        // outlive that activity instead of living in it.
        first.pause().stop().destroy();

        Robolectric.buildActivity(linkuplite.class).setup();
        assertEquals(id, NativeHelper.nativeGetOpenUDID());
    }

    @Test
    public void exitPromptConfirmsOrCancelsThroughTheNativeSide() {
        Robolectric.buildActivity(linkuplite.class).setup();

        NativeHelper.sendCloseAppMessage();
        // The main looper is idled after each step so that queued work, the dialog and each
        // button's answer, has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("nativeCloseApp"), log("game"));

        NativeHelper.sendCloseAppMessage();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The log keeps both answers in order, so the cancel appends nativeCancelCloseApp after
        // the earlier nativeCloseApp.
        assertEquals(List.of("nativeCloseApp", "nativeCancelCloseApp"), log("game"));
    }

    @Test
    public void windowFocusReachesTheNativeSide() {
        Robolectric.buildActivity(linkuplite.class).setup().windowFocusChanged(true).windowFocusChanged(false);
        // Each focus change is passed on with its flag, true then false, in call order.
        assertEquals(List.of("nativeOnWindowFocusChanged true", "nativeOnWindowFocusChanged false"), log("game"));
    }

    @Test
    public void versionAndChannelsComeFromTheManifest() {
        Robolectric.buildActivity(linkuplite.class).setup();
        // These values come from the test manifest: version code 1 and version name 1.0, plus the
        // pay channel, order channel and pay SDK names.
        assertEquals(1, NativeHelper.getVersionCode());
        assertEquals("1.0", NativeHelper.getVersionName());
        assertEquals("pay_channel_default", NativeHelper.getPayChannel());
        assertEquals("ga_channel_default", NativeHelper.getOrderChannelId());
        assertEquals("skypay", NativeHelper.getPaySDK());
    }

    @Test
    public void openURLStartsAViewIntent() {
        linkuplite game = Robolectric.buildActivity(linkuplite.class).setup().get();
        NativeHelper.openURL("http://localhost/more-games");
        // The view intent is started from the game activity, which is why the game's shadow
        // records it.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://localhost/more-games"), started.getData());
    }
}
