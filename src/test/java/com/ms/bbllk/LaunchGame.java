package com.ms.bbllk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's start: Robolectric, the Android host here, runs only under JUnit. Run alone with
 * {@code mvn -q test -Dtest=LaunchGame}; surefire's default patterns do not pick it up. It does
 * the host's part: creates, starts and resumes linkuplite and gives it window focus.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

    @Test
    public void launch() {
        // Without this, ShadowLog keeps the game's messages in memory only, and a run prints
        // nothing.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(linkuplite.class).setup().windowFocusChanged(true);
    }
}
