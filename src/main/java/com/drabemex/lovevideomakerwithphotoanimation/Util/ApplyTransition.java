package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.MultiImage_Activity;

import java.io.File;

/**
 * Frame generators for transitions. The d3_ methods draw frames through static state on
 * TransitionCreate. The effect methods return masks that are black where covered and transparent
 * elsewhere. In most of them coverage grows with step, from none at 0 to the whole frame at
 * step == frameCount.
 */
public class ApplyTransition {
    // Returns (and creates if missing) a sub folder of the temp folder.
    public static File getTempFolder(String folderName) {
        File file = new File(Constant.TempFolder, folderName);
        if (!file.exists()) {
            // The mkdirs result is not checked; the File is returned either way.
            file.mkdirs();
        }
        return file;
    }

    // Returns (and creates if missing) the numbered image folder inside a temp sub folder.
    public static File getFrameFolder(String folderName, int index) {
        // The index is zero-padded to at least three digits: 7 gives IMG_007 and 1234 gives
        // IMG_1234.
        File file = new File(getTempFolder(folderName), String.format("IMG_%03d", index));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * b1 and b2 are not read here; the images reach TransitionCreate only through
     * prepareRollBitmaps in d3_0202. Progress counts down: with totalFrames 30, i 0 gives 30 and i
     * 30 gives 0.
     */
    public static Bitmap d3_0201(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setRollProgress(TransitionCreate.totalFrames - i);
        // Each frame gets a new ARGB_8888 bitmap at 4 bytes per pixel, so 720 x 1280 takes
        // 3,686,400 bytes. The caller owns the returned bitmap.
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawRollFrame(new Canvas(ret));
        return ret;
    }

    /**
     * Settings live in static TransitionCreate fields. This must run before d3_0201 draws any
     * frames, and another transition's setup run in between replaces them. The bitmaps go in as
     * (b2, b1).
     */
    public static void d3_0202(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareRollBitmaps(b2, b1);
    }

    public static Bitmap d3_0301(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setRollProgress(i);
        Bitmap ret = Bitmap.createBitmap( MultiImage_Activity.D3_Width,  MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawRollFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_0302(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareRollBitmaps(b1, b2);
    }

    /**
     * Unlike the roll and slice variants, drawTransition receives both bitmaps on every frame, so
     * d3_0402 only sets parameters. Passing (b2, b1) together with totalFrames - i reverses both
     * the roles and the progress.
     */
    public static Bitmap d3_0401(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b2, b1, new Canvas(ret), false);
        return ret;
    }

    /**
     * No bitmaps are prepared here; d3_0401 hands them to drawTransition on each frame.
     */
    public static void d3_0402(Bitmap b1,Bitmap b2){
        TransitionCreate.direction = 1;
        TransitionCreate.partCount = 8;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_0501(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b1, b2, new Canvas(ret), false);
        return ret;
    }

    public static void d3_0502(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_0601(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b1, b2, new Canvas(ret), false);
        return ret;
    }

    public static void d3_0602(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 1;
        TransitionCreate.direction = 8;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_0701(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width,MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b2, b1, new Canvas(ret), false);
        return ret;
    }

    public static void d3_0702(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_0801(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        // drawFrame takes only the canvas; the images come from prepareBitmaps in d3_0802.
        TransitionCreate.drawFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_0802(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 4;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b2, b1);
    }

    public static Bitmap d3_0901(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_0902(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 4;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b1, b2);
    }

    public static Bitmap d3_1001(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1002(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 4;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b1, b2);
    }

    public static Bitmap d3_1101(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1102(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 4;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b2, b1);
    }

    public static Bitmap d3_1201(Bitmap b1, Bitmap b2, int i) {
        // drawSliceFrame takes only the canvas; the images come from prepareBitmaps in d3_1202.
        TransitionCreate.setSliceProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width,MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawSliceFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1202(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b2, b1);
    }

    public static Bitmap d3_1301(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setSliceProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawSliceFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1302(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b1, b2);
    }

    public static Bitmap d3_1401(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setSliceProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawSliceFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1402(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b1, b2);
    }

    public static Bitmap d3_1501(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setSliceProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawSliceFrame(new Canvas(ret));
        return ret;
    }

    public static void d3_1502(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 0;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
        TransitionCreate.prepareBitmaps(b2,b1);
    }

    public static Bitmap d3_1601(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width,MultiImage_Activity.D3_Hight,  Bitmap.Config.ARGB_8888);
        // d3_1601 to d3_1801 make the same calls as d3_0401 to d3_0601, except that they pass true
        // here where those pass false.
        TransitionCreate.drawTransition(b2, b1, new Canvas(ret), true);
        return ret;
    }

    public static void d3_1602(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_1701(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b1, b2, new Canvas(ret), true);
        return ret;
    }

    public static void d3_1702(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 8;
        TransitionCreate.direction = 1;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_1801(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width, MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b1, b2, new Canvas(ret), true);
        return ret;
    }

    public static void d3_1802(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 1;
        TransitionCreate.direction = 8;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    public static Bitmap d3_1901(Bitmap b1, Bitmap b2, int i) {
        TransitionCreate.setProgress(TransitionCreate.totalFrames - i);
        Bitmap ret = Bitmap.createBitmap(MultiImage_Activity.D3_Width,  MultiImage_Activity.D3_Hight, Bitmap.Config.ARGB_8888);
        TransitionCreate.drawTransition(b2, b1, new Canvas(ret), true);
        return ret;
    }

    public static void d3_1902(Bitmap b1,Bitmap b2){
        TransitionCreate.partCount = 1;
        TransitionCreate.direction = 8;
        TransitionCreate.camera = new Camera();
        TransitionCreate.matrix = new Matrix();
    }

    /**
     * Four ovals centred on the left, top, right and bottom edges. halfW and halfH reach w/2 and
     * h/2 at step == frameCount, where opposite ovals meet at the centre line. Example: w 720,
     * frameCount 20 and step 10 give halfW 180.
     */
    public static Bitmap effectEight(int w, int h, int step){
        Bitmap mask = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float halfH = h/(2F*D2Effect.frameCount)*step;
        float halfW = w/(2F*D2Effect.frameCount)*step;
        RectF leftOval = new RectF(-halfW,0,halfW,h);
        RectF topOval = new RectF(0,-halfH,w,halfH);
        RectF rightOval = new RectF(w-halfW,0,w+halfW,h);
        RectF bottomOval = new RectF(0,h-halfH,w,h+halfH);
        maskc.drawOval(leftOval, D2Effect.paint);
        maskc.drawOval(topOval, D2Effect.paint);
        maskc.drawOval(rightOval, D2Effect.paint);
        maskc.drawOval(bottomOval, D2Effect.paint);
        drawLabel(maskc);
        return mask;
    }


    /**
     * Ten horizontal bands, one every h/10, each growing downward from its top by HS. At step ==
     * frameCount HS equals the pitch and the bands join. Example: h 1000, frameCount 20 and step
     * 5 give pitch 100 and HS 25. Rect truncates to int, so a band can lose up to a pixel.
     */
    public static Bitmap effectEighteen(int w ,int h, int step) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        final float sectorH = h / 10f;
        final float HS = sectorH * step / D2Effect.frameCount;
        for (int i = 0; i < 10; i++) {
            final float py = i * sectorH;
            c.drawRect(new Rect(0, ((int) py), w, ((int) (py + HS))), pen);
        }
        drawLabel(c);
        return result;
    }

    /**
     * Vertical band around x = w/2. It reaches halfEffectW on each side at the top and bottom
     * edges and half that between h/6 and h - h/6. Both w / 2 and h / 6 are integer division, so
     * odd sizes round down.
     */
    public static Bitmap effectEleven(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setStrokeCap(Paint.Cap.BUTT);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float halfEffectW = w / D2Effect.frameCount * step;
        Canvas c = new Canvas(mask);
        Path p = new Path();
        p.moveTo(w / 2, 0);
        p.lineTo(w / 2 - halfEffectW, 0);
        p.lineTo(w / 2 - (halfEffectW / 2), h / 6);
        p.lineTo(w / 2 - (halfEffectW / 2), h - h / 6);
        p.lineTo(w / 2 - halfEffectW, h);
        p.lineTo(w / 2 + halfEffectW, h);
        p.lineTo(w / 2 + halfEffectW / 2, h - h / 6);
        p.lineTo(w / 2 + halfEffectW / 2, h / 6);
        p.lineTo(w / 2 + halfEffectW, 0);
        p.lineTo(w / 2 - halfEffectW, 0);
        p.close();
        c.drawPath(p, pen);
        drawLabel(c);
        return mask;
    }

    /**
     * Band along the top-left to bottom-right diagonal. At step == frameCount HSA is w and ORSA
     * is h, so the hexagon becomes the whole frame.
     */
    public static Bitmap effectFifteen(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float HSA = (float) w / D2Effect.frameCount * step;
        float ORSA = (float) h / D2Effect.frameCount * step;
        Path p = new Path();
        p.moveTo(0, ORSA);
        p.lineTo(0, 0);
        p.lineTo(HSA, 0);
        p.lineTo(w, h - ORSA);
        p.lineTo(w, h);
        p.lineTo(w - HSA, h);
        p.lineTo(0, ORSA);
        p.close();
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Circle centred on the bottom-right corner. At step == frameCount its radius equals the
     * diagonal, about 1468.6 for 720 x 1280, and just touches the top-left corner. w*w + h*h is
     * computed in int.
     */
    public static Bitmap effectFive(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        final float diagonal = (float) Math.sqrt(w*w+h*h);
        final float RD = diagonal / D2Effect.frameCount *step;
        maskc.drawCircle(w, h, RD, pen);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Centred circle whose radius is D2Effect.getRadius(w * 2, h * 2) split into frameCount equal
     * steps.
     */
    public static Bitmap effectFour(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float RD = D2Effect.getRadius(w * 2, h * 2) / D2Effect.frameCount * step;
        maskc.drawCircle(w / 2f, h / 2f, RD, pen);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Mirror of effectFifteen along the top-right to bottom-left diagonal.
     */
    public static Bitmap effectFourteen(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float HSA = (float) w / D2Effect.frameCount * step;
        float ORSA = (float) h / D2Effect.frameCount * step;
        Path p = new Path();
        p.moveTo(w - HSA, 0);
        p.lineTo(w, 0);
        p.lineTo(w, 0 + ORSA);
        p.lineTo(0 + HSA, h);
        p.lineTo(0, h);
        p.lineTo(0, h - ORSA);
        p.lineTo(w - HSA, 0);
        p.close();
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Both diagonal bands, grown at half rate (frameCount * 2). At step == frameCount each band
     * leaves out two corner triangles, and the other band fills them. Overlap is still filled
     * under the default winding rule.
     */
    public static Bitmap effectNine(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float HSA = w / (D2Effect.frameCount * 2f) * step;
        float ORSA = h / (D2Effect.frameCount * 2f) * step;
        Path p = new Path();
        p.moveTo(0, ORSA);
        p.lineTo(0, 0);
        p.lineTo(0 + HSA, 0);
        p.lineTo(w, h - ORSA);
        p.lineTo(w, h);
        p.lineTo(w - HSA, h);
        p.lineTo(0, ORSA);
        p.close();
        p.moveTo(w - HSA, 0);
        p.lineTo(w, 0);
        p.lineTo(w, 0 + ORSA);
        p.lineTo(0 + HSA, h);
        p.lineTo(0, h);
        p.lineTo(0, h - ORSA);
        p.lineTo(w - HSA, 0);
        p.close();
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Same as effectEighteen, but with ten vertical bars growing rightward.
     */
    public static Bitmap effectNineteen(int w, int h, int step) {
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        final float sectorW = w / 10f;
        final float stepW = sectorW / D2Effect.frameCount;
        final float WS = stepW * step;
        for (int i = 0; i != 10; i++) {
            final float px = i * sectorW;
            maskc.drawRect(new Rect((int) px, 0, ((int) (px + WS)), h), pen);
        }
        drawLabel(maskc);
        return mask;
    }

    /**
     * Lens between the bottom-left and top-right corners, bounded by two cubics. Their control
     * points sit WCS, HCS either side of the centre, so the lens widens as step grows.
     */
    public static Bitmap effectOne(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setStrokeCap(Paint.Cap.BUTT);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float WCS = w / D2Effect.frameCount * step;
        float HCS = h / D2Effect.frameCount * step;
        Canvas c = new Canvas(mask);
        Path p = new Path();
        p.moveTo(0, h);
        p.cubicTo(0, h, (w / 2f) - WCS, (h / 2f) - HCS, w, 0);
        p.cubicTo(w, 0, (w / 2f) + WCS, (h / 2f) + HCS, 0, h);
        p.close();
        c.drawPath(p, pen);
        drawLabel(c);
        return mask;
    }

    /**
     * Inverse mask. The frame is filled black, then a transparent SRC_OUT circle clears a hole,
     * because SRC_OUT keeps the source only where the destination has no alpha and this source is
     * transparent. The hole radius is maxRadius - DL, so it shrinks from maxRadius at step 0 to
     * nothing at step == frameCount.
     */
    public static Bitmap effectSecond(int w, int h, int step) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float maxRadius = D2Effect.getRadius(w * 2, h * 2);
        float DL = maxRadius / D2Effect.frameCount * step;
        maskc.drawColor(Color.BLACK);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        maskc.drawCircle(w / 2f, h / 2f, maxRadius - DL, paint);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Same clearing as effectSecond, but with a diamond. Its half-diagonals WA and HA shrink from
     * w and h at step 0 to 0 at step == frameCount. At step 0 the diamond edges pass exactly
     * through the corners, so nothing stays black.
     */
    public static Bitmap effectSeven(int w, int h, int step) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        maskc.drawColor(Color.BLACK);
        Path diamond = new Path();
        final float WA = w - (float) w / D2Effect.frameCount * step;
        final float HA = h - (float) h / D2Effect.frameCount * step;
        diamond.moveTo(w / 2f, h / 2f - HA);
        diamond.lineTo(w / 2f + WA, h / 2f);
        diamond.lineTo(w / 2f, h / 2f + HA);
        diamond.lineTo(w / 2f - WA, h / 2f);
        diamond.lineTo(w / 2f, h / 2f - HA);
        diamond.close();
        maskc.drawPath(diamond, paint);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Border that grows inward. Full-height strips WS wide sit at left and right, and strips HS
     * high sit between them at top and bottom. The subpaths are left open, but a filled path is
     * closed implicitly when drawn. At step == frameCount WS is w/2 and the frame is covered.
     */
    public static Bitmap effectSeventeen(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float WS = w / (D2Effect.frameCount * 2f) * step;
        float HS = h / (D2Effect.frameCount * 2f) * step;
        Path p = new Path();
        p.moveTo(0, 0);
        p.lineTo(0, h);
        p.lineTo(0 + WS, h);
        p.lineTo(0 + WS, 0);
        p.moveTo(w, h);
        p.lineTo(w, 0);
        p.lineTo(w - WS, 0);
        p.lineTo(w - WS, h);
        p.moveTo(0 + WS, 0 + HS);
        p.lineTo(0 + WS, 0);
        p.lineTo(w - WS, 0);
        p.lineTo(w - WS, 0 + HS);
        p.moveTo(0 + WS, h - HS);
        p.lineTo(0 + WS, h);
        p.lineTo(w - WS, h);
        p.lineTo(w - WS, h - HS);
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Circle centred on the bottom-left corner. It divides by a fixed 21 rather than frameCount,
     * so the radius reaches the diagonal at step 21 whatever frameCount is.
     */
    public static Bitmap effectThirt(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float diagonal = (float) Math.sqrt((w*w)+(h*h));
        float RDW = diagonal / 21f * step;
        maskc.drawCircle(0, h, RDW, pen);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Random cell reveal. Unlike the other masks it ignores step and adds one marked cell per
     * column to the shared D2Effect.cellGrid on each call. Frames must be requested in order, and
     * marks from earlier calls carry over.
     */
    public static Bitmap effectThirteen(int w, int h, int step) {
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Cell size is one frameCount-th of the frame on each axis; i walks along x and j along y.
        float CW = w / D2Effect.frameCount;
        float CH = h / D2Effect.frameCount;
        // Marks one more random cell per column, then fills every marked cell.
        for (int i = 0; i < D2Effect.cellGrid.length; i++) {
            int index = D2Effect.random.nextInt(D2Effect.cellGrid[i].length);
            // Draws again until it hits an unmarked cell. Once every cell in a column is 1 this
            // loop never ends, so a grid must not get more calls than it has cells per column.
            while (D2Effect.cellGrid[i][index] == 1) {
                index = D2Effect.random.nextInt(D2Effect.cellGrid[i].length);
            }
            D2Effect.cellGrid[i][index] = 1;
            for (int j = 0; j < D2Effect.cellGrid[i].length; j++) {
                if (D2Effect.cellGrid[i][j] == 1) {
                    RectF cell = new RectF(i * CW, j * CH, (i + 1f) * CW, (j + 1f) * CH);
                    maskc.drawRoundRect(cell, 0, 0, paint);
                }
            }
        }
        drawLabel(maskc);
        return mask;
    }

    /**
     * Four pie wedges start at 90, 180, 270 and 360 degrees, measured clockwise from 3 o'clock as
     * Canvas.drawArc does, so 360 is the same start as 0. Each sweeps 90 / frameCount * step
     * degrees, e.g. 45 with frameCount 20 and step 10. At step == frameCount they join into a
     * full disc of radius getRadius(w, h).
     */
    public static Bitmap effectTwelve(int w, int h, int step) {
        float radius = D2Effect.getRadius(w, h);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        RectF rectf = new RectF();
        rectf.set((w / 2f) - radius, (h / 2f) - radius, (w / 2f) + radius, (h / 2f) + radius);
        final float sweepAngle = 90f / D2Effect.frameCount * step;
        maskc.drawArc(rectf, 90, sweepAngle, true, paint);
        maskc.drawArc(rectf, 180, sweepAngle, true, paint);
        maskc.drawArc(rectf, 270, sweepAngle, true, paint);
        maskc.drawArc(rectf, 360, sweepAngle, true, paint);
        drawLabel(maskc);
        return mask;
    }

    public static Bitmap effectTwenty(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        final float diagonal = (float) Math.sqrt(w*w+h*h);
        final float RD_MV = diagonal / D2Effect.frameCount * step;
        // Same growth as effectFive, but centred on the top-left corner.
        maskc.drawCircle(0, 0, RD_MV, pen);
        drawLabel(maskc);
        return mask;
    }

    /**
     * Triangles in the top-left and bottom-right corners. Their legs reach w and h at step ==
     * frameCount, where the triangles meet along the other diagonal and cover the frame.
     */
    public static Bitmap effectTwentyFive(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float WCS = ((float) w / D2Effect.frameCount) * step;
        float HCS = ((float) h / D2Effect.frameCount) * step;
        Path p = new Path();
        p.moveTo(0, HCS);
        p.lineTo(WCS, 0);
        p.lineTo(0, 0);
        p.close();
        p.moveTo(w - WCS, h);
        p.lineTo(w, h - HCS);
        p.lineTo(w, h);
        p.close();
        maskc.drawPath(p, pen);
        return mask;
    }

    /**
     * Four triangles fan out from the centre, each sweeping along one edge from a corner. At
     * step == frameCount each spans its whole edge and together they cover the frame.
     */
    public static Bitmap effectTwentyFour(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskc = new Canvas(mask);
        float WCS = ((float) w / D2Effect.frameCount) * step;
        float HCS = ((float) h / D2Effect.frameCount) * step;
        Path p = new Path();
        p.moveTo(w / 2f, h / 2f);
        p.lineTo(0, h);
        p.lineTo(0 + WCS, h);
        p.close();
        p.moveTo(w / 2f, h / 2f);
        p.lineTo(w, h);
        p.lineTo(w, h - HCS);
        p.close();
        p.moveTo(w / 2f, h / 2f);
        p.lineTo(w, 0);
        p.lineTo(w - WCS, 0);
        p.close();
        p.moveTo(w / 2f, h / 2f);
        p.lineTo(0, 0);
        p.lineTo(0, 0 + HCS);
        p.close();
        maskc.drawPath(p, pen);
        return mask;
    }

    /**
     * Two-phase wipe. The top half fills left to right at twice the usual rate and is full at
     * step == frameCount/2. The bottom half starts only once step reaches frameCount/2 +
     * effectBorder, and then fills from the right edge leftwards.
     */
    public static Bitmap effectTwentyOne(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float effectBorder = 0.5F;
        // Width grows by w / (frameCount/2) per step, e.g. 72 with w 720 and frameCount 20. Past
        // that point it exceeds w and the canvas clips it.
        RectF efTop = new RectF(0,0,(w/((D2Effect.frameCount/ 2F)))*step,(float)h/2);
        c.drawRoundRect(efTop, 0, 0, pen);
        if(step>=(effectBorder+(D2Effect.frameCount/2F))){
            // With frameCount 20 and w 720 each step moves the edge 720 / 9.5 ≈ 75.8. Step 11 gives a left
            // edge of about 644.2. Step 20 gives 720 - 10 * 75.8 < 0, which covers the whole
            // bottom half. The (int) cast drops any fraction of step - frameCount/2.
            RectF efBot = new RectF(w-(int)((step-(D2Effect.frameCount/2F)))*(w/(((D2Effect.frameCount-1)/2F))),(float)h/2,w,h);
            c.drawRoundRect(efBot, 0, 0, pen);
        }
        return mask;
    }

    /**
     * Same as effectTwentyFive, but in the bottom-left and top-right corners.
     */
    public static Bitmap effectTwentySix(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float WCS = ((float) w / D2Effect.frameCount) * step;
        float HCS = ((float) h / D2Effect.frameCount) * step;
        Path p = new Path();
        p.moveTo(0, h - HCS);
        p.lineTo(0 + WCS, h);
        p.lineTo(0, h);
        p.close();
        p.moveTo(w - WCS, 0);
        p.lineTo(w, 0 + HCS);
        p.lineTo(w, 0);
        p.close();
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Corner rectangles grown at half rate. At step == frameCount each is w/2 by h/2 and they
     * tile the frame.
     */
    public static Bitmap effectTwentyThree(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float WCS = (w / (D2Effect.frameCount * 2f)) * step;
        float HCS = (h / (D2Effect.frameCount * 2f)) * step;
        Path p = new Path();
        p.moveTo(0, 0);
        p.lineTo(0 + WCS, 0);
        p.lineTo(0 + WCS, 0 + HCS);
        p.lineTo(0, 0 + HCS);
        p.lineTo(0, 0);
        p.close();
        p.moveTo(w, 0);
        p.lineTo(w - WCS, 0);
        p.lineTo(w - WCS, 0 + HCS);
        p.lineTo(w, 0 + HCS);
        p.lineTo(w, 0);
        p.close();
        p.moveTo(w, h);
        p.lineTo(w - WCS, h);
        p.lineTo(w - WCS, h - HCS);
        p.lineTo(w, h - HCS);
        p.lineTo(w, h);
        p.close();
        p.moveTo(0, h);
        p.lineTo(0 + WCS, h);
        p.lineTo(0 + WCS, h - HCS);
        p.lineTo(0, h - HCS);
        p.lineTo(0, 0);
        p.close();
        c.drawPath(p, pen);
        drawLabel(c);
        return mask;
    }

    public static Bitmap effectTwentyTwo(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        final float diagonal = (float) Math.sqrt(w*w+h*h);
        final float RD_MV = diagonal / D2Effect.frameCount * step;
        // Same growth as effectFive, but centred on the top-right corner.
        c.drawCircle(w, 0, RD_MV, pen);
        drawLabel(c);
        return mask;
    }

    /**
     * Plus shape centred on the frame, with arm thickness 2 * WCS and 2 * HCS. At step ==
     * frameCount WCS is w/2 and the cross fills the frame.
     */
    public static Bitmap effectZero(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        float WCS = (w / (D2Effect.frameCount * 2f)) * step;
        float HCS = (h / (D2Effect.frameCount * 2f)) * step;
        Path p = new Path();
        p.moveTo(w / 2f + WCS, 0);
        p.lineTo(w / 2f + WCS, h / 2f - HCS);
        p.lineTo(w, h / 2f - HCS);
        p.lineTo(w, h / 2f + HCS);
        p.lineTo(w / 2f + WCS, h / 2f + HCS);
        p.lineTo(w / 2f + WCS, h);
        p.lineTo(w / 2f - WCS, h);
        p.lineTo(w / 2f - WCS, h / 2f - HCS);
        p.lineTo(0, h / 2f - HCS);
        p.lineTo(0, h / 2f + HCS);
        p.lineTo(w / 2f - WCS, h / 2f + HCS);
        p.lineTo(w / 2f - WCS, 0);
        p.close();
        c.drawPath(p, pen);
        drawLabel(c);
        return mask;
    }

    /**
     * Centred diamond whose half-diagonals WS and HS reach w and h at step == frameCount. At
     * that point its edges pass exactly through the corners.
     */
    public static Bitmap effectsix(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mask);
        Path p = new Path();
        final float WS = (float) w / D2Effect.frameCount * step;
        final float HS = (float) h / D2Effect.frameCount * step;
         p.moveTo(w / 2f, h / 2F - (HS));
        p.lineTo(w / 2f + WS, h / 2f);
        p.lineTo(w / 2f, h / 2f + HS);
        p.lineTo(w / 2f - WS, h / 2f);
        p.lineTo(w / 2f, h / 2f - HS);
        p.close();
        c.drawPath(p, pen);
        return mask;
    }

    /**
     * Centred rectangle growing to w by h. (w/2) and (h/2) are integer division, so with an odd
     * width the rectangle sits half a pixel left.
     */
    public static Bitmap effectsixteen(int w, int h, int step) {
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);
        pen.setAntiAlias(true);
        pen.setStyle(Paint.Style.FILL_AND_STROKE);
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        float WS = w / (D2Effect.frameCount* 2f) * step;
        float HS = h / (D2Effect.frameCount* 2f) * step;
        Canvas c = new Canvas(mask);
        RectF rect = new RectF((w/2)-WS, (h/2)-HS, (w/2)+WS, (h/2)+HS);
        c.drawRect(rect, pen);
        return mask;
    }

    // Sets up a label paint; nothing is drawn on the canvas.
    public static void drawLabel(Canvas c) {
        Paint pen = new Paint();
        pen.setTextSize(50F);
        pen.setColor(Color.RED);
    }
}
