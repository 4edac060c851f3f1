/*
 * Robolectric tests cover how the splash screen reacts to the flag, version and link that
 * TestServer returns. launch sets those answers, gives the device an Android id, clears the static
 * Splash_Activity.U_id and builds the splash. So a later non-null U_id can only come from this
 * launch. launchApp is shared with other test classes that need a registered device before opening
 * their screen. opensStart peeks at the next started activity without consuming it, so it can be
 * polled inside until.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    /** Opens the splash on a device with an Android id, the server answering with keyValues. */
    public static Splash_Activity launch(String... keyValues) throws Exception {
        // The server answers have to be set before setup, because the splash may request them
        // while starting.
        TestServer.settings(keyValues);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        // U_id is static and survives between launches, so it is cleared for until to wait on this
        // launch.
        Splash_Activity.U_id = null;
        return Robolectric.buildActivity(Splash_Activity.class).setup().get();
    }

    /** Launches the app as the server says NORMAL, until the splash registered the device. */
    public static Splash_Activity launchApp() throws Exception {
        Splash_Activity splash = launch("flag", "NORMAL");
        until(() -> Splash_Activity.U_id != null);
        return splash;
    }

    private static boolean opensStart(Splash_Activity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent in place, unlike getNextStartedActivity, so
        // repeated polls see the same result.
        return next != null && next.getComponent().getClassName().equals(Start_Activity.class.getName());
    }

    @Test
    public void normalRegistersTheDeviceAndOpensStart() throws Exception {
        // The extra version value is expected not to change the NORMAL path.
        Splash_Activity splash = launch("flag", "NORMAL", "version", "9");
        until(() -> opensStart(splash));
        assertNotNull(Splash_Activity.U_id);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void moveAndSkipShowTheUpdatePanel() throws Exception {
        Splash_Activity move = launch("flag", "MOVE", "version", "6", "link", "https://example.org/new");
        until(() -> move.findViewById(R.id.RL_secSplash).getVisibility() == View.VISIBLE);
        // With MOVE the skip button stays hidden, so updating is the only way on.
        assertEquals(View.GONE, move.findViewById(R.id.Crd_Skip).getVisibility());
        move.findViewById(R.id.Crd_Update).performClick();
        // The update button starts a view intent for the link the server gave.
        Intent update = shadowOf(move).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://example.org/new", update.getDataString());

        Splash_Activity skip = launch("flag", "SKIP", "version", "7");
        until(() -> skip.findViewById(R.id.Crd_Skip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, skip.findViewById(R.id.RL_secSplash).getVisibility());
        // With SKIP the panel shows and nothing starts until Skip is clicked.
        assertFalse(opensStart(skip));
        skip.findViewById(R.id.Crd_Skip).performClick();
        until(() -> opensStart(skip));
    }

    @Test
    public void serverDownSaysTimeOutOfflineSaysSo() throws Exception {
        // The server is switched off, and the finally block switches it back on even if an
        // assertion fails, so later tests get a working server.
        TestServer.setUp(false);
        try {
            Splash_Activity splash = launch("flag", "NORMAL");
            until(() -> "Time Out".equals(ShadowToast.getTextOfLatestToast()));
            // After a timeout the splash starts no screen.
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            TestServer.setUp(true);
        }
        // With no active network, the offline toast is checked right after launch, without
        // polling, so it is expected during setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch("flag", "NORMAL");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
