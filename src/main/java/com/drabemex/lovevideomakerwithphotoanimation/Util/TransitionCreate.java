package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D turns for ApplyTransition's d3_ effects, drawn on a canvas of the output size. Progress runs
 * 0..totalFrames: 0 shows the first image handed in, totalFrames the second. The picture is cut
 * into partCount strips side by side along direction (0: x, 1: y; 8 comes with partCount 1, the
 * whole picture) and the strips turn one after another, each taking half the run.
 * <p>
 * The perspective (eye 1.5 times the longer side in front of the canvas centre) is worked out here
 * and put into matrix with setPolyToPoly, the projective map Camera.getMatrix would give; camera
 * is only held for the callers, as android.graphics.Camera draws nothing in the host.
 */
public class TransitionCreate {
    public static Camera camera;
    public static Matrix matrix = new Matrix();
    public static int partCount = 1;
    public static int direction = 0;
    public static int frameCount = 20;
    public static int totalFrames = frameCount - 1;

    private static int progress;
    private static Bitmap first, second;
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Paint SHADE = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Per image pair, before the effect's setup: frames 0..frameCount-1 run progress 0..totalFrames.
    public static void prepare() {
        totalFrames = frameCount - 1;
        progress = 0;
        first = second = null;
    }

    public static void setProgress(int p) {
        progress = p;
    }

    public static void setRollProgress(int p) {
        progress = p;
    }

    public static void setSliceProgress(int p) {
        progress = p;
    }

    public static void prepareBitmaps(Bitmap b1, Bitmap b2) {
        first = b1;
        second = b2;
    }

    public static void prepareRollBitmaps(Bitmap b1, Bitmap b2) {
        first = b1;
        second = b2;
    }

    /**
     * Each strip turns about the axis across it (direction 0: columns turn up and down; 1: rows,
     * and 8: the whole picture, turn sideways). flip false: a cube turn, b1 on the strip's front
     * face and b2 on the next face; true: a card turn about the strip's middle, b2 on its back.
     */
    public static void drawTransition(Bitmap b1, Bitmap b2, Canvas canvas, boolean flip) {
        boolean uY = direction == 0;
        float len = side(canvas, uY), across = side(canvas, !uY), h = len / 2f;
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < partCount; i++) {
            float v0 = across * i / partCount, v1 = across * (i + 1) / partCount, a = stripProgress(i);
            band(canvas, uY, v0, v1);
            if (flip) {
                piece(canvas, b1, b2, uY, 0, len, v0, v1, h, h, 0, 180f * a, 1f);
            } else {
                // The cube's axis lies h behind the canvas; b1's face turns by 90a, b2's by 90a - 90.
                for (int f = 0; f < 2; f++) {
                    double r = Math.toRadians(90f * (a - f));
                    piece(canvas, f == 0 ? b1 : b2, null, uY, 0, len, v0, v1, h, h + h * (float) Math.sin(r),
                            h - h * (float) Math.cos(r), 90f * (a - f), 1f);
                }
            }
            canvas.restore();
        }
    }

    /**
     * A door turn: each strip of the first image swings away about its leading edge, showing the
     * second behind, until it is edge-on to the eye.
     */
    public static void drawFrame(Canvas canvas) {
        boolean uY = direction == 0;
        float len = side(canvas, uY), across = side(canvas, !uY);
        float open = 180f - (float) Math.toDegrees(Math.atan2(eye(canvas), len / 2f));
        for (int i = 0; i < partCount; i++) {
            float v0 = across * i / partCount, v1 = across * (i + 1) / partCount;
            band(canvas, uY, v0, v1);
            piece(canvas, second, null, uY, 0, len, v0, v1, 0, 0, 0, 0, 1f);
            piece(canvas, first, null, uY, 0, len, v0, v1, 0, 0, 0, open * stripProgress(i), 1f);
            canvas.restore();
        }
    }

    // Slats side by side along direction, each turned about its own middle line: the first image on the front, the second on the back.
    public static void drawSliceFrame(Canvas canvas) {
        boolean uY = direction == 1;
        float len = side(canvas, uY), across = side(canvas, !uY);
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < partCount; i++) {
            float u0 = len * i / partCount, u1 = len * (i + 1) / partCount, mid = (u0 + u1) / 2f;
            piece(canvas, first, second, uY, u0, u1, 0, across, mid, mid, 0, 180f * stripProgress(i), 1f);
        }
    }

    /**
     * The first image rolls up from its start edge (direction 0: the left, 1: the top) onto a roll
     * of radius len / 2pi, which runs over it and off the far edge, leaving the second. The picture
     * lies inside the roll, so the roll shows the shaded backs of its strips.
     */
    public static void drawRollFrame(Canvas canvas) {
        boolean uY = direction == 1;
        float len = side(canvas, uY), across = side(canvas, !uY), r = len / (2f * (float) Math.PI);
        float a = fraction() * (len + r); // where the roll touches the picture
        piece(canvas, second, null, uY, 0, len, 0, across, 0, 0, 0, 0, 1f);
        if (a < len) {
            piece(canvas, first, null, uY, a, len, 0, across, 0, 0, 0, 0, 1f);
        }
        List<float[]> rolled = new ArrayList<>();
        for (int i = 0; i < partCount && len * i / partCount < a; i++) {
            float u0 = len * i / partCount, u1 = Math.min(len * (i + 1) / partCount, a);
            float[] p0 = onRoll(u0, a, r), p1 = onRoll(u1, a, r);
            float du = p1[0] - p0[0], dz = p1[1] - p0[1];
            rolled.add(new float[]{u0, u1, p0[0], p0[1], (float) Math.toDegrees(Math.atan2(dz, du)),
                    (float) Math.hypot(du, dz) / (u1 - u0), p0[1] + p1[1]});
        }
        rolled.sort((x, y) -> Float.compare(y[6], x[6])); // farthest first
        for (float[] p : rolled) {
            piece(canvas, first, first, uY, p[0], p[1], 0, across, p[0], p[2], p[3], p[4], p[5]);
        }
    }

    // Where the picture's point u lies once the roll touches at a: {along, depth (negative: towards the eye)}.
    private static float[] onRoll(float u, float a, float r) {
        double phi = (a - u) / r;
        return new float[]{a - r * (float) Math.sin(phi), -r * (1f - (float) Math.cos(phi))};
    }

    // Saves the canvas and keeps drawing to the strip v0..v1 across the turn.
    private static void band(Canvas canvas, boolean uY, float v0, float v1) {
        canvas.save();
        if (uY) {
            canvas.clipRect(v0, 0, v1, canvas.getHeight());
        } else {
            canvas.clipRect(0, v0, canvas.getWidth(), v1);
        }
    }

    private static float side(Canvas canvas, boolean y) {
        return y ? canvas.getHeight() : canvas.getWidth();
    }

    private static float eye(Canvas canvas) {
        return 1.5f * Math.max(canvas.getWidth(), canvas.getHeight());
    }

    private static float fraction() {
        return totalFrames <= 0 ? 1f : Math.max(0f, Math.min(1f, (float) progress / totalFrames));
    }

    // Strip i of partCount starts i / (partCount - 1) of the way through the first half of the run.
    private static float stripProgress(int i) {
        float t = fraction();
        return partCount < 2 ? t : Math.max(0f, Math.min(1f, 2f * t - (float) i / (partCount - 1)));
    }

    /**
     * Draws the part u0..u1 along the turn by v0..v1 across it of a two-sided card (in canvas
     * coordinates), turned by angle degrees about the axis across it, so that its point pu lands at
     * u along the turn and z deep (away from the eye positive), lengths along the turn scaled by k.
     * The eye sees front, or back from behind (back == front: the front's own back, shaded; null:
     * nothing). Turned parts are shaded as lit from the eye; edge-on ones are left out.
     */
    private static void piece(Canvas c, Bitmap front, Bitmap back, boolean uY, float u0, float u1, float v0,
                              float v1, float pu, float u, float z, float angle, float k) {
        double r = Math.toRadians(angle);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        float eye = eye(c), cu = side(c, uY) / 2f, cv = side(c, !uY) / 2f;
        // The card's facing side towards the eye, its normal being (sin, -cos) along and in depth.
        float facing = sin * (cu - u) + cos * (eye + z);
        Bitmap bm = facing > 0f ? front : back;
        if (Math.abs(facing) < 1e-3f * eye || bm == null) {
            return;
        }
        if (bm != front) {
            // The back seen the right way round: the card turned a half turn further.
            angle -= 180f;
            cos = -cos;
            sin = -sin;
        }
        float[] src = new float[8], dst = new float[8];
        for (int j = 0; j < 4; j++) {
            float pu0 = j == 1 || j == 2 ? u1 : u0, pv = j < 2 ? v0 : v1, d = (pu0 - pu) * k;
            float f = eye / (eye + z + d * sin);
            put(src, j, uY, pu0, pv);
            put(dst, j, uY, cu + (u + d * cos - cu) * f, cv + (pv - cv) * f);
        }
        c.save();
        if (angle != 0f || z != 0f || u != pu || k != 1f) {
            if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) {
                c.restore();
                return;
            }
            c.concat(matrix);
        }
        c.clipRect(Math.min(src[0], src[4]), Math.min(src[1], src[5]), Math.max(src[0], src[4]), Math.max(src[1], src[5]));
        c.drawBitmap(bm, 0, 0, PAINT);
        float shade = 0.6f * (1f - Math.abs(cos)) + (facing < 0f && back == front ? 0.3f : 0f);
        if (shade > 0f) {
            SHADE.setColor(Color.argb(Math.round(255 * shade), 0, 0, 0));
            c.drawPaint(SHADE);
        }
        c.restore();
    }

    private static void put(float[] pts, int j, boolean uY, float u, float v) {
        pts[2 * j] = uY ? v : u;
        pts[2 * j + 1] = uY ? u : v;
    }
}
