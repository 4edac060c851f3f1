/*
 * A Robolectric test checks that the text editor adds its text as a sticker to the StickerView of
 * the screen that opened it. The opener is picked by dataInt, and the views are reached through
 * the static fields MultiImage_Activity.SV_multi and SingleImage_Activity.SV_single. preview makes
 * a measured and laid-out 400x400 StickerView to place in those fields. tapRow imitates a finger
 * tap on a list row. An @After method clears both statics, so later tests in the same process do
 * not share these views.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextEdit_ActivityTest {

    private static StickerView preview() {
        // The view is built on the application context with no activity, so it is measured and
        // laid out here by hand.
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // A laid-out view has a non-zero size, which the sticker is drawn against.
        view.layout(0, 0, 400, 400);
        return view;
    }

    private static void tapRow(RecyclerView list, int row) {
        // The row is a child index, so only rows already attached to the list can be tapped.
        View child = list.getChildAt(row);
        // The tap lands on the centre of the row, in the list's own coordinates.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 20 ms apart at the same point are sent to the list as one tap, not a
        // scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @After
    public void forgetPreviews() {
        MultiImage_Activity.SV_multi = null;
        SingleImage_Activity.SV_single = null;
    }

    @Test
    public void doneAddsTheTextInItsColoursToTheOpenersStickerView() {
        // The slideshow maker (dataInt 1) opened the screen; the photo maker's view must stay empty.
        MultiImage_Activity.SV_multi = preview();
        SingleImage_Activity.SV_single = preview();
        IntentData data = new IntentData();
        data.setDataInt(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextEdit_Activity.class).putExtra("mIntentData", data);
        TextEdit_Activity text = Robolectric.buildActivity(TextEdit_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Done with no text entered adds nothing and keeps the screen open.
        text.findViewById(R.id.TV_TextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MultiImage_Activity.SV_multi.getStickerCount());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.ET_AddText)).setText("Hi");
        tapRow(text.findViewById(R.id.RV_TextColor), 2);
        // Colour row 2 sets the text colour and row 1 of the background list sets the background.
        tapRow(text.findViewById(R.id.RV_TextBg), 1);
        text.findViewById(R.id.TV_TextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, MultiImage_Activity.SV_multi.getStickerCount());
        // With dataInt 1 only the slideshow view gets the sticker, and the photo maker's view
        // stays empty.
        assertEquals(0, SingleImage_Activity.SV_single.getStickerCount());
        assertTrue(text.isFinishing());
        // The sticker's drawable is a BitmapDrawable, so its pixels can be read directly.
        Bitmap drawn = ((BitmapDrawable) MultiImage_Activity.SV_multi.getCurrentSticker().getDrawable()).getBitmap();
        // The corner pixel at (1,1) must be the white background.
        assertEquals(Color.WHITE, drawn.getPixel(1, 1));
        boolean textColour = false;
        // Every pixel is scanned; |= keeps the flag true once any pixel has exactly the ARGB value
        // 0xFFF44336.
        for (int x = 0; x < drawn.getWidth(); x++)
            for (int y = 0; y < drawn.getHeight(); y++) textColour |= drawn.getPixel(x, y) == 0xFFF44336;
        assertTrue(textColour);
    }
}
