/*
 * Robolectric tests of the gallery picker over a MediaStore seeded before each test with four
 * photos: in Pictures, a blue JPEG and a GIF, and in DCIM, a red JPEG and a newer green one. The
 * helpers bind RecyclerView rows at a fixed size, tap views and pump the main looper, and poll
 * until background work lands. The first test follows the multi-photo path to ImageDrage_Activity
 * with square 800x800 bitmaps, the second checks the GIF and 50-photo limits, and the third
 * follows single-photo mode to ImageEditing_Activity with 720x1280 bitmaps. @After resets the
 * shared Application statics these paths change.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Gallary_ActivityTest {

    /** Puts a photo on the device as its camera or a download would: folder DCIM or Pictures. */
    static void photo(String folder, String name, long taken, int color) throws Exception {
        // Inserts through the application's resolver, the same Robolectric MediaStore the gallery
        // later queries.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".gif") ? "image/gif" : "image/jpeg");
        // MediaStore relative paths are directories and end in a slash; the folder's name is what
        // the folder list shows.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        // DATE_TAKEN sets the order the tests rely on, newest first: green (4000) before red
        // (3000) in DCIM, and the GIF (2000) before blue (1000) in Pictures.
        values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The stream is closed before returning, so the bytes are written before the gallery reads
        // them.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (name.endsWith(".gif")) {
                out.write(Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", 0));
            } else {
                // A solid 300x300 JPEG at quality 100 keeps each channel close enough for
                // assertClose after decoding and scaling.
                Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view id of row position, once the window has laid the list out (or at a fixed size). */
    static View row(RecyclerView list, int position, int id) {
        idle();
        // With no window size the list binds no rows, so it is measured and laid out at exactly
        // 320x470 to bind them.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
        }
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Runs posted work until done holds; bounded, as the worker threads finish well within it. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s; the loop gives up silently, and the assertion
        // that follows reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void assertClose(int expected, int actual) {
        // The actual colour in hex is the failure message; each of red, green and blue must be
        // within 11, and alpha is not compared.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    private static Gallary_Activity open(boolean onePhoto) throws InterruptedException {
        IntentData data = new IntentData();
        // true selects single-photo mode, in which the bottom bar is hidden and a tap on a photo
        // opens the format dialog.
        data.setDataBoln(onePhoto);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallary_Activity.class).putExtra("mIntentData", data);
        Gallary_Activity gallery = Robolectric.buildActivity(Gallary_Activity.class, intent).setup().get();
        // The folder adapter is set only once the photo query is done, so this marks the gallery
        // as ready.
        until(() -> ((RecyclerView) gallery.findViewById(R.id.RV_ImgFolder)).getAdapter() != null);
        return gallery;
    }

    /** The screen the gallery opens once its worker thread has prepared the photos. */
    private static Intent started(Gallary_Activity gallery) throws InterruptedException {
        // peek leaves the intent queued; getNextStartedActivity then takes it.
        until(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Before
    public void devicePhotos() throws Exception {
        // Granted on the application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo("Pictures", "saved.jpg", 1000, Color.BLUE);
        photo("Pictures", "funny.gif", 2000, 0);
        // Both DCIM photos are newer than both Pictures ones, which puts DCIM first in the folder
        // list.
        photo("DCIM", "older.jpg", 3000, Color.RED);
        photo("DCIM", "newer.jpg", 4000, Color.GREEN);
    }

    @After
    public void squareAgain() {
        Application.mReadyImgBitmaps.clear();
        // Returns the statics to square 800x800 output; single-photo mode with the WhatsApp format
        // leaves 720x1280 behind.
        Application.NeWidth = Application.NeHeight = 800;
        Application.INSTA_WHTS = true;
        Application.EffectNo = 1;
    }

    @Test
    public void severalPhotosAreChosenFromFoldersAndPreparedForTheReorderScreen() throws Exception {
        Gallary_Activity gallery = open(false);
        RecyclerView folders = gallery.findViewById(R.id.RV_ImgFolder);
        RecyclerView photos = gallery.findViewById(R.id.RV_Images);
        RecyclerView strip = gallery.findViewById(R.id.RV_SelectImg);

        // The folder of the newest photo comes first.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("DCIM", text(row(folders, 0, R.id.TV_GfolderNM)));
        assertEquals("2", text(row(folders, 0, R.id.TV_GIMGCount)));
        tap(row(folders, 0, R.id.Img_Gfolder));
        assertEquals("DCIM", text(gallery.findViewById(R.id.TV_gallryTitle)));

        // Newest first: green, then red. Both go to the strip; the strip's remove takes green out.
        tap(row(photos, 0, R.id.Img_usrPic));
        tap(row(photos, 1, R.id.Img_usrPic));
        assertEquals(2, strip.getAdapter().getItemCount());
        tap(row(strip, 0, R.id.Img_RemovePic));
        assertEquals("1", text(gallery.findViewById(R.id.TV_CountSelectImg)));
        assertEquals(1, strip.getAdapter().getItemCount());

        tap(gallery.findViewById(R.id.LL_btnNxt));
        // One photo is not enough, so the dialog is not shown.
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());

        // Back to the folders, and the blue photo of the other folder.
        tap(gallery.findViewById(R.id.Img_gallryback));
        assertEquals(View.VISIBLE, folders.getVisibility());
        tap(row(folders, 1, R.id.Img_Gfolder));
        // Row 1 of Pictures is blue saved.jpg, as the newer GIF takes row 0.
        tap(row(photos, 1, R.id.Img_usrPic));
        assertEquals("2", text(gallery.findViewById(R.id.TV_CountSelectImg)));

        tap(gallery.findViewById(R.id.LL_btnNxt));
        Dialog format = ShadowDialog.getLatestDialog();
        assertTrue(format.isShowing());
        // The Insta choice gives square output, checked below as 800x800.
        tap(format.findViewById(R.id.Img_DInsta));

        Intent next = started(gallery);
        assertEquals(ImageDrage_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, Application.mReadyImgBitmaps.size());
        // Red then blue: the prepared bitmaps keep the order the photos were chosen in, not the
        // order they were taken.
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            Bitmap ready = Application.mReadyImgBitmaps.get(i);
            assertEquals("800x800", ready.getWidth() + "x" + ready.getHeight());
            assertClose(colours[i], ready.getPixel(400, 400));
        }
    }

    @Test
    public void aGifIsRefusedAndMoreThanFiftyPhotosAreRefused() throws Exception {
        Gallary_Activity gallery = open(false);
        RecyclerView photos = gallery.findViewById(R.id.RV_Images);
        // Folder row 1 is Pictures, whose first photo is the GIF.
        tap(row(gallery.findViewById(R.id.RV_ImgFolder), 1, R.id.Img_Gfolder));

        tap(row(photos, 0, R.id.Img_usrPic));
        assertEquals("Please Select only Images", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(gallery.findViewById(R.id.TV_CountSelectImg)));

        // The same blue photo is tapped 51 times without idling; the count reaching 51 shows that
        // picking does not stop at 50, and the limit is checked only at Next.
        for (int i = 0; i < 51; i++) row(photos, 1, R.id.Img_usrPic).performClick();
        assertEquals("51", text(gallery.findViewById(R.id.TV_CountSelectImg)));
        tap(gallery.findViewById(R.id.LL_btnNxt));
        assertEquals("Max 50 Images", ShadowToast.getTextOfLatestToast());
        // The latest dialog is not the format dialog, so the limit blocked the way on.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.Img_DInsta));
    }

    @Test
    public void onePhotoGoesThroughTheFormatDialogToTheEditor() throws Exception {
        Gallary_Activity gallery = open(true);
        // Single-photo mode hides the bar with the count, the strip and Next.
        assertEquals(View.GONE, gallery.findViewById(R.id.LL_Buttom).getVisibility());
        tap(row(gallery.findViewById(R.id.RV_ImgFolder), 0, R.id.Img_Gfolder));
        // DCIM row 1 is red older.jpg; one tap is enough in this mode.
        tap(row(gallery.findViewById(R.id.RV_Images), 1, R.id.Img_usrPic));

        // The WhatsApp choice gives portrait output, checked below as 720x1280.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.Img_DWtsapp));
        Intent next = started(gallery);
        assertEquals(ImageEditing_Activity.class.getName(), next.getComponent().getClassName());
        IntentData data = (IntentData) next.getSerializableExtra("mIntentData");
        assertEquals(0, data.getDataInt());
        assertTrue(data.isDataBoln());
        assertEquals(1, Application.mReadyImgBitmaps.size());
        Bitmap ready = Application.mReadyImgBitmaps.get(0);
        assertEquals("720x1280", ready.getWidth() + "x" + ready.getHeight());
        // The centre of a 720x1280 bitmap is (360, 640).
        assertClose(Color.RED, ready.getPixel(360, 640));
    }
}
