/*
 * Shared setup for the three maker tests. It sets the format globals in Application, copies the
 * audio track and one effect theme to where the app expects them, and registers the track's
 * duration with ShadowMediaPlayer. It also makes real JPEG photos with the ffmpeg command and
 * inserts them into the media store. The other helpers run the UI thread while background work
 * goes on, tap list rows, and check the exported MP4 with ffprobe. These helpers need ffmpeg and
 * ffprobe runnable by name. formatAndBundledFiles must be called before a maker is started, since
 * it sets the static size and effect fields the maker reads.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The phone the three makers run on (the app's copied files, photos, ffmpeg), and their waits. */
final class MakerDevice {

    /**
     * Each call makes a new directory, so each generated photo gets its own folder.
     */
    static File tmp() throws Exception {
        return Files.createTempDirectory("maker").toFile();
    }

    /** The format dialog's choice, and what Home_Activity copies in once storage is granted. */
    static void formatAndBundledFiles(boolean square) throws Exception {
        // Square gives 800×800 with effect 1; otherwise 720×1280 with effect 2.
        Application.NeWidth = square ? 800 : 720;
        Application.NeHeight = square ? 800 : 1280;
        Application.INSTA_WHTS = square;
        Application.EffectNo = square ? 1 : 2;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw._2)) {
            FileUtils.copyInputStreamToFile(in, Constant.AppAudioFile);
        }
        // Copies only the flower_parti theme, with its folder tree, into the effects folder.
        copyAssets("flower_parti", new File(Constant.Overly_Effect_Folder, "flower_parti"));
        String track = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw._2;
        // ShadowMediaPlayer needs media info registered for a data source before it can be
        // prepared: here a 2000 ms track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * AssetManager.list gives an empty array for a file, which is then opened and copied; for
     * directories it recurses with matching child paths.
     */
    private static void copyAssets(String asset, File to) throws Exception {
        String[] children = RuntimeEnvironment.getApplication().getAssets().list(asset);
        if (children.length == 0) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                FileUtils.copyInputStreamToFile(in, to);
            }
        }
        for (String child : children) copyAssets(asset + "/" + child, new File(to, child));
    }

    static void ffmpeg(String... args) throws Exception {
        // -v error silences everything but errors, and -y overwrites existing outputs.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        // inheritIO shows ffmpeg's errors in the test output; a non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    /** Camera photos in the media store, prepared from their _data as the gallery does. */
    static void preparedPhotos(String... colours) throws Exception {
        Application.mReadyImgBitmaps.clear();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String colour : colours) {
            File jpg = new File(tmp(), colour + ".jpg");
            // The lavfi colour source renders one 320×240 frame of the named colour as a JPEG.
            ffmpeg("-f", "lavfi", "-i", "color=" + colour + ":size=320x240", "-frames:v", "1", jpg.getPath());
            // insertImage returns the new row's content URI as a string.
            String uri = MediaStore.Images.Media.insertImage(resolver, jpg.getPath(), colour, null);
            // Reads back the _data path the media store assigned, the same path the gallery passes
            // to getReadyBitmap.
            try (Cursor c = resolver.query(Uri.parse(uri), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                assertTrue(c.moveToFirst());
                Application.mReadyImgBitmaps.add(Method.getReadyBitmap(c.getString(0), false));
            }
        }
    }

    /** Runs the UI thread (its clock too) while background work goes on, up to the bound. */
    static void idleUntil(BooleanSupplier done, int seconds) throws Exception {
        // The bound is wall-clock time, since background threads run in real time.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper's virtual clock by 100 ms, so posted and delayed
            // UI work runs. The 50 ms sleep then gives background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** A finger tap on a list row (RecyclerItemClickListener acts on it at once, on the UI thread). */
    static void tapRow(RecyclerView list, int row) {
        // A row that is not laid out has no view, so the list is scrolled to it and the looper
        // idled to lay it out.
        if (list.getLayoutManager().findViewByPosition(row) == null) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View child = list.getLayoutManager().findViewByPosition(row);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        // Down and up 20 ms apart at the row's centre form a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for Export to open the share screen and checks the MP4 it names; returns it. */
    static File exportedVideo(Activity maker, int seconds) throws Exception {
        // A one-element array lets the lambda store the intent it takes from the queue.
        Intent[] share = new Intent[1];
        idleUntil(() -> (share[0] = shadowOf(maker).getNextStartedActivity()) != null, seconds);
        assertEquals(ShareVideo_Activity.class.getName(), share[0].getComponent().getClassName());
        // The share screen gets the MP4 path through getDataStr, and it must lie directly in
        // MyCreation.
        File mp4 = new File(((IntentData) share[0].getSerializableExtra("mIntentData")).getDataStr());
        assertEquals(Constant.MyCreation, mp4.getParentFile());
        String probe = probe(mp4, "stream=codec_type,width,height:format=duration");
        // The csv starts with the video stream line and ends with the format's duration. For
        // square output that is "video,800,800" followed by a duration line.
        assertTrue(probe, probe.startsWith("video," + Application.NeWidth + "," + Application.NeHeight + "\n"));
        // The last line is the duration, which must be positive.
        assertTrue(probe, Double.parseDouble(probe.substring(probe.lastIndexOf('\n') + 1)) > 0);
        return mp4;
    }

    /** ffprobe's csv of the entries (the first video stream's, then the format's). */
    static String probe(File media, String entries) throws Exception {
        // -select_streams v:0 limits the stream entries to the first video stream, and csv=p=0
        // drops section names.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-of", "csv=p=0", "-select_streams", "v:0",
                "-show_entries", entries, media.getPath()).start();
        // Reads ffprobe's whole stdout and trims the trailing newline.
        return IOUtils.toString(p.getInputStream(), "UTF-8").trim();
    }
}
