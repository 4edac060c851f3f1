// Stand-in for crystalrangeseekbar's CrystalRangeSeekbar: a track between a min and a max value
// with two thumbs choosing a range. A drag moves the nearer thumb; with a fixed gap set, the range
// keeps that width and both thumbs move together. The listener hears the range when it is set
// and on every move.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private float minValue, maxValue = 100, fixGap, selectedMin, selectedMax;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's view reads its range, gap and colours from XML attributes; this stub reads
     * none of them. The range is 0 to 100 with no gap until the setters run, and onDraw uses fixed
     * colours.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(radius / 2);
        reset();
    }

    public void setMinValue(float value) {
        minValue = value;
        reset();
    }

    public void setMaxValue(float value) {
        maxValue = value;
        reset();
    }

    public void setFixGap(float gap) {
        fixGap = gap;
    }

    /** Puts the thumbs back at the ends, or at min and min + gap when a fixed gap is set. */
    public void apply() {
        reset();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private void reset() {
        selectedMin = minValue;
        selectedMax = fixGap > 0 ? Math.min(minValue + fixGap, maxValue) : maxValue;
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) listener.valueChanged(selectedMin, selectedMax);
    }

    private float xOf(float value) {
        float span = maxValue - minValue;
        float fraction = span > 0 ? (value - minValue) / span : 0;
        return radius + fraction * (getWidth() - 2 * radius);
    }

    private float valueAt(float x) {
        float fraction = (x - radius) / Math.max(1f, getWidth() - 2 * radius);
        return minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * radius), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxValue <= minValue) return false;
        float value = valueAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            draggingMin = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float gap = selectedMax - selectedMin;
        if (fixGap > 0) {
            float start = draggingMin ? value : value - gap;
            selectedMin = Math.max(minValue, Math.min(start, maxValue - gap));
            selectedMax = selectedMin + gap;
        } else if (draggingMin) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        notifyListener();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0xE9, 0x1E, 0x63) : Color.GRAY);
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint);
        canvas.drawCircle(xOf(selectedMin), y, radius, paint);
        canvas.drawCircle(xOf(selectedMax), y, radius, paint);
    }
}
