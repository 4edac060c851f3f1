/*
 * Robolectric tests drive the slideshow maker with two prepared photos and check how it makes,
 * remakes and exports transition frames. Each test first prepares bundled files and photos through
 * MakerDevice, then builds the activity and polls views with MakerDevice.idleUntil until
 * background frame work shows up on screen. frames() reads the frame counts per segment folder
 * straight from disk, so a remake can be checked by what it leaves behind. A create listener,
 * registered before every test, collects each MediaPlayer the screen makes, so the last test can
 * count players that were never released. Static state on Application and MultiImage_Activity is
 * set before the activity is built, because the activity reads it while starting.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MultiImage_ActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test and needs no clearing.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void watchPlayers() {
        // Registered in @Before, ahead of buildActivity, so players created during onCreate and
        // setup are collected too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The frames on disk, per segment folder. */
    private static String frames() {
        // Holds one count per segment folder, each followed by a space; two folders of 20 frames
        // give "20 20".
        StringBuilder counts = new StringBuilder();
        for (File segment : Constant.D3_EffectFolder.listFiles()) counts.append(segment.list().length).append(' ');
        // Trimming drops the trailing space, so a single folder reads "20" and no folders read as
        // an empty string.
        return counts.toString().trim();
    }

    @After
    public void letButterKnifeTakeClicksAgain() {
        // Its debounce turns clicks back on from a post; a test ending on a click must run it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewThenATransitionRemakesTheFramesAndExportJoinsThem() throws Exception {
        // The flag and the photo names set the device state that the frame counts and the preview
        // below depend on.
        MakerDevice.formatAndBundledFiles(true);
        MakerDevice.preparedPhotos("red", "blue");
        // A phone is slower: the frames up to the second photo wait until the preview is up.
        CountDownLatch slow = new CountDownLatch(1);
        // Wraps a copy of the ready bitmaps so that reading index 1 blocks until the latch opens.
        // Frame making for the second photo therefore stalls, which keeps the processing view up
        // while the test taps Ready and changes the transition. Reads of index 0 go through at
        // once.
        Application.mReadyImgBitmaps = new ArrayList<Bitmap>(Application.mReadyImgBitmaps) {
            @Override
            public Bitmap get(int index) {
                try {
                    if (index == 1) slow.await();
                } catch (InterruptedException e) {
                    // get cannot throw a checked exception, so an interrupt is rethrown unchecked
                    // and fails the test.
                    throw new IllegalStateException(e);
                }
                return super.get(index);
            }
        };
        MultiImage_Activity.flg_break_stop = true; // as a slideshow made before in this process left it
        // The activity is built only after the list and the flag are in place, because setup
        // already starts the preview and frame work.
        MultiImage_Activity multi = Robolectric.buildActivity(MultiImage_Activity.class).setup().get();
        View making = multi.findViewById(R.id.LLM_Prossess);
        SeekBar bar = multi.findViewById(R.id.SBM_Play);
        // The preview starts once 20 frames of the random 3D transition exist.
        MakerDevice.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 90);
        assertNotNull(((ImageView) multi.findViewById(R.id.ImgM_usrpic)).getDrawable());
        // The seek bar's maximum is the frame count of the segment the preview is playing, 20
        // here.
        assertEquals(20, bar.getMax());
        // Ready waits, as music does, for the frames still being made.
        multi.findViewById(R.id.CrdRedyMulti).performClick();
        assertEquals("Wait until Image Processing is Complete", ShadowToast.getTextOfLatestToast());

        // Row 21 is tapped while index 1 is still blocked, so the new transition is chosen before
        // the first pass can finish. countDown comes next and lets the stalled work go on, and the
        // remake follows.
        MakerDevice.tapRow(multi.findViewById(R.id.RVM_Transition), 21);
        slow.countDown();
        MakerDevice.idleUntil(() -> making.getVisibility() == View.GONE, 90);
        // One 2D segment between the two photos replaces the 3D ones.
        assertEquals("20", frames());
        // Polled because the bar is updated only after the processing view has been hidden.
        MakerDevice.idleUntil(() -> bar.getMax() == 20, 30);

        multi.findViewById(R.id.LLM_Frame_Clk).performClick();
        // Idling lets the frame list lay out its rows, so tapRow has a child view to tap.
        shadowOf(Looper.getMainLooper()).idle();
        MakerDevice.tapRow(multi.findViewById(R.id.RVM_frame), 1);
        multi.findViewById(R.id.CrdRedyMulti).performClick();
        // Waits, with a limit of 90, for the export started by Ready and returns the MP4 it
        // produced.
        File mp4 = MakerDevice.exportedVideo(multi, 90);
        // A duration of exactly 3 seconds is expected for two photos joined by the single
        // transition segment.
        assertEquals("3.000000", MakerDevice.probe(mp4, "format=duration"));
        // Each preview start made a player for the music; the ones it replaced are freed.
        assertEquals(1, players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count());
    }

    @Test
    public void withNoOverlayEffectTheEffectTabOpensAndThePreviewPlays() throws Exception {
        MakerDevice.formatAndBundledFiles(true);
        // Only the overlay folder is removed; the other bundled files stay, so the preview can
        // still run.
        FileUtils.deleteDirectory(Constant.Overly_Effect_Folder); // no overlay effect downloaded yet
        MakerDevice.preparedPhotos("red", "blue");
        MultiImage_Activity multi = Robolectric.buildActivity(MultiImage_Activity.class).setup().get();
        // Opening the effect tab is expected to work even when there are no overlay folders to
        // list.
        multi.findViewById(R.id.LLM_effect_Clk).performClick();
        assertEquals(View.VISIBLE, multi.findViewById(R.id.LLM_effect_item).getVisibility());
        SeekBar bar = multi.findViewById(R.id.SBM_Play);
        // Progress past 5 shows that the preview is playing frames, not just that the screen
        // opened.
        MakerDevice.idleUntil(() -> bar.getProgress() > 5, 60);
        // Waits for the first round of frame making to end, so nothing is still running when the
        // test finishes.
        MakerDevice.idleUntil(() -> multi.findViewById(R.id.LLM_Prossess).getVisibility() == View.GONE, 90);
    }

    @Test
    public void musicWaitsForTheFramesThenAsksForTheirLength() throws Exception {
        MakerDevice.formatAndBundledFiles(true);
        MakerDevice.preparedPhotos("red", "blue");
        // The controller is kept so the test can later pause and resume the same activity.
        ActivityController<MultiImage_Activity> maker = Robolectric.buildActivity(MultiImage_Activity.class).setup();
        MultiImage_Activity multi = maker.get();
        View making = multi.findViewById(R.id.LLM_Prossess);
        MakerDevice.idleUntil(() -> making.getVisibility() == View.GONE, 90);
        // Both segments made by the first pass are on disk, 20 frames each.
        assertEquals("20 20", frames());

        // Picking a transition starts a remake, so the music button below has to refuse.
        MakerDevice.tapRow(multi.findViewById(R.id.RVM_Transition), 19);
        multi.findViewById(R.id.LLM_AddMusic_Clk).performClick();
        assertEquals("Wait until Image Processing is Complete", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here: no screen was opened while frames were being
        // made.
        assertNull(shadowOf(multi).getNextStartedActivity());

        MakerDevice.idleUntil(() -> making.getVisibility() == View.GONE, 90);
        // After the remake, only one segment folder of 20 frames is left.
        assertEquals("20", frames());
        multi.findViewById(R.id.LLM_AddMusic_Clk).performClick();
        Intent music = shadowOf(multi).getNextStartedActivity();
        assertEquals(OnlineMusic_Activity.class.getName(), music.getComponent().getClassName());
        // Integer division makes this 20 / 9 = 2, plus 1 = 3; the test expects that number as
        // dataInt in the extra.
        assertEquals(20 / 9 + 1, ((IntentData) music.getSerializableExtra("mIntentData")).getDataInt());

        // The music screen saved a file that no player can open: the preview plays on without it.
        FileUtils.writeStringToFile(Constant.UserSelectAudio, "not audio", "UTF-8");
        // Pausing and resuming makes the screen read UserSelectAudio again, as it does on
        // returning from the music screen.
        maker.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        multi.findViewById(R.id.RVM_PlayPause).performClick();
        SeekBar bar = multi.findViewById(R.id.SBM_Play);
        // A limit of 10 here, shorter than the waits above, because frames already exist and only
        // playback is being checked.
        MakerDevice.idleUntil(() -> bar.getProgress() > 5, 10);
    }
}
