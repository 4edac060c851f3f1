// Stand-in for autoimageslider's SliderView: shows one page of its adapter at a time, turning to
// the next every setScrollTimeInSec seconds while cycling, with a row of indicator dots.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position, scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private boolean cycling;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                showPage((position + 1) % adapter.getCount());
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @SuppressWarnings("unchecked")
    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // One view holder is made and rebound for each page, and touch is never handled, so pages
        // change only by the timer; autoimageslider's SliderView pages through a ViewPager the
        // user can swipe.
        holder = adapter.onCreateViewHolder(this);
        addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    /** Only the dots are drawn; the animation type is not. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /** Pages change at once; the transform is not drawn. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** Pages always turn forward, from the last back to the first. */
    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        cycling = true;
        removeCallbacks(turn);
        postDelayed(turn, scrollTimeInSec * 1000L);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page) {
        position = page;
        if (adapter.getCount() > 0) adapter.onBindViewHolder(holder, page);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getCount();
        float r = 4 * getResources().getDisplayMetrics().density;
        float x = (getWidth() - (count - 1) * 4 * r) / 2f;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == position ? selectedColor : unselectedColor);
            canvas.drawCircle(x + i * 4 * r, getHeight() - 3 * r, r, dotPaint);
        }
    }
}
