package com.drabemex.lovevideomakerwithphotoanimation.StickerView;

import android.view.MotionEvent;

/** Mirrors the current sticker left to right when the finger lifts off the icon. */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
