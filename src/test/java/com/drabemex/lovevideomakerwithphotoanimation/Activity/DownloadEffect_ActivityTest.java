/*
 * Robolectric tests drive the effect download screen against TestServer. In the first test,
 * bubbles is deleted and a sparkle folder is made on the device, so the screen should list only
 * bubbles; tapping its button, then the ad choice in the premium dialog, should unzip it, delete
 * the zip, set Application.isDownloadEffect and close the screen. The second test checks that
 * three failures still end the wait: a list the server refuses, a zip removed from the server
 * after listing, and a server taken down after the download runs. listed and download share the
 * open-and-tap steps.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_ActivityTest.launchApp;
import static com.drabemex.lovevideomakerwithphotoanimation.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.TestServer;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadEffect_ActivityTest {

    @Test
    public void downloadsAndUnzipsAServerEffectNotOnTheDevice() throws Exception {
        launchApp();
        // Deleted first so the effect counts as not on the device, even after an earlier run left
        // it unzipped.
        File bubbles = new File(Constant.Overly_Effect_Folder, "bubbles");
        Constant.deleteDir(bubbles);
        // A folder with a sub-folder makes sparkle count as present, so the single row expected
        // below is bubbles.
        new File(Constant.Overly_Effect_Folder, "sparkle/sparkle1").mkdirs();
        Application.isDownloadEffect = false;

        DownloadEffect_Activity screen = Robolectric.buildActivity(DownloadEffect_Activity.class).setup().get();
        // The list comes from the server on another thread, so this polls until row 0 has been
        // bound.
        until(() -> screen.RV_moreffect.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.effects.size());
        assertTrue(screen.effects.get(0).getEffectZip().endsWith("/effects/bubbles.zip"));

        screen.RV_moreffect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.BTN_EffectDown).performClick();
        screen.premiumDialog.findViewById(R.id.BTN_PrimiumWatch).performClick();
        // On success the screen closes itself, so waiting for finishing is waiting for the unzip
        // to end.
        until(screen::isFinishing);
        assertTrue(new File(bubbles, Constant.Transition_ThumbNm).isFile());
        assertTrue(new File(bubbles, "bubbles1/bubbles_000.png").isFile());
        assertTrue(new File(bubbles, "bubbles2/bubbles_003.png").isFile());
        // Only the unzipped folder may remain; the downloaded archive must be gone.
        assertFalse(new File(Constant.Overly_Effect_Folder, "bubbles.zip").exists());
        assertTrue(Application.isDownloadEffect);
        // The effect list loader must pick up the new folder from a fresh listing of the effect
        // folder.
        assertTrue(Method.OvertlyEffectListLoad(Constant.Overly_Effect_Folder.listFiles()).contains(bubbles.getPath()));
    }

    /** The screen, once it lists the server's effects. */
    private static DownloadEffect_Activity listed() throws Exception {
        DownloadEffect_Activity screen = Robolectric.buildActivity(DownloadEffect_Activity.class).setup().get();
        until(() -> screen.RV_moreffect.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /** Downloads the first effect listed, past the ad offer. */
    private static void download(DownloadEffect_Activity screen) {
        screen.RV_moreffect.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.BTN_EffectDown).performClick();
        // The download starts only after the watch-ad choice in the dialog that the row's button
        // opens.
        screen.premiumDialog.findViewById(R.id.BTN_PrimiumWatch).performClick();
    }

    @Test
    public void aRefusedListAFailedDownloadOrAFailedReportEndTheWait() throws Exception {
        launchApp();
        String uid = Splash_Activity.U_id;
        Splash_Activity.U_id = "0"; // a user the server doesn't know: success false
        DownloadEffect_Activity refused = Robolectric.buildActivity(DownloadEffect_Activity.class).setup().get();
        // The progress bar hiding marks the end of the list request, whatever its result.
        until(() -> refused.Progress_Effect.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, refused.TV_NoEffect.getVisibility());
        // U_id is restored at once, so the later steps use the known user again.
        Splash_Activity.U_id = uid;

        File bubbles = new File(Constant.Overly_Effect_Folder, "bubbles");
        Constant.deleteDir(bubbles);
        new File(Constant.Overly_Effect_Folder, "sparkle/sparkle1").mkdirs();
        // The same clean start as the first test, so a failed download can be told apart from a
        // leftover folder.
        Application.isDownloadEffect = false;

        // The server lists the effect, then its zip is gone: the download fails.
        File served = new File(System.getProperty("app.server.data"), "effects/bubbles");
        File away = new File(served.getParentFile(), "away");
        DownloadEffect_Activity failed = listed();
        // The rename happens after listing, so the row exists but its zip cannot be fetched.
        assertTrue(served.renameTo(away));
        try {
            download(failed);
            until(() -> failed.downloadDialog != null && !failed.downloadDialog.isShowing());
        } finally {
            // In finally, so the server data is put back even if the wait or download throws;
            // later steps and tests need it.
            assertTrue(away.renameTo(served));
        }
        assertEquals("Download Failed. Try Again", ShadowToast.getTextOfLatestToast());
        // Unlike success, a failed download leaves the screen open and the flag false.
        assertFalse(failed.isFinishing());
        assertFalse(Application.isDownloadEffect);

        // The effect comes down whole, then the server can't be reached to be told.
        List<Runnable> held = new ArrayList<>();
        // From here on, AsyncTasks are added to held instead of running, which lets the test take
        // the server down between the download and what follows it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        DownloadEffect_Activity unreported = listed();
        download(unreported);
        until(() -> !held.isEmpty());
        // Runs the first queued task, the download, while the server is still up.
        held.get(0).run();
        TestServer.setUp(false);
        try {
            until(() -> unreported.downloadDialog != null && !unreported.downloadDialog.isShowing());
            assertTrue(new File(bubbles, "bubbles1/bubbles_000.png").isFile());
        } finally {
            // In finally, so the server is back up for any later test even if the assertions fail.
            TestServer.setUp(true);
        }
    }
}
