/*
 * State lives in view pixels: mImageRect is where the scaled bitmap is drawn, mCrop is the current
 * rectangle and mStart is the rectangle at touch-down. fitImage sets mScale and both rectangles
 * whenever the image or the view size changes. On a touch, hit picks a handle bitmask and drag
 * rebuilds mCrop from mStart on each move; getCropRect maps mCrop back through mScale into bitmap
 * pixels. An empty mImageRect means there is no image or no size yet, and drawing, touch and
 * cropping all stop on it.
 */
package com.drabemex.lovevideomakerwithphotoanimation.ImageCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the centre of the view with a crop rectangle over it. A drag inside the
 * rectangle moves it, a drag on a corner or an edge resizes it; it always stays within the shown
 * image and keeps a minimum size. Rule-of-thirds guidelines show per {@link Guidelines}.
 */
public class CropImageView extends View {

    /**
     * OFF never draws the thirds, ON_TOUCH draws them only while a handle is held, and ON draws
     * them always.
     */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /**
     * These are bit flags, so a corner sets two of them, e.g. LEFT|TOP is 3; hit returns MOVE only
     * on its own.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final RectF mImageRect = new RectF();
    private final RectF mCrop = new RectF();
    private final RectF mStart = new RectF();
    private final Paint mDim = new Paint(), mBorder = new Paint(), mGuide = new Paint(), mCorner = new Paint();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Both are in pixels, converted from dp: at density 3 the reach is 60 px and the minimum is
     * 180 px.
     */
    private final float mTouchRadius, mMinSize;
    private Bitmap mBitmap;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private float mScale = 1f, mDownX, mDownY;
    private int mHandle;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchRadius = 20 * density;
        mMinSize = 60 * density;
        mDim.setColor(0x99000000);
        mBorder.setColor(0xFFFFFFFF);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(2 * density);
        mGuide.setColor(0xAAFFFFFF);
        mGuide.setStrokeWidth(density);
        mCorner.setColor(0xFFFFFFFF);
        mCorner.setStrokeWidth(4 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        fitImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    /** The crop rectangle in the image's pixels, or null without an image. */
    public Rect getCropRect() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // To go from view to bitmap pixels, subtract the image's offset, divide by mScale, then
        // clamp so the rectangle lies in the bitmap and is at least one pixel each way. E.g.
        // mScale 0.5, image left 40, crop left 140 and right 540 give 200 and 1000.
        int l = clamp(Math.round((mCrop.left - mImageRect.left) / mScale), 0, w - 1);
        int t = clamp(Math.round((mCrop.top - mImageRect.top) / mScale), 0, h - 1);
        int r = clamp(Math.round((mCrop.right - mImageRect.left) / mScale), l + 1, w);
        int b = clamp(Math.round((mCrop.bottom - mImageRect.top) / mScale), t + 1, h);
        return new Rect(l, t, r, b);
    }

    /** The part of the image under the crop rectangle, or null without an image. */
    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        return r == null ? null : Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refitting also resets mCrop, so a size change drops the user's adjustment.
        fitImage();
    }

    /** Fits the image to the centre and sets the crop rectangle to its middle (10% in on each side). */
    private void fitImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            mImageRect.setEmpty();
            return;
        }
        // The smaller ratio fits the whole image: a 1080×1920 view and a 4000×3000 bitmap give
        // min(0.27, 0.64) = 0.27, drawn 1080×810 with its top at 555. Small bitmaps are scaled up
        // the same way.
        mScale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        float w = mBitmap.getWidth() * mScale, h = mBitmap.getHeight() * mScale;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        mCrop.set(mImageRect);
        // Each side goes in by 10%, but never so far that the crop falls below mMinSize, and never
        // outward: width 1080 with minimum 180 insets 108, while width 150 gives min(15, −15), so
        // 0 and the crop covers the image.
        mCrop.inset(Math.max(0, Math.min(w * 0.1f, (w - mMinSize) / 2)), Math.max(0, Math.min(h * 0.1f, (h - mMinSize) / 2)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImageRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandle = hit(event.getX(), event.getY());
                if (mHandle == 0) {
                    // Returning false on down passes the gesture on, and the rest of that gesture
                    // doesn't come here.
                    return false;
                }
                mDownX = event.getX();
                mDownY = event.getY();
                // drag measures from this snapshot and the down point, so each move applies the
                // total offset and rounding can't build up.
                mStart.set(mCrop);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHandle != 0) {
                    drag(event.getX() - mDownX, event.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandle = 0;
                break;
        }
        // Redraws on every handled event so ON_TOUCH guidelines appear and disappear with the
        // touch.
        invalidate();
        return true;
    }

    /** Which edges (a corner is two) lie within reach of (x, y), else MOVE inside the rectangle, else 0. */
    private int hit(float x, float y) {
        float r = mTouchRadius;
        float dl = Math.abs(x - mCrop.left), dr = Math.abs(x - mCrop.right);
        float dt = Math.abs(y - mCrop.top), db = Math.abs(y - mCrop.bottom);
        int h = 0;
        if (y > mCrop.top - r && y < mCrop.bottom + r && Math.min(dl, dr) <= r) {
            // When both edges are in reach, as on a narrow rectangle, the nearer one wins; being
            // in reach of a vertical and a horizontal edge makes a corner.
            h |= dl <= dr ? LEFT : RIGHT;
        }
        if (x > mCrop.left - r && x < mCrop.right + r && Math.min(dt, db) <= r) {
            h |= dt <= db ? TOP : BOTTOM;
        }
        return h == 0 && mCrop.contains(x, y) ? MOVE : h;
    }

    /** Applies a drag of (dx, dy) from the touch-down point to the rectangle held then. */
    private void drag(float dx, float dy) {
        RectF s = mStart, b = mImageRect;
        mCrop.set(s);
        if (mHandle == MOVE) {
            // The offset is clamped so the whole rectangle stays in the image: crop left 100 and
            // image left 40 limit dx to −60.
            mCrop.offset(clamp(dx, b.left - s.left, b.right - s.right), clamp(dy, b.top - s.top, b.bottom - s.bottom));
            return;
        }
        // Capped at the shown image's size so the limits below still fit on a small image.
        float minW = Math.min(mMinSize, b.width()), minH = Math.min(mMinSize, b.height());
        // Each edge moves from the start rectangle while the opposite edge stays put and keeps
        // minW or minH away: minW 180 and a start right of 500 allow left at most 320.
        if ((mHandle & LEFT) != 0) mCrop.left = clamp(s.left + dx, b.left, s.right - minW);
        if ((mHandle & RIGHT) != 0) mCrop.right = clamp(s.right + dx, s.left + minW, b.right);
        if ((mHandle & TOP) != 0) mCrop.top = clamp(s.top + dy, b.top, s.bottom - minH);
        if ((mHandle & BOTTOM) != 0) mCrop.bottom = clamp(s.bottom + dy, s.top + minH, b.bottom);
    }

    /**
     * lo wins when it exceeds hi, since max is applied last.
     */
    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImageRect.isEmpty()) {
            return;
        }
        RectF b = mImageRect, c = mCrop;
        canvas.drawBitmap(mBitmap, null, b, mBitmapPaint);
        // Full-width bands go above and below the crop, then side pieces only over its height, so
        // no area is darkened twice.
        canvas.drawRect(b.left, b.top, b.right, c.top, mDim);
        canvas.drawRect(b.left, c.bottom, b.right, b.bottom, mDim);
        canvas.drawRect(b.left, c.top, c.left, c.bottom, mDim);
        canvas.drawRect(c.right, c.top, b.right, c.bottom, mDim);
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mHandle != 0)) {
            for (int i = 1; i < 3; i++) {
                float x = c.left + c.width() * i / 3, y = c.top + c.height() * i / 3;
                canvas.drawLine(x, c.top, x, c.bottom, mGuide);
                canvas.drawLine(c.left, y, c.right, y, mGuide);
            }
        }
        canvas.drawRect(c, mBorder);
        for (int i = 0; i < 4; i++) {
            // Bit 0 of i picks left or right and i < 2 picks top or bottom; negative lengths on
            // the right and bottom make each mark point inward.
            float x = (i & 1) == 0 ? c.left : c.right, y = i < 2 ? c.top : c.bottom;
            float len = mTouchRadius * ((i & 1) == 0 ? 1 : -1), hgt = mTouchRadius * (i < 2 ? 1 : -1);
            canvas.drawLine(x, y, x + len, y, mCorner);
            canvas.drawLine(x, y, x, y + hgt, mCorner);
        }
    }

    /** The crop screen's answer: the cropped image's Uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri mUri;
        private final Exception mError;

        /**
         * Package-private, so only this package builds results.
         */
        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }
}
