/*
 * Robolectric tests walk the music picker through a whole session. They download a track from the
 * test server, play it, use it, then browse a folder under storage and reopen the same file. The
 * app is launched first through the splash, so the device is registered before the picker asks the
 * server for tracks. TestServer.until polls conditions on views and on the static
 * OnlineMusic_Activity.mp, the single player that the screen replaces each time a track is played.
 * Playback is simulated: ShadowMediaPlayer and ShadowMediaMetadataRetriever are told a length of
 * 4000 ms for each file path the screen will open.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_ActivityTest.launchApp;
import static com.drabemex.lovevideomakerwithphotoanimation.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import Jni.VideoUitls;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OnlineMusic_ActivityTest {

    /**
     * Returns null while the online list has no layout manager or no laid-out first row, so it can
     * be polled safely inside until.
     */
    private static View row(OnlineMusic_Activity music) {
        return music.RVM_Onlie.getLayoutManager() == null ? null : music.RVM_Onlie.getLayoutManager().findViewByPosition(0);
    }

    private static View named(OnlineMusic_Activity music, String name) throws Exception {
        // The main looper is idled first, so the folder list has bound its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Scans only the children attached to the RecyclerView, so a row scrolled out of view
        // counts as not listed.
        for (int i = 0; i < music.RVM_FileMang.getChildCount(); i++) {
            View row = music.RVM_FileMang.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.TVML_FolderName)).getText().toString())) {
                // The clickable part of the row is returned, not the row itself, because that is
                // the view whose click opens the entry.
                return row.findViewById(R.id.LLMF_MainClk);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aServerTrackDownloadsPlaysAndIsCutIntoTheAppsMusic() throws Exception {
        launchApp();
        File track = new File(Constant.OnlieAudioDownload, "bright_tone.mp3");
        // The old download, the chosen audio and the static player are cleared, so each wait below
        // tests this run and not a previous one.
        track.delete();
        Constant.UserSelectAudio.delete();
        OnlineMusic_Activity.mp = null;
        // The device's part: what its player and metadata reader know of the downloaded 4 s track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Both shadows are keyed by the file path, which is why the track's File is fixed before
        // the screen starts.
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        IntentData data = new IntentData();
        data.setDataBoln(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineMusic_Activity.class).putExtra("mIntentData", data);
        // The intent is kept and reused later to open a second picker with the same IntentData.
        OnlineMusic_Activity music = Robolectric.buildActivity(OnlineMusic_Activity.class, intent).setup().get();
        until(() -> row(music) != null);
        row(music).findViewById(R.id.LLML_Name).performClick();
        // The row click opens a dialog, and the download begins only after its watch button is
        // clicked.
        music.premiumDialog.findViewById(R.id.BTN_PrimiumWatch).performClick();
        until(() -> OnlineMusic_Activity.mp != null && OnlineMusic_Activity.mp.isPlaying());
        // The downloaded file must match, byte for byte in length, the file the test server serves
        // from stubs/server under basedir. basedir falls back to the current directory when unset.
        assertEquals(new File(System.getProperty("basedir", "."), "stubs/server/data/music/bright_tone.mp3").length(), track.length());

        until(() -> row(music).findViewById(R.id.Img_ML_Play).getVisibility() == View.VISIBLE);
        row(music).findViewById(R.id.CrdML_Use).performClick();
        // Using the track finishes the picker once UserSelectAudio has been written.
        until(music::isFinishing);
        // getDuration is divided by 1e6 and compared in seconds, within 0.2 of the 4 s track.
        assertEquals(4.0, VideoUitls.getDuration(Constant.UserSelectAudio.getPath()) / 1e6, 0.2);

        // Back on the screen: a track of a folder under the storage root, reached through the folder tab.
        File tune = new File(Environment.getExternalStorageDirectory(), "Tunes/tune.mp3");
        FileUtils.copyFile(track, tune);
        // The copy gets its own media info because the shadow player looks up each data source by
        // its exact path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tune.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        OnlineMusic_Activity again = Robolectric.buildActivity(OnlineMusic_Activity.class, intent).setup().get();
        again.Btn_FolderList.performClick();
        // The first click opens the Tunes folder and the second plays the file inside it; named
        // idles before each lookup.
        named(again, "Tunes").performClick();
        named(again, "tune.mp3").performClick();
        assertTrue(OnlineMusic_Activity.mp.isPlaying());
        assertEquals(DataSource.toDataSource(tune.getPath()), shadowOf(OnlineMusic_Activity.mp).getDataSource());

        // Choosing a track again lets the earlier player go.
        MediaPlayer earlier = OnlineMusic_Activity.mp;
        named(again, "tune.mp3").performClick();
        // The earlier player must reach END, meaning it was released and not just stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).getState());
        assertTrue(OnlineMusic_Activity.mp.isPlaying());
    }
}
