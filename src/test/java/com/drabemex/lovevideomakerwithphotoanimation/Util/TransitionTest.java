package com.drabemex.lovevideomakerwithphotoanimation.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.MultiImage_Activity;

import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransitionTest {
    // A multiple of D2Effect.frameCount (20) and of 10, so the masks' cells and bands fall on whole pixels.
    private static final int SIZE = 80;
    private int oldWidth, oldHeight;
    private Bitmap red, blue;

    @Before
    public void setUp() {
        oldWidth = MultiImage_Activity.D3_Width;
        oldHeight = MultiImage_Activity.D3_Hight;
        MultiImage_Activity.D3_Width = SIZE;
        MultiImage_Activity.D3_Hight = SIZE;
        red = solid(Color.RED);
        blue = solid(Color.BLUE);
    }

    @After
    public void tearDown() {
        MultiImage_Activity.D3_Width = oldWidth;
        MultiImage_Activity.D3_Hight = oldHeight;
    }

    /**
     * Every 3D choice (d3_02..d3_19: cube and flip turns, door, slices and roll, forwards and
     * backwards) run as MultiImage_Activity runs it: it starts on the first photo, ends on the
     * second, and the frames between are neither, each at least as near the second as the last.
     */
    @Test
    public void everyThreeDEffectTurnsTheFirstPhotoIntoTheSecond() throws Exception {
        for (int e = 2; e <= 19; e++) {
            String id = String.format(Locale.US, "d3_%02d", e);
            Method setup = ApplyTransition.class.getMethod(id + "02", Bitmap.class, Bitmap.class);
            Method draw = ApplyTransition.class.getMethod(id + "01", Bitmap.class, Bitmap.class, int.class);
            TransitionCreate.prepare();
            setup.invoke(null, red, blue);
            int last = TransitionCreate.frameCount - 1, nearer = 0;
            for (int i = 0; i <= last; i++) {
                Bitmap frame = (Bitmap) draw.invoke(null, red, blue, i);
                if (i == 0) {
                    assertTrue(id + " starts on the first photo", frame.sameAs(red));
                } else if (i == last) {
                    assertTrue(id + " ends on the second photo", frame.sameAs(blue));
                } else {
                    assertFalse(id + " frame " + i + " lies between", frame.sameAs(red) || frame.sameAs(blue));
                }
                int n = nearerSecond(frame);
                assertTrue(id + " frame " + i + " moves toward the second", n >= nearer);
                nearer = n;
            }
        }
    }

    /**
     * The masks cover nothing at step 0, then more at each step, and the whole frame at
     * frameCount (effectTwelve's disc of radius getRadius covers it; effectSecond's and
     * effectFour's circles are sized by it too). effectOne (a lens between two corners) and
     * effectThirt (a fixed 21 steps) don't promise either end; effectThirteen has its own test.
     */
    @Test
    public void masksGrowFromNothingToTheWholeFrame() throws Exception {
        int checked = 0;
        for (Method m : ApplyTransition.class.getMethods()) {
            String name = m.getName();
            if (!name.startsWith("effect") || name.equals("effectOne") || name.equals("effectThirt")
                    || name.equals("effectThirteen")) {
                continue;
            }
            D2Effect.init();
            assertEquals(name + " at 0", 0, covered((Bitmap) m.invoke(null, SIZE, SIZE, 0), true));
            int cover = 0;
            for (int step = 1; step <= D2Effect.frameCount; step++) {
                int now = covered((Bitmap) m.invoke(null, SIZE, SIZE, step), false);
                assertTrue(name + " grows at " + step, now >= cover);
                cover = now;
            }
            assertEquals(name + " at frameCount", SIZE * SIZE, cover);
            checked++;
        }
        assertEquals(23, checked);
    }

    /**
     * effectThirteen marks one more free cell in each column of the frameCount x frameCount grid
     * per call, keeping earlier marks, until the frame is covered; init() clears the grid.
     */
    @Test
    public void effectThirteenRevealsOneFreeCellPerColumnPerCall() {
        int n = D2Effect.frameCount, cell = (SIZE / n) * (SIZE / n);
        D2Effect.init();
        assertEquals(n, D2Effect.cellGrid.length);
        int[][] before = new int[n][n];
        for (int k = 1; k <= n; k++) {
            Bitmap mask = ApplyTransition.effectThirteen(SIZE, SIZE, k - 1);
            for (int i = 0; i < n; i++) {
                int marked = 0;
                assertEquals(n, D2Effect.cellGrid[i].length);
                for (int j = 0; j < n; j++) {
                    marked += D2Effect.cellGrid[i][j];
                    assertTrue("earlier marks stay", D2Effect.cellGrid[i][j] >= before[i][j]);
                    before[i][j] = D2Effect.cellGrid[i][j];
                }
                assertEquals("column " + i + " after " + k + " calls", k, marked);
            }
            assertEquals(k * n * cell, covered(mask, false));
        }
        D2Effect.init();
        for (int[] column : D2Effect.cellGrid) {
            for (int c : column) {
                assertEquals(0, c);
            }
        }
        assertEquals(n * cell, covered(ApplyTransition.effectThirteen(SIZE, SIZE, 0), false));
    }

    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    // Mask pixels with any cover (any) or with full cover.
    private static int covered(Bitmap mask, boolean any) {
        int n = 0;
        for (int p : pixels(mask)) {
            n += (any ? Color.alpha(p) != 0 : Color.alpha(p) == 255) ? 1 : 0;
        }
        return n;
    }

    // Frame pixels nearer the second photo (blue) than the first (red).
    private static int nearerSecond(Bitmap frame) {
        int n = 0;
        for (int p : pixels(frame)) {
            n += Color.blue(p) > Color.red(p) ? 1 : 0;
        }
        return n;
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[SIZE * SIZE];
        b.getPixels(px, 0, SIZE, 0, 0, SIZE, SIZE);
        return px;
    }
}
