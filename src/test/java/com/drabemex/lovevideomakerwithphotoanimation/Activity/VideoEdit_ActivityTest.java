/*
 * Checks the video editor under Robolectric. A test clip is made with an external ffmpeg through
 * MakerDevice, put in the media store, and registered with Robolectric's shadow metadata reader
 * and media player so VideoEdit_Activity can read its size and play it. Each test opens the
 * editor, through the gallery and format dialog or directly with an IntentData extra, then checks
 * whether a copy fitted to the format is written to temp_video.mp4 in the blur folder, which file
 * loops in a player, and that an export completes. A listener set before each test collects every
 * player made.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoEdit_ActivityTest {

    /**
     * Every MediaPlayer Robolectric creates during a test, in creation order; filled by the
     * listener set in watchPlayers.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Where the editor is expected to write the copy fitted to the chosen format; its metadata is
     * registered ahead of time so the player can load it once it exists.
     */
    private final File fitted = new File(Constant.Blur_VideoFolder, "temp_video.mp4");

    @Before
    public void watchPlayers() {
        // Set before any activity is built, so no player made during a test is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A 2 s camera clip in the media store; the player and the metadata reader know it. */
    private String cameraVideo(int w, int h) throws Exception {
        File mp4 = new File(MakerDevice.tmp(), "clip.mp4");
        // The lavfi sources give a w by h test picture at 10 frames per second plus a sine tone,
        // cut by -t 2 to match the 2000 ms duration registered below.
        MakerDevice.ffmpeg("-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=10", "-f", "lavfi",
                "-i", "sine", "-t", "2", "-pix_fmt", "yuv420p", mp4.getPath());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        // DCIM/Camera gives the entry its folder, and the gallery test waits for exactly one
        // folder row.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(mp4.toPath(), out);
        }
        String path;
        // The DATA column gives the file path the store assigned; that path, not the content URI,
        // is what the editor is handed and what the shadows are keyed by.
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The source path and the fitted copy both get the same width, height and 2000 ms
        // duration, since the shadow reader and player only know data sources added to them.
        for (String known : new String[]{path, fitted.getPath()}) {
            ShadowMediaMetadataRetriever.addMetadata(known, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + w);
            ShadowMediaMetadataRetriever.addMetadata(known, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + h);
            ShadowMediaMetadataRetriever.addMetadata(known, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            // MediaInfo(2000, 0) is a 2000 ms duration with a 0 ms preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(known), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        return path;
    }

    /**
     * Passes if any recorded player has this path as its data source and is both playing and
     * looping; players on other files or stopped ones don't count.
     */
    private void assertLoops(String path) {
        boolean found = false;
        for (MediaPlayer p : players) {
            // The |= keeps found true once one player matches.
            found |= DataSource.toDataSource(path).equals(shadowOf(p).getDataSource()) && p.isPlaying() && p.isLooping();
        }
        assertTrue("no looping player on " + path, found);
    }

    @Test
    public void galleryVideoAndFormatMakeAFittedCopyThatPlaysAndExports() throws Exception {
        MakerDevice.formatAndBundledFiles(false); // portrait until the dialog's square is tapped
        cameraVideo(320, 240);
        VideoGallary_Activity gallery = Robolectric.buildActivity(VideoGallary_Activity.class).setup().get();
        RecyclerView folders = gallery.findViewById(R.id.RV_ImgFolder);
        // Folders load off the main thread, so this idles until exactly one folder row shows, with
        // a limit of 30.
        MakerDevice.idleUntil(() -> folders.getChildCount() == 1, 30);
        folders.getChildAt(0).findViewById(R.id.Img_Gfolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = gallery.findViewById(R.id.RV_Images);
        // Picking the clip opens the format dialog; tapping Img_DInsta there starts the editor
        // with the intent read on the next line.
        videos.getChildAt(0).findViewById(R.id.Img_usrPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Img_DInsta).performClick();
        Intent edit = shadowOf(gallery).getNextStartedActivity();

        VideoEdit_Activity maker = Robolectric.buildActivity(VideoEdit_Activity.class, edit).setup().get();
        // The progress dialog stays up while the fitted copy is made, so its closing marks the
        // copy as done.
        MakerDevice.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 90);
        // The 320x240 clip must come out as an 800x800 copy: the probe's width,height output
        // starts with 800,800.
        assertTrue(MakerDevice.probe(fitted, "stream=width,height").startsWith("800,800"));
        assertLoops(fitted.getPath());
        // The player that the first resume made before the copy was ready is freed.
        assertEquals(1, players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count());

        // Opens the frame list, picks frame row 3, then starts the export and leaves the wait for
        // the exported video to MakerDevice, with a limit of 90.
        maker.findViewById(R.id.LLV_Frame_Clk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MakerDevice.tapRow(maker.findViewById(R.id.RVV_frame), 3);
        maker.findViewById(R.id.CrdRedyVideo).performClick();
        MakerDevice.exportedVideo(maker, 90);
    }

    @Test
    public void aVideoOfTheFormatsSizeIsPlayedAndExportedAsItIs() throws Exception {
        MakerDevice.formatAndBundledFiles(false);
        // A downloaded effect whose frames are of another size than the bundled one's.
        File green = new File(Constant.Overly_Effect_Folder, "green/green2");
        // The effect folder has to exist before ffmpeg writes frames into it.
        green.mkdirs();
        // The %03d pattern makes ffmpeg number the three frames green_001.png to green_003.png.
        MakerDevice.ffmpeg("-f", "lavfi", "-i", "color=lime:size=40x40", "-frames:v", "3", new File(green, "green_%03d.png").getPath());
        IntentData data = new IntentData();
        data.setDataStr(cameraVideo(720, 1280));
        // Skips the gallery and the dialog: the clip's path goes straight in under the same
        // mIntentData key the gallery uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEdit_Activity.class).putExtra("mIntentData", data);
        VideoEdit_Activity maker = Robolectric.buildActivity(VideoEdit_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A 720x1280 clip already has this format's size, so no dialog stays open, no fitted copy
        // is written, and the original path is what loops.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(fitted.exists());
        assertLoops(data.getDataStr());
        // Another effect chosen: its frames go on changing.
        maker.RVV_effect.getLayoutManager().findViewByPosition(1).findViewById(R.id.Img_overlyCust).performClick();
        Set<Drawable> shown = new HashSet<>();
        // Collects each drawable the overlay view shows; HashSet.add gives false on a repeat, so
        // the wait ends only right after a fourth distinct drawable is added, with a limit of 5.
        MakerDevice.idleUntil(() -> shown.add(maker.ImgV_ovrlayTran.getDrawable()) && shown.size() > 3, 5);

        maker.findViewById(R.id.CrdRedyVideo).performClick();
        MakerDevice.exportedVideo(maker, 90);
    }

    @Test
    public void aPortraitRecordingStoredTurnedIsFittedUpright() throws Exception {
        MakerDevice.formatAndBundledFiles(true);
        IntentData data = new IntentData();
        data.setDataStr(cameraVideo(320, 240));
        // As a phone stores a portrait recording: landscape frames and a 90 degree tag. Upright,
        // it has a green band at the top and at the bottom.
        File stored = new File(MakerDevice.tmp(), "stored.mp4");
        // A 240x320 lime frame with a blue box from y 30 to 290 leaves 30-row lime bands above and
        // below; transpose=2 turns it a quarter turn counter-clockwise into 320x240 landscape
        // frames.
        MakerDevice.ffmpeg("-f", "lavfi", "-i", "color=lime:size=240x320", "-vf",
                "drawbox=y=30:h=260:color=blue:t=fill,transpose=2", "-t", "2", "-pix_fmt", "yuv420p", stored.getPath());
        // Stream-copies into the clip's own path with a rotate=90 tag, so the stored pixels stay
        // landscape while the tag says they must be turned.
        MakerDevice.ffmpeg("-i", stored.getPath(), "-c", "copy", "-metadata:s:v", "rotate=90", data.getDataStr());
        // The shadow reader answers only what is registered, so the rotation is added for this
        // path by hand.
        ShadowMediaMetadataRetriever.addMetadata(data.getDataStr(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEdit_Activity.class).putExtra("mIntentData", data);
        Robolectric.buildActivity(VideoEdit_Activity.class, intent).setup();
        MakerDevice.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 90);
        // Fitted to the square's height, the whole picture shows: its top band at the top.
        Process top = new ProcessBuilder("ffmpeg", "-v", "error", "-i", fitted.getPath(), "-vf",
                "crop=2:2:399:9,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // Reads the one rgb24 pixel ffmpeg writes: the 2x2 block at x 399, y 9 of the copy,
        // averaged by scaling to 1x1.
        byte[] rgb = IOUtils.toByteArray(top.getInputStream());
        // Masking with 0xFF turns Java's signed bytes into 0 to 255.
        int r = rgb[0] & 0xFF, g = rgb[1] & 0xFF, b = rgb[2] & 0xFF;
        // Upright, the 240x320 picture fitted to 800 rows scales by 2.5 and sits from x 100 to
        // 700, so x 399 is mid-picture and its 30-row top band covers rows 0 to 75; lime there
        // (green high, blue low) at y 9 means it was turned upright and not cropped.
        assertTrue(r + "," + g + "," + b, g > 200 && b < 60);
    }
}
