/*
 * Checks the saved-videos screen under Robolectric: each test starts from an emptied creations
 * folder, writes or withholds video files there, builds VideoCreation_Activity and checks what its
 * list and its no-video message show. The first test follows one path through the screen:
 * newest-first order, deleting a row, tapping a row to open ShareVideo_Activity with that file's
 * path, and that screen's back button coming back here. The second covers an empty folder and a
 * creations path that is a plain file instead of a directory.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoCreation_ActivityTest {

    /**
     * Runs before each test so files left by an earlier test can't change the list counts;
     * deleting and then recreating leaves an existing, empty folder.
     */
    @Before
    public void emptyCreationsFolder() {
        Constant.deleteDir(Constant.MyCreation);
        Constant.MyCreation.mkdirs();
    }

    /**
     * RecyclerView makes view holders only for rows it has laid out, so measure and a 1080x1920
     * layout come before the lookup; findViewHolderForAdapterPosition gives null for a row that
     * isn't laid out, and this would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the video-name text of the row at the given adapter position.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.TV_VideoName)).getText().toString();
    }

    @Test
    public void savedVideosNewestFirstDeleteRemovesTapShares() throws Exception {
        File older = new File(Constant.MyCreation, "Video_1.mp4");
        File newer = new File(Constant.MyCreation, "Video_2.mp4");
        Files.write(older.toPath(), new byte[]{1});
        Files.write(newer.toPath(), new byte[]{2});
        // Puts the first file's time one minute (60 000 ms) before the second's, so the expected
        // order doesn't hang on how fast the two writes ran: Video_2 must come first.
        older.setLastModified(newer.lastModified() - 60_000);

        VideoCreation_Activity screen = Robolectric.buildActivity(VideoCreation_Activity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.RV_Mycreation);
        assertEquals(View.GONE, screen.findViewById(R.id.TV_NoVideo).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Video_2.mp4", name(list, 0));
        assertEquals("Video_1.mp4", name(list, 1));

        // Deleting row 1 (Video_1, the older one) must remove the file from disk and the row from
        // the adapter; idling the main looper runs the work the click posted before the checks.
        row(list, 1).findViewById(R.id.Img_VideoDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Video_2.mp4", name(list, 0));

        // Tapping the one row left must pass its full path inside an IntentData extra under the
        // key mIntentData and finish this screen.
        row(list, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareVideo_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), ((IntentData) open.getSerializableExtra("mIntentData")).getDataStr());
        assertTrue(screen.isFinishing());

        // The share screen's back returns here.
        ShareVideo_Activity share = Robolectric.buildActivity(ShareVideo_Activity.class, open).setup().get();
        share.findViewById(R.id.Img_shareBack).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce take clicks again
        assertEquals(VideoCreation_Activity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noVideosShowsTheMessage() throws Exception {
        VideoCreation_Activity screen = Robolectric.buildActivity(VideoCreation_Activity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.TV_NoVideo).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.RV_Mycreation).getVisibility());

        // A creations folder that can't be listed shows the message too.
        Constant.deleteDir(Constant.MyCreation);
        // Writing a file where the folder should be leaves a path that exists but can't be listed
        // as a directory.
        Files.write(Constant.MyCreation.toPath(), new byte[]{1});
        VideoCreation_Activity unlisted = Robolectric.buildActivity(VideoCreation_Activity.class).setup().get();
        assertEquals(View.VISIBLE, unlisted.findViewById(R.id.TV_NoVideo).getVisibility());
        // Removes the plain file so the path is free again.
        Constant.MyCreation.delete();
    }
}
