/*
 * Robolectric tests of the analytics calls the game makes, read back from what g logs under the
 * tag GARDEVIA instead of sending. They cover session start and end from the activity's resume and
 * pause, the account report and its delayed merge of setters, item, mission and currency events
 * with their keys, and the device id. Map events print with sorted keys because g.onEvent copies
 * each map into a TreeMap, so i comes before n and n before s.
 */
package com.gardevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.ms.bbllk.LinkupliteTest;
import com.ms.bbllk.linkuplite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** What the analytics stand-in would have sent, as it logs it under the tag "GARDEVIA". */
    private static List<String> sent() {
        return LinkupliteTest.log("GARDEVIA");
    }

    @Test
    public void gameResumeAndPauseGiveTheSession() {
        ActivityController<linkuplite> game = Robolectric.buildActivity(linkuplite.class).setup();
        game.pause();
        // setup() creates, starts and resumes the game, and pause() ends the session; g names the
        // activity class in both lines.
        assertEquals(List.of("session start com.ms.bbllk.linkuplite", "session end com.ms.bbllk.linkuplite"), sent());
    }

    // The account is shared by the whole game, so what earlier tests set may stand beside these values.
    @Test
    public void setAccountReportsAtOnceAndRejectsAnEmptyId() {
        // The same id given twice must return equal accounts, and the log below must still hold
        // only one report for the pair.
        assertEquals(LSGAAccount.setAccount("p1"), LSGAAccount.setAccount("p1"));
        assertNull(LSGAAccount.setAccount(""));
        List<String> sent = sent();
        assertEquals(2, sent.size());
        assertTrue(sent.get(0), sent.get(0).matches("event \\^u \\{(.*, )?i=p1(, .*)?}"));
        assertEquals("AccountId不可以为空, 请核查!", sent.get(1));
    }

    @Test
    public void settersWithin600msGiveOneReport() throws InterruptedException {
        LSGAAccount account = LSGAAccount.setAccount("p2");
        account.setAccountName("name2");
        account.setGameServer("server2");
        // Both setters run at once, inside the 600 ms window, so the test expects them merged into
        // one delayed report carrying i, n and s. Waiting 1500 ms lets that timer fire; the first
        // log line is the report setAccount sends at once.
        Thread.sleep(1500);
        List<String> sent = sent();
        assertEquals(2, sent.size());
        assertTrue(sent.get(1), sent.get(1).matches("event \\^u \\{(.*, )?i=p2, (.*, )?n=name2, (.*, )?s=server2(, .*)?}"));
    }

    @Test
    public void itemMissionAndCurrencyEventsCarryTheirKeys() {
        LSGAItem.onPurchase("sword", 2, 2.5);
        LSGAItem.onUse("sword", 1);
        LSGAMission.onBegin("m1");
        LSGAMission.onCompleted("m1");
        LSGAMission.onFailed("m2", null);
        LSGAMission.onFailed("m3", "");
        LSGAVirtualCurrency.onChargeRequest("o1", "iap1", 6.0, "cny", 60.0, "sms");
        LSGAVirtualCurrency.onChargeRequest("o2", null, 1.0, "USD", 0, "");
        LSGAVirtualCurrency.onChargeSuccess("o1");
        LSGAVirtualCurrency.onReward(5.0, "login");
        // m2's null error drops the e key, but m3's empty error keeps e=. o2's null iap id, zero
        // amount and empty type drop f, v and c. o1's cny gives no t key, while o2 keeps t=USD.
        // onChargeSuccess logs the bare order id, not a map.
        assertEquals(List.of(
                "event ^vc {i=sword, n=2, p=2.5}",
                "event ^oc {i=sword, n=1}",
                "event ^t {n=m1, s=0}",
                "event ^t {n=m1, s=1}",
                "event ^t {n=m2, s=2}",
                "event ^t {e=, n=m3, s=2}",
                "event ^pr {a=6.0, c=sms, f=iap1, i=o1, v=60.0}",
                "event ^pr {a=1.0, i=o2, t=USD}",
                "event ^ps o1",
                "event ^v {r=login, v=5.0}"), sent());
    }

    @Test
    public void deviceIdIsStableOnceTheGameHasResumed() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Setup resumes the game, and g.onResume is where g keeps the application context that t
        // reads ANDROID_ID through.
        Robolectric.buildActivity(linkuplite.class).setup();
        String id = GardeviaGA.getDeviceID();
        assertFalse(id.isEmpty());
        assertEquals(id, GardeviaGA.getDeviceID());
    }
}
