/*
 * Robolectric tests of the photo editor, which works on slot 0 of the shared
 * Application.mReadyImgBitmaps list. The editor helper seeds an orange photo with a blue border,
 * so pixels of the border, the photo and a sticker can be told apart. The first test, in
 * single-photo mode, walks through crop, filters, the three adjustment bars, text and Done. The
 * second test, in multi-photo mode, adds a sticker and checks that the saved photo has the sticker
 * but not its on-screen icon. Clean-up resets all static state the editor touches: the list,
 * stickerView and isDrag.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.idle;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.row;
import static com.drabemex.lovevideomakerwithphotoanimation.Activity.Gallary_ActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.ImageCrop.CropImageActivity;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageEditing_ActivityTest {

    /**
     * GREY is the colour the tests expect at the centre once saturation is set to 0.
     */
    private static final int ORANGE = Color.rgb(200, 80, 40), GREY = Color.rgb(101, 101, 101);

    /** The editor on slot 0 of one 800x800 photo: orange with a 60 px blue border. */
    private static ImageEditing_Activity editor(boolean onePhoto) {
        Bitmap photo = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(photo);
        // Clipping confines drawColor to the inner square, leaving a 60 px blue border on each
        // side.
        canvas.clipRect(60, 60, 740, 740);
        canvas.drawColor(ORANGE);
        Application.mReadyImgBitmaps.add(photo);
        IntentData data = new IntentData();
        // true selects the single-photo path, where Done opens SingleImage_Activity; false is the
        // multi-photo path, where Done sets ImageDrage_Activity.isDrag.
        data.setDataBoln(onePhoto);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditing_Activity.class).putExtra("mIntentData", data);
        ImageEditing_Activity editor = Robolectric.buildActivity(ImageEditing_Activity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static Bitmap shown(ImageEditing_Activity editor) {
        // Assumes the preview holds a BitmapDrawable, which is true once the editor has shown a
        // photo.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.Img_filteredit)).getDrawable()).getBitmap();
    }

    @After
    public void forgetPhotos() {
        Application.mReadyImgBitmaps.clear();
        // Static fields outlive the activity, so they are reset for the next test.
        ImageEditing_Activity.stickerView = null;
        ImageDrage_Activity.isDrag = false;
    }

    @Test
    public void cropFilterAdjustTextAndDoneForOnePhoto() {
        ImageEditing_Activity editor = editor(true);

        // Crop opens the crop screen; its result (the rectangle 10% in: no border) replaces the photo.
        tap(editor.findViewById(R.id.LL_EditCrop));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        // The editor starts the crop screen for a result with request code 203.
        assertEquals(203, crop.requestCode);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Accepts the crop screen's default rectangle.
        cropScreen.findViewById(R.id.Btn_CropDone).performClick();
        // Delivers the crop screen's result code and intent back to the editor as its activity
        // result.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Bitmap cropped = Application.mReadyImgBitmaps.get(0);
        assertEquals(800, cropped.getWidth());
        // The default rectangle starts 10% in, that is 80 px on an 800 px photo, past the 60 px
        // border. So even pixel (5,5) of the result is orange, and the result is still 800 px
        // wide.
        Gallary_ActivityTest.assertClose(ORANGE, cropped.getPixel(5, 5));
        // The preview must show the cropped photo.
        assertEquals(cropped, shown(editor));

        // One thumbnail per filter; a tap shows the filtered photo.
        tap(editor.findViewById(R.id.LL_EditFilter));
        RecyclerView filters = editor.findViewById(R.id.RVEdit_filters);
        assertEquals(View.VISIBLE, filters.getVisibility());
        // One row per filter in the filter pack.
        assertEquals(Constant.getFilterPack().size(), filters.getAdapter().getItemCount());
        // The thumbnail's parent is the row that takes the click.
        tap((View) row(filters, 2, R.id.Img_filterThumb).getParent());
        // A filter yields a new bitmap, not the cropped one.
        assertNotSame(cropped, shown(editor));
        Gallary_ActivityTest.assertClose(ORANGE, shown(editor).getPixel(5, 5));

        // The three bars: contrast, brightness (0 is black) and saturation (0 is grey).
        tap(editor.findViewById(R.id.LL_EditAdjustment));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LL_Adjustment).getVisibility());
        ((SeekBar) editor.findViewById(R.id.SB_Contrast)).setProgress(128);
        // Contrast 128 turns the orange centre into rgb(255,32,0).
        Gallary_ActivityTest.assertClose(Color.rgb(255, 32, 0), shown(editor).getPixel(400, 400));
        ((SeekBar) editor.findViewById(R.id.SB_Brightness)).setProgress(0);
        // Brightness 0 turns the centre black.
        Gallary_ActivityTest.assertClose(Color.BLACK, shown(editor).getPixel(400, 400));
        ((SeekBar) editor.findViewById(R.id.SB_Saturation)).setProgress(0);
        Gallary_ActivityTest.assertClose(GREY, shown(editor).getPixel(400, 400));

        // Text opens the text screen for the editor (3).
        tap(editor.findViewById(R.id.LL_EditText));
        Intent text = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextEdit_Activity.class.getName(), text.getComponent().getClassName());
        // The text screen is told it was opened by the editor through the value 3.
        assertEquals(3, ((IntentData) text.getSerializableExtra("mIntentData")).getDataInt());

        // Done: the edited (grey) image replaces the photo and the single-photo maker opens.
        tap(editor.findViewById(R.id.Img_editdn));
        // Done writes the edited image back into slot 0.
        Gallary_ActivityTest.assertClose(GREY, Application.mReadyImgBitmaps.get(0).getPixel(400, 400));
        assertEquals(SingleImage_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aChosenStickerIsSavedWithoutItsIcons() {
        ImageEditing_Activity editor = editor(false);
        tap(editor.findViewById(R.id.LL_EditSticker));
        RecyclerView stickers = editor.findViewById(R.id.RVEdit_strickers);
        // The sticker's parent is the row, and its centre is where the finger lands.
        View cell = (View) row(stickers, 0, R.id.Img_stickerShow).getParent();
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        // Down and up 20 ms apart at one point make a tap on the sticker list.
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        StickerView preview = editor.findViewById(R.id.SV_Edit);
        assertEquals(1, preview.getStickerCount());
        // The sticker's bounds in the preview's coordinates; its top-left corner is where the
        // delete icon is drawn.
        RectF bound = preview.getCurrentSticker().getMappedBound();
        View root = editor.findViewById(R.id.RL_RootMn);
        // Draws the whole editor root into a bitmap to sample what the user sees.
        Bitmap before = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(before));
        // Unlocked, the preview shows the delete icon on the sticker's top-left corner.
        int corner = before.getPixel((int) bound.left + 1, (int) bound.top + 1);
        int centre = before.getPixel((int) bound.centerX(), (int) bound.centerY());
        assertNotEquals(ORANGE, corner);
        assertNotEquals(ORANGE, centre);

        tap(editor.findViewById(R.id.Img_editdn));
        Bitmap saved = Application.mReadyImgBitmaps.get(0);
        // Maps preview coordinates onto the 800 px photo. For example, a 400 px wide root gives
        // scale 2, so a preview point (100,100) is read at (200,200).
        float scale = 800f / root.getWidth();
        // Done locks the stickers: the saved photo has the sticker, and the photo where the icon was.
        Gallary_ActivityTest.assertClose(centre, saved.getPixel((int) (bound.centerX() * scale), (int) (bound.centerY() * scale)));
        Gallary_ActivityTest.assertClose(ORANGE, saved.getPixel((int) ((bound.left + 1) * scale), (int) ((bound.top + 1) * scale)));
        assertTrue(editor.isFinishing());
        // In multi-photo mode, Done sets isDrag to true.
        assertTrue(ImageDrage_Activity.isDrag);
    }
}
