package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Shared state of ApplyTransition's 2D masks: they grow from nothing at step 0 to the whole
 * frame at step == frameCount.
 */
public class D2Effect {
    public static int frameCount = 20;
    public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Random random = new Random();
    // effectThirteen's cells: [column][row], 1 once revealed.
    public static int[][] cellGrid = new int[frameCount][frameCount];

    static {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    // Half the diagonal: a disc of this radius about the centre covers the whole w x h frame.
    public static float getRadius(int w, int h) {
        return (float) Math.sqrt((double) w * w + (double) h * h) / 2f;
    }

    // Clears the cell grid for the next image pair.
    public static void init() {
        cellGrid = new int[frameCount][frameCount];
    }
}
