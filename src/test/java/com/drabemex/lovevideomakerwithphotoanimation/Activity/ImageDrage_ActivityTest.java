/*
 * Robolectric test of the photo reorder screen, which works over the shared static list
 * Application.mReadyImgBitmaps. Three solid-colour bitmaps are seeded, and the first cell is
 * dragged onto the third with synthetic touch events. The test then checks the list order and the
 * 1-based cell numbers. Next it edits the first cell through ImageEditing_Activity, driven by the
 * intent the grid started. After a pause and resume, the grid shows the edited grey image. The
 * clean-up empties the shared list so later tests start with no photos.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.idle;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.row;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.tap;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.text;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageDrage_ActivityTest {

    /**
     * 800×800 so each photo is the size of a square frame; a single colour lets a cell be
     * identified by one pixel.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Builds one event at the cell's centre, shifted right by past pixels. Passing the same down
     * time to every call makes the events one gesture.
     */
    private static void touch(RecyclerView grid, long down, int action, View at, int past) {
        float x = at.getLeft() + at.getWidth() / 2f + past, y = at.getTop() + at.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The centre of the cell's picture as Glide shows it (0 while it shows none). */
    private static int shown(RecyclerView grid, int position) {
        // Glide loads asynchronously, so until then the drawable may be null or not a bitmap;
        // instanceof is false for both.
        ImageView image = (ImageView) row(grid, position, R.id.Img_Swipe);
        if (!(image.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * A desaturated picture has near-equal channels: (150,150,150) passes, while pure green
     * (0,255,0) fails because green and blue differ by 255. Red is not checked.
     */
    private static boolean grey(int colour) {
        return Color.green(colour) > 100 && Math.abs(Color.green(colour) - Color.blue(colour)) < 8;
    }

    @After
    public void forgetPhotos() {
        // The list is static and outlives the activity, so it is emptied after each test.
        Application.mReadyImgBitmaps.clear();
    }

    @Test
    public void dragEditAndNext() throws Exception {
        Bitmap red = solid(Color.RED), green = solid(Color.GREEN), blue = solid(Color.BLUE);
        Application.mReadyImgBitmaps.add(red);
        Application.mReadyImgBitmaps.add(green);
        Application.mReadyImgBitmaps.add(blue);
        // The activity reads its IntentData extra; a default one is enough here.
        ActivityController<ImageDrage_Activity> controller = Robolectric.buildActivity(ImageDrage_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageDrage_Activity.class).putExtra("mIntentData", new IntentData()));
        ImageDrage_Activity reorder = controller.setup().get();
        idle();
        RecyclerView grid = reorder.findViewById(R.id.RV_drag);
        // Cell labels are 1-based positions.
        assertEquals("1", text(row(grid, 0, R.id.TV_SwipeNum)));
        assertEquals("3", text(row(grid, 2, R.id.TV_SwipeNum)));

        // A long press picks red up; it is dropped on blue's cell, moving green and blue up one.
        long down = SystemClock.uptimeMillis();
        View first = grid.getChildAt(0), last = grid.getChildAt(2);
        touch(grid, down, MotionEvent.ACTION_DOWN, first, 0);
        // Advances the main looper's clock past the long-press delay, so the held finger starts a
        // drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Several moves, each 20 px past the last cell's centre, with the looper drained between
        // them so the drag reaches that cell and the layout settles.
        for (int i = 0; i < 3; i++) {
            touch(grid, down, MotionEvent.ACTION_MOVE, last, 20);
            idle();
        }
        touch(grid, down, MotionEvent.ACTION_UP, last, 20);
        // Lets the drop animation and any posted reorder finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // assertSame checks identity: the same bitmap objects are moved within the list, not
        // copied.
        assertSame(green, Application.mReadyImgBitmaps.get(0));
        assertSame(blue, Application.mReadyImgBitmaps.get(1));
        assertSame(red, Application.mReadyImgBitmaps.get(2));
        // The label follows the position, so the third cell still reads 3 after the move.
        assertEquals("3", text(row(grid, 2, R.id.TV_SwipeNum)));

        // Edit on the first cell (now green) opens the editor on it; its result (grey) comes back there.
        tap(row(grid, 0, R.id.Img_Edit));
        Intent edit = shadowOf(reorder).getNextStartedActivity();
        assertEquals(ImageEditing_Activity.class.getName(), edit.getComponent().getClassName());
        // Robolectric only records the started intent, so the editor is built by hand from it.
        ImageEditing_Activity editor = Robolectric.buildActivity(ImageEditing_Activity.class, edit).setup().get();
        idle();
        ((SeekBar) editor.findViewById(R.id.SB_Saturation)).setProgress(0);
        tap(editor.findViewById(R.id.Img_editdn));
        assertTrue(editor.isFinishing());
        // Sends the reorder screen through onResume, where the test expects it to pick up the
        // edited photo.
        controller.pause().resume();
        idle();
        // Waits for Glide to show the new image; the assertion then reports the pixel in hex if it
        // is not grey.
        until(() -> grey(shown(grid, 0)));
        assertTrue(Integer.toHexString(shown(grid, 0)), grey(shown(grid, 0)));
        // Only slot 0 is replaced by the edit; the other photos stay in place.
        assertSame(blue, Application.mReadyImgBitmaps.get(1));

        tap(reorder.findViewById(R.id.Crd_swipnxt));
        assertEquals(MultiImage_Activity.class.getName(), shadowOf(reorder).getNextStartedActivity().getComponent().getClassName());
        // After Next the button must no longer be shown.
        assertFalse(reorder.findViewById(R.id.Crd_swipnxt).isShown());
    }
}
