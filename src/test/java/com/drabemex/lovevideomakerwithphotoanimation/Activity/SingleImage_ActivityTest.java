/*
 * Robolectric tests drive the single-photo maker with one red photo. The first adds a downloaded
 * overlay effect, checks that its animation keeps running after pauses, picks a frame and exports.
 * It then reads the centre pixel of the exported MP4 through ffmpeg and checks that it is green.
 * The second checks that an audio file no player can open leaves the preview running without
 * music. A create listener collects every MediaPlayer, so the first test can require that only one
 * player is left unreleased after effects are switched.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleImage_ActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so the list starts empty in every
     * test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void chosenEffectAndFrameExportAtTheFormatAndOpenShare() throws Exception {
        MakerDevice.formatAndBundledFiles(true);
        MakerDevice.preparedPhotos("red");
        // A downloaded effect beside the bundled one (unzipped in the same shape): opaque green.
        File green = new File(Constant.Overly_Effect_Folder, "green");
        // The effect folder holds an inner folder of numbered PNGs, the same shape the screen
        // reads for bundled effects.
        new File(green, "green1").mkdirs();
        // ffmpeg writes three 40x40 lime frames, numbered 001 to 003 by the %03d pattern.
        MakerDevice.ffmpeg("-f", "lavfi", "-i", "color=lime:size=40x40", "-frames:v", "3",
                new File(green, "green1/green_%03d.png").getPath());

        SingleImage_Activity single = Robolectric.buildActivity(SingleImage_Activity.class).setup().get();
        // Idling lets the effect list bind its rows and the first overlay frame be drawn.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView overlay = single.findViewById(R.id.ImgS_ovrlayTran);
        assertNotNull(overlay.getDrawable());

        RecyclerView effects = single.findViewById(R.id.RVS_effect);
        // Row 1 is expected to be the green effect, listed after the bundled one at row 0.
        effects.getLayoutManager().findViewByPosition(1).findViewById(R.id.Img_overlyCust).performClick();
        // Paused and played three times: the third play comes after the 3-frame effect's last frame.
        for (int i = 0; i < 6; i++) {
            single.findViewById(R.id.RVS_PlayPause).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable resumed = overlay.getDrawable();
        // 200 ms of looper time must bring a new drawable; a frozen animation would leave the same
        // instance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotSame(resumed, overlay.getDrawable());
        // Each effect made a player for the music; the one it replaced is freed.
        assertEquals(1, players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count());
        single.findViewById(R.id.LLS_Frame_Clk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2 of the frame list is chosen after the frame tab has laid out.
        MakerDevice.tapRow(single.findViewById(R.id.RVS_frame), 2);
        assertNotNull(((ImageView) single.findViewById(R.id.ImgS_frame)).getDrawable());

        single.findViewById(R.id.CrdRedySingle).performClick();
        // Waits, with a limit of 90, for the export that Ready starts and returns the MP4 file.
        File mp4 = MakerDevice.exportedVideo(single, 90);
        // The chosen effect lies over the whole picture.
        Process centre = new ProcessBuilder("ffmpeg", "-v", "error", "-i", mp4.getPath(), "-vf",
                "crop=2:2:iw/2:ih/2,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = IOUtils.toByteArray(centre.getInputStream());
        // Masking with 0xFF turns Java's signed bytes into 0 to 255.
        int r = rgb[0] & 0xFF, g = rgb[1] & 0xFF, b = rgb[2] & 0xFF;
        // The RGB values are the failure message; the thresholds accept a strong green and reject
        // the red photo underneath.
        assertTrue(r + "," + g + "," + b, r < 60 && g > 200 && b < 60);
    }

    @Test
    public void aTrackThePlayerCannotOpenLeavesThePreviewWithoutMusic() throws Exception {
        MakerDevice.formatAndBundledFiles(true);
        MakerDevice.preparedPhotos("red");
        ActivityController<SingleImage_Activity> maker = Robolectric.buildActivity(SingleImage_Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        maker.get().findViewById(R.id.LLS_AddMusic_Clk).performClick();
        // The music button must open the music screen; this start is consumed so later checks are
        // not confused by it.
        assertEquals(OnlineMusic_Activity.class.getName(), shadowOf(maker.get()).getNextStartedActivity().getComponent().getClassName());
        // The music screen saved a file that no player can open.
        FileUtils.writeStringToFile(Constant.UserSelectAudio, "not audio", "UTF-8");
        // Pause and resume make the screen reload UserSelectAudio, which now holds text instead of
        // audio.
        maker.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView overlay = maker.get().findViewById(R.id.ImgS_ovrlayTran);
        maker.get().findViewById(R.id.RVS_PlayPause).performClick();
        Drawable played = overlay.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The overlay must still change drawables after 200 ms, showing that the preview plays
        // although the music could not be opened.
        assertNotSame(played, overlay.getDrawable());
    }
}
