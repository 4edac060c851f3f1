/*
 * A Robolectric test opens the share screen for a video in the creations folder, as the export
 * flow would, and checks each button's result. Two target packages are installed in the shadow
 * package manager, and a create listener captures the screen's player, so playback can be checked
 * through its data source. tap clicks a button, idles the main looper and hands back whatever
 * activity was started. assertSends then checks that the result is a send intent aimed at a given
 * package and carrying the video's file URI.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareVideo_ActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each tap sees only what its own
     * click started, or null.
     */
    private static Intent tap(ShareVideo_Activity share, int id) {
        share.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(share).getNextStartedActivity();
    }

    /**
     * A null package means the intent has no target package, so the system share sheet chooses the
     * app.
     */
    private static void assertSends(Intent send, String pkg, File video) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(pkg, send.getPackage());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theNewVideoPlaysAndGoesToInstalledAppsOrTheShareSheet() throws Exception {
        Constant.MyCreation.mkdirs();
        File video = new File(Constant.MyCreation, "Video_share.mp4");
        // Only the path matters to the shadow player, which takes the length from addMediaInfo and
        // not from these four bytes.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // A one-element array holds the player because a lambda may only capture effectively final
        // locals.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        // Only these two packages are installed; the third share button's app is absent, so that
        // button must toast instead of starting anything.
        for (String pkg : new String[]{"com.whatsapp", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        IntentData data = new IntentData();
        data.setDataStr(video.getPath());
        data.setDataBoln(true); // opened by a maker's export
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareVideo_Activity.class).putExtra("mIntentData", data);
        ShareVideo_Activity share = Robolectric.buildActivity(ShareVideo_Activity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The captured player must have been given the exported file as its data source and must
        // already be playing after setup.
        assertEquals(DataSource.toDataSource(video.getPath()), shadowOf(player[0]).getDataSource());
        assertTrue(player[0].isPlaying());

        assertSends(tap(share, R.id.ImgShr_WS), "com.whatsapp", video);
        // Nothing is started for the missing app, so tap returns null.
        assertNull(tap(share, R.id.ImgShr_fb));
        assertEquals("Facebook is not Installed.", ShadowToast.getTextOfLatestToast());
        assertSends(tap(share, R.id.ImgShr_insta), "com.instagram.android", video);
        Intent more = tap(share, R.id.ImgShr_more);
        assertSends(more, null, video);
        // The share-sheet intent carries a generic video MIME type, since it has no package to
        // pick a handler.
        assertEquals("video/*", more.getType());

        assertEquals(Home_Activity.class.getName(), tap(share, R.id.Img_shareBack).getComponent().getClassName());
        // Going back opens the home screen and finishes the share screen, so it does not stay in
        // the back stack.
        assertTrue(share.isFinishing());
    }
}
