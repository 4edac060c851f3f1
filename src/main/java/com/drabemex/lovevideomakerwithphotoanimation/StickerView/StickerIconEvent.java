package com.drabemex.lovevideomakerwithphotoanimation.StickerView;

import android.view.MotionEvent;

/** What an icon does with the touch that started on it; it acts on the view's current sticker. */
public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
