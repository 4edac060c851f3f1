/*
 * Checks the crop view and the crop screen under Robolectric at density 1. A 200x100 image whose
 * pixel colours give their own coordinates lets a test tell from a crop's pixels where it was cut.
 * The first test drives CropImageView with built touch events and checks the crop rectangle, when
 * guidelines are drawn and the cropped bitmap; the second starts CropImageActivity through the
 * CropImage builder and checks the saved-file result and the error result for an input that can't
 * be decoded.
 */
package com.drabemex.lovevideomakerwithphotoanimation.ImageCrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Sizes below are view pixels at mdpi (density 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class CropImageTest {

    /** 200x100, pixel (x, y) coloured rgb(x, y, 0): a crop's first pixel tells where it was cut. */
    private static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Red carries x (0 to 199) and green carries y (0 to 99), both inside 0 to 255, so each
        // colour maps back to exactly one pixel.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, Color.rgb(x, y, 0));
        return b;
    }

    private static void touch(CropImageView v, int action, float x, float y) {
        // Uses the current uptime as both down time and event time; the last 0 is the meta state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void drag(CropImageView v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // The midpoint move gives the view an intermediate step before the end point.
        touch(v, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Whether a vertical guideline (the only blue there: the image has none) crosses y 150 near x 147. */
    private static boolean guidelineDrawn(CropImageView v) {
        // Row 150 from x 140 to 154 brackets the first vertical third of the rectangle from x 40
        // to 360: 40 + 320 / 3 is about 147.
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        for (int x = 140; x < 155; x++) if (Color.blue(shot.getPixel(x, 150)) > 0) return true;
        return false;
    }

    @Test
    public void rectangleMovesAndResizesWithinTheImageAndCropsItsPixels() {
        // The image shows at scale 2 in (0,100)-(400,300); the rectangle starts 10% in: (40,120)-(360,280).
        CropImageView v = new CropImageView(RuntimeEnvironment.getApplication());
        v.setImageBitmap(image());
        v.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        v.layout(0, 0, 400, 400);
        // The 2:1 image at scale 2 fills 400x200 centred at y 100, so the view rectangle
        // (40,120)-(360,280) maps back by subtracting (0,100) and halving: (20,10)-(180,90).
        assertEquals(new Rect(20, 10, 180, 90), v.getCropRect());

        // Guidelines ON_TOUCH only while a finger is down; ON always; OFF never.
        assertFalse(guidelineDrawn(v));
        touch(v, MotionEvent.ACTION_DOWN, 200, 200);
        assertTrue(guidelineDrawn(v));
        touch(v, MotionEvent.ACTION_UP, 200, 200);
        assertFalse(guidelineDrawn(v));
        v.setGuidelines(CropImageView.Guidelines.ON);
        assertTrue(guidelineDrawn(v));
        v.setGuidelines(CropImageView.Guidelines.OFF);
        touch(v, MotionEvent.ACTION_DOWN, 200, 200);
        assertFalse(guidelineDrawn(v));
        touch(v, MotionEvent.ACTION_UP, 200, 200);

        // A drag inside moves it by (+100,+100) but it stops at the image's right and bottom edges.
        drag(v, 200, 200, 300, 300);
        Rect r = v.getCropRect();
        // The rectangle keeps its 320x160 view size; x can move only 40 before its right edge hits
        // 400 and y only 20 before its bottom hits 300, giving view (80,140)-(400,300), which is
        // image (40,20)-(200,100).
        assertEquals(new Rect(40, 20, 200, 100), r);
        Bitmap crop = v.getCroppedImage();
        assertEquals(r.width(), crop.getWidth());
        assertEquals(r.height(), crop.getHeight());
        // The crop's first pixel has colour rgb(40,20,0), image pixel (40,20), and its last pixel
        // (159,79) is image pixel (199,99), the image's bottom-right.
        assertEquals(Color.rgb(40, 20, 0), crop.getPixel(0, 0));
        assertEquals(Color.rgb(199, 99, 0), crop.getPixel(159, 79));

        // The top-left corner dragged past the bottom-right one stops at the minimum size (60 view
        // px, 30 image px); dragged beyond the image it stops at the image's corner.
        drag(v, 80, 140, 500, 500);
        // The top-left corner is at (80,140) after the move; pushed past the bottom-right at
        // (400,300), it stops 60 view px short at (340,240), which is image (170,70).
        assertEquals(new Rect(170, 70, 200, 100), v.getCropRect());
        // That corner, now at (340,240), dragged to (-50,-50) stops at the image's top-left, view
        // (0,100), so the rectangle becomes the whole image.
        drag(v, 340, 240, -50, -50);
        assertEquals(new Rect(0, 0, 200, 100), v.getCropRect());
    }

    @Test
    public void cropScreenReturnsTheCroppedFileOr204WithTheError() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // insertImage returns the new entry's content URI as a string.
        Uri source = Uri.parse(MediaStore.Images.Media.insertImage(host.getContentResolver(), image(), "t", null));
        CropImage.activity(source).setGuidelines(CropImageView.Guidelines.ON).start(host);
        // The crop screen is started for a result on the host, so the started intent is taken from
        // the host's shadow and the screen is built from it by hand.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(203, started.requestCode);
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());

        CropImageActivity screen = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // The rectangle read before Done gives the size the saved file must have.
        Rect r = ((CropImageView) screen.findViewById(R.id.CIV_Crop)).getCropRect();
        screen.findViewById(R.id.Btn_CropDone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Uri out = CropImage.getActivityResult(shadowOf(screen).getResultIntent()).getUri();
        // The result is a file URI, so its path can be decoded directly.
        assertEquals("file", out.getScheme());
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        assertEquals(r.width(), saved.getWidth());
        assertEquals(r.height(), saved.getHeight());

        // A .png file that holds text can't be decoded, so the crop screen built from it must
        // finish at once with result code 204 and an error in its result.
        File junk = new File(host.getCacheDir(), "junk.png");
        try (FileOutputStream o = new FileOutputStream(junk)) {
            o.write("not an image".getBytes());
        }
        CropImage.activity(Uri.fromFile(junk)).start(host);
        CropImageActivity bad = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(bad.isFinishing());
        assertEquals(204, shadowOf(bad).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(bad).getResultIntent()).getError());
    }
}
