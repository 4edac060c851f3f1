/*
 * Checks StickerView's touch handling and drawing under Robolectric with native graphics. Each
 * test starts from a 400x400 view with delete, zoom and flip icons placed by corner index, a
 * listener that records callback names in order, and one 100x100 sticker, half blue and half
 * green, added centred. Tests send single and two-pointer MotionEvents, then read the sticker's
 * matrix, mapped bounds and drawn pixels, and compare the recorded callbacks.
 */
package com.drabemex.lovevideomakerwithphotoanimation.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private StickerView view;
    private DrawableSticker sticker;
    /**
     * Callback names in the order they arrived; each test compares it with the sequence it
     * expects.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Icon indices as these tests use them: 0 delete at the left-top, 1 flip at the right-top,
        // 3 zoom at the right-bottom, matching the pixel checks at (95,95), (305,95) and
        // (305,305).
        BitmapStickerIcon delete = new BitmapStickerIcon(new ColorDrawable(Color.RED), 0);
        delete.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(new ColorDrawable(Color.YELLOW), 3);
        zoom.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flip = new BitmapStickerIcon(new ColorDrawable(Color.MAGENTA), 1);
        flip.setIconEvent(new FlipHorizontallyEvent());
        view.setIcons(Arrays.asList(delete, zoom, flip));
        view.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(@NonNull Sticker s) { heard.add("added"); }
            public void onStickerClicked(@NonNull Sticker s) { heard.add("clicked"); }
            public void onStickerDeleted(@NonNull Sticker s) { heard.add("deleted"); }
            public void onStickerDragFinished(@NonNull Sticker s) { heard.add("dragFinished"); }
            public void onStickerTouchedDown(@NonNull Sticker s) { heard.add("touchedDown"); }
            public void onStickerZoomFinished(@NonNull Sticker s) { heard.add("zoomFinished"); }
            public void onStickerFlipped(@NonNull Sticker s) { heard.add("flipped"); }
            public void onStickerDoubleTapped(@NonNull Sticker s) { heard.add("doubleTapped"); }
        });
        // Left half blue, right half green, so a flip shows in the pixels.
        Bitmap bm = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLUE);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(bm).drawRect(50, 0, 100, 100, green);
        sticker = new DrawableSticker(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bm));
        // The tests expect the sticker centred at (100,100)-(300,300), twice the bitmap's 100 px
        // size.
        view.addSticker(sticker, 1);
    }

    private boolean touch(int action, long t, float x, float y) {
        // Every event has down time 0; the caller's t is the event time, which tap and double-tap
        // timing depend on.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, t, action, x, y, 0));
    }

    private void drag(long t, float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, t, x0, y0);
        // Moves come 10 ms apart, and the UP 30 ms after the DOWN.
        touch(MotionEvent.ACTION_MOVE, t + 10, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(MotionEvent.ACTION_MOVE, t + 20, x1, y1);
        touch(MotionEvent.ACTION_UP, t + 30, x1, y1);
    }

    /**
     * Sends one event with pointers of id 0 and 1, pressure and size 1 and event time 50.
     */
    private void two(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        p[1].id = 1;
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        c[0].x = x0; c[0].y = y0; c[1].x = x1; c[1].y = y1;
        c[0].pressure = c[1].pressure = c[0].size = c[1].size = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, action, 2, p, c, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    /**
     * The matrix's first column (scaleX, skewY) gives the scale whatever the rotation: a quarter
     * turn at scale 2 has scaleX 0 and skewY 2, and hypot gives 2.
     */
    private static float scale(Sticker s) {
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * atan2(skewY, scaleX) gives the rotation; for that quarter turn atan2(2, 0) is 90 degrees.
     */
    private static float angle(Sticker s) {
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    private Bitmap snapshot() {
        Bitmap bm = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bm));
        return bm;
    }

    /**
     * Each edge may be off by up to 0.5 px, allowing for float rounding in the matrix mapping.
     */
    private static void assertBound(RectF r, float l, float t, float rt, float b) {
        assertEquals(l, r.left, 0.5f);
        assertEquals(t, r.top, 0.5f);
        assertEquals(rt, r.right, 0.5f);
        assertEquals(b, r.bottom, 0.5f);
    }

    @Test
    public void addedStickerIsCentredAndTapsAndOneFingerDragItHeardByListener() {
        assertBound(sticker.getMappedBound(), 100, 100, 300, 300);
        // Two taps 100 ms apart at nearly the same point: each gives touchedDown and clicked, and
        // the second also doubleTapped.
        touch(MotionEvent.ACTION_DOWN, 0, 200, 200);
        touch(MotionEvent.ACTION_UP, 20, 200, 200);
        touch(MotionEvent.ACTION_DOWN, 100, 201, 200);
        touch(MotionEvent.ACTION_UP, 120, 201, 200);
        // The drag moves by (+50,-30), shifting the bound from (100,100)-(300,300) to
        // (150,70)-(350,270).
        drag(1000, 200, 200, 250, 170);
        assertBound(sticker.getMappedBound(), 150, 70, 350, 270);
        assertEquals(Arrays.asList("added", "touchedDown", "clicked", "touchedDown", "clicked", "doubleTapped",
                "touchedDown", "dragFinished"), heard);
        // a touch off every sticker is not taken and deselects
        assertFalse(touch(MotionEvent.ACTION_DOWN, 2000, 20, 380));
        assertEquals(null, view.getCurrentSticker());
    }

    @Test
    public void twoFingersAndZoomIconScaleAndTurnIt() {
        float s0 = scale(sticker);
        touch(MotionEvent.ACTION_DOWN, 0, 150, 200);
        // Pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT.
        two(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 250, 200);
        // The fingers go from (150,200) and (250,200), 100 px apart on a line, to (200,150) and
        // (200,350), 200 px apart on an upright line: the distance doubles, the line turns 90
        // degrees, and the midpoint stays at (200,200).
        two(MotionEvent.ACTION_MOVE, 200, 150, 200, 350);
        two(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 150, 200, 350);
        touch(MotionEvent.ACTION_UP, 60, 200, 150);
        assertEquals(2 * s0, scale(sticker), 0.01f);
        assertEquals(90, angle(sticker), 0.5f);
        PointF c = sticker.getMappedCenter();
        assertEquals(200, c.x, 0.5f);
        assertEquals(200, c.y, 0.5f);
        assertEquals(Arrays.asList("added", "touchedDown", "zoomFinished"), heard);

        // the zoom icon sits on the right-bottom corner, now (0, 400) after the quarter turn;
        // dragging it to half its distance from the centre and back a quarter turn
        heard.clear();
        // From the centre (200,200), the corner at (0,400) is about 283 px away, heading
        // left-down; (300,300) is about 141 px away, heading right-down, so the scale halves and
        // the angle turns from 135 to 45 degrees.
        drag(100, 0, 400, 300, 300);
        assertEquals(s0, scale(sticker), 0.01f);
        assertEquals(0, angle(sticker), 0.5f);
        assertEquals(Arrays.asList("zoomFinished"), heard);
    }

    @Test
    public void flipIconMirrorsAndDeleteIconRemoves() {
        // (130,200) lies in the left part of the bound from x 100 to 300, where the bitmap's blue
        // half shows.
        assertEquals(Color.BLUE, snapshot().getPixel(130, 200));
        // A tap on the right-top corner hits the flip icon (index 1), which mirrors the sticker
        // without moving its bound.
        touch(MotionEvent.ACTION_DOWN, 0, 300, 100);
        touch(MotionEvent.ACTION_UP, 20, 300, 100);
        assertTrue(sticker.isFlipped());
        assertEquals(Color.GREEN, snapshot().getPixel(130, 200));
        assertBound(sticker.getMappedBound(), 100, 100, 300, 300);

        // A tap on the left-top corner hits the delete icon.
        touch(MotionEvent.ACTION_DOWN, 100, 100, 100);
        touch(MotionEvent.ACTION_UP, 120, 100, 100);
        assertEquals(0, view.getStickerCount());
        // With no sticker left, the centre pixel draws transparent.
        assertEquals(Color.TRANSPARENT, snapshot().getPixel(200, 200));
        assertEquals(Arrays.asList("added", "flipped", "deleted"), heard);
    }

    @Test
    public void constrainedKeepsItInside() {
        view.setConstrained(true);
        // The drag asks for (+500,-500); constrained, the bound stops at the view's right and top
        // edges, (200,0)-(400,200).
        drag(0, 200, 200, 700, -300);
        assertBound(sticker.getMappedBound(), 200, 0, 400, 200);
    }

    @Test
    public void lockedIgnoresTouchesAndSnapshotShowsNoIcons() {
        Bitmap open = snapshot();
        // Before locking, icons draw on the corners: red delete near (100,100), yellow zoom near
        // (300,300).
        assertEquals(Color.RED, open.getPixel(95, 95));
        assertEquals(Color.YELLOW, open.getPixel(305, 305));

        view.setLocked(true);
        // Locked, the view doesn't take a DOWN, and neither the drag nor the tap on the delete
        // corner changes the sticker.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 0, 200, 200));
        drag(100, 200, 200, 300, 300);
        touch(MotionEvent.ACTION_DOWN, 200, 100, 100);
        touch(MotionEvent.ACTION_UP, 220, 100, 100);
        assertEquals(1, view.getStickerCount());
        assertBound(sticker.getMappedBound(), 100, 100, 300, 300);
        Bitmap locked = snapshot();
        // The locked snapshot shows no icon at the three corners checked, while both halves of the
        // sticker still draw.
        for (int[] p : new int[][]{{95, 95}, {305, 95}, {305, 305}}) {
            assertEquals(Color.TRANSPARENT, locked.getPixel(p[0], p[1]));
        }
        assertEquals(Color.BLUE, locked.getPixel(130, 200));
        assertEquals(Color.GREEN, locked.getPixel(270, 200));
        // Only the add was heard: no touch reached the listener while the view was locked.
        assertEquals(Arrays.asList("added"), heard);
    }
}
