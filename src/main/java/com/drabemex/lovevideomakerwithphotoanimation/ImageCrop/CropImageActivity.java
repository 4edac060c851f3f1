/*
 * onCreate applies the guidelines if they were sent and decodes the source on the main thread. It
 * wires the buttons only after that succeeds, so a failed load finishes before any click. Every
 * way out sets a result before finish, which CropImage.getActivityResult turns into a CropResult.
 */
package com.drabemex.lovevideomakerwithphotoanimation.ImageCrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen opened by CropImage: shows the image of the intent's Uri in a CropImageView;
 * Crop saves the part under the rectangle as a PNG in the cache folder and returns RESULT_OK with
 * its file Uri, Cancel returns RESULT_CANCELED. An image that can't be read or saved returns 204
 * with the error.
 */
public class CropImageActivity extends Activity {

    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        mCropImageView = findViewById(R.id.CIV_Crop);
        // A missing extra leaves the view's ON_TOUCH default in place.
        CropImageView.Guidelines guidelines = (CropImageView.Guidelines) getIntent().getSerializableExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            mCropImageView.setGuidelines(guidelines);
        }
        // A null Uri, an unreadable stream and undecodable data are caught alike here and returned
        // as the error result.
        try {
            mCropImageView.setImageBitmap(load((Uri) getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE)));
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        findViewById(R.id.Btn_CropCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.Btn_CropDone).setOnClickListener(v -> cropAndFinish());
    }

    private Bitmap load(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("No image to crop");
        }
        Bitmap bitmap;
        // The stream is closed even if decoding throws; decodeStream returns null for data it
        // can't decode, which is checked just below.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Can't read the image " + uri);
        }
        return bitmap;
    }

    private void cropAndFinish() {
        // The file name is fixed, so each crop overwrites the last result, and the caller must use
        // or copy it before the next crop.
        File file = new File(getCacheDir(), "crop_result.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality 100 is ignored for PNG; a false from compress becomes an IOException and
            // so gives the error result.
            if (!mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Can't save the cropped image");
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
        finish();
    }

    private void finishWithError(Exception e) {
        // The Exception travels as a Serializable extra.
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        finish();
    }
}
