/*
 * Edits one image from Application.mReadyImgBitmaps, chosen by the index in the "mIntentData"
 * extra, with crop, GPU filters, stickers, text and brightness, contrast and saturation sliders.
 * onCreate reads the index and single-image flag, sizes the preview to 1:1 or 9:16, shows
 * mCurrentBitmap and builds the sticker and filter lists. The menu items switch the visible tool
 * panel through SelectMenu. Cropping goes to the crop screen and comes back through
 * onActivityResult, which replaces the slot's bitmap. The done button captures the preview into a
 * bitmap, writes it back to the shared list and temp file, then opens the single-image screen or
 * returns to ImageDrage_Activity.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.FilterPicAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.StickersAdp;
import com.drabemex.lovevideomakerwithphotoanimation.ImageCrop.CropImage;
import com.drabemex.lovevideomakerwithphotoanimation.ImageCrop.CropImageView;
import com.drabemex.lovevideomakerwithphotoanimation.Model.FiltersGpuPic;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.DrawableSticker;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.drabemex.lovevideomakerwithphotoanimation.Util.RecyclerItemClickListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Implements ThumbnailCallback so FilterPicAdp can call onFilterClick when a filter thumbnail is
 * tapped.
 */
public class ImageEditing_Activity extends AppCompatActivity implements FilterPicAdp.ThumbnailCallback {

    @BindView(R.id.RL_RootMn)
    RelativeLayout RL_RootMn;

    @BindView(R.id.Img_filteredit)
    AppCompatImageView Img_filteredit;

    @BindView(R.id.LL_EditCrop)
    LinearLayout LL_EditCrop;

    @BindView(R.id.LL_EditFilter)
    LinearLayout LL_EditFilter;

    @BindView(R.id.LL_EditText)
    LinearLayout LL_EditText;

    @BindView(R.id.LL_EditAdjustment)
    LinearLayout LL_EditAdjustment;

    @BindView(R.id.LL_Adjustment)
    LinearLayout LL_Adjustment;

    @BindView(R.id.Constnt_ImgMn)
    ConstraintLayout Constnt_ImgMn;

    @BindView(R.id.LL_EditSticker)
    LinearLayout LL_EditSticker;


    @BindView(R.id.LL_mainEdit)
    LinearLayout LL_mainEdit;

    @BindView(R.id.RVEdit_strickers)
    RecyclerView RVEdit_strickers;

    @BindView(R.id.RVEdit_filters)
    RecyclerView RVEdit_filters;

    @BindView(R.id.SB_Saturation)
    AppCompatSeekBar SB_Saturation;

    @BindView(R.id.SB_Contrast)
    AppCompatSeekBar SB_Contrast;

    @BindView(R.id.SB_Brightness)
    AppCompatSeekBar SB_Brightness;

    private StickersAdp stickersAdapter;
    /**
     * Static, so it is shared by all instances and holds the view of the most recently created
     * editor; onCreate assigns it.
     */
    public static StickerView stickerView;
    /**
     * Index into Application.mReadyImgBitmaps for the image being edited; it is used both to read
     * the image and to write results back to that slot and its temp file.
     */
    private int mPosition;
    private String[] listStickers;
    /**
     * Decides where clk_editdn goes after saving: the single-image screen when true, back to
     * ImageDrage_Activity when false.
     */
    private boolean isSingle;
    /**
     * The base for the sliders and the filter thumbnails. Only a successful crop changes it;
     * filters, sliders and done do not.
     */
    private Bitmap mCurrentBitmap;

    @OnClick(R.id.Img_filteredit)
    public void clk_Img_filteredit(){
        stickerView.setConstrained(true);

    }

    @OnClick(R.id.PicEditback)
    public void clk_PicEditback(){
        onBackPressed();
    }

    @OnClick(R.id.LL_EditCrop)
    public void clk_LL_EditCrop(){
        SelectMenu(LL_EditCrop);

        Bitmap larg_bit = Application.mReadyImgBitmaps.get(mPosition);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        larg_bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The crop screen takes a Uri, so the slot bitmap is inserted into the MediaStore with
        // title "temp_" plus the index (slot 2 gives "temp_2"), and the returned content URI
        // string is parsed.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), larg_bit, "temp_" + mPosition, null);
        Uri tempUri = Uri.parse(path);

        // The crop result comes back in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(tempUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }


    @OnClick(R.id.LL_EditFilter)
    public void clk_LL_EditFilter(){
        SelectMenu(LL_EditFilter);
    }


    @OnClick(R.id.LL_EditText)
    public void clk_LL_EditText(){
        SelectMenu(LL_EditText);
        // The value 3 travels to TextEdit_Activity as the IntentData int.
        IntentData mIntentData = new IntentData();
        mIntentData.setDataInt(3);
        Method.ShowAdMobIntersAds(ImageEditing_Activity.this, TextEdit_Activity.class,true, mIntentData,false);
    }


    @OnClick(R.id.LL_EditAdjustment)
    public void clk_LL_EditAdjustment(){
        SelectMenu(LL_EditAdjustment);
    }

    @OnClick(R.id.LL_EditSticker)
    public void clk_LL_EditSticker(){
        SelectMenu(LL_EditSticker);
    }


    @OnClick(R.id.editdn)
    public void clk_editdn() {
        // The sticker view is locked before RL_RootMn is captured, so the bitmap is taken from the
        // locked view.
        stickerView.setLocked(true);
        Bitmap CurrentViewImage = Method.createBitmapFromView2(RL_RootMn, 0, 0);
        // Both branches store the capture in the slot's temp file and in the shared list. Single
        // mode then opens SingleImage_Activity. Otherwise the ImageDrage_Activity statics record
        // which slot changed, and finish returns to that screen.
        if (isSingle) {
            Method.SaveTempImages(CurrentViewImage, mPosition,true);
            Application.mReadyImgBitmaps.set(mPosition, CurrentViewImage);
            IntentData mIntentData = new IntentData();
            Method.ShowAdMobIntersAds(ImageEditing_Activity.this, SingleImage_Activity.class,true, mIntentData,true);
        } else {
            Method.SaveTempImages(CurrentViewImage, mPosition,true);
            Application.mReadyImgBitmaps.set(mPosition, CurrentViewImage);
            ImageDrage_Activity.position = mPosition;
            ImageDrage_Activity.isDrag = true;
            finish();
        }

    }

    /**
     * Sticker names come from Method.AssetLoadSticker. A tap at a position loads that asset as a
     * bitmap, wraps it in a DrawableSticker and adds it to stickerView. The tapped position
     * indexes listStickers directly, so the adapter must list stickers in the same order.
     */
    private void GetAndBindStickers() {
        listStickers = Method.AssetLoadSticker(this);
        stickersAdapter = new StickersAdp(listStickers, this);
        RVEdit_strickers.setHasFixedSize(true);
        RVEdit_strickers.setLayoutManager(new LinearLayoutManager(ImageEditing_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVEdit_strickers.setAdapter(stickersAdapter);

        RVEdit_strickers.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemClick(View view, int position) {

                Bitmap bitmap = Method.getImageFromAssetsFile(ImageEditing_Activity.this, listStickers[position]);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                stickerView.addSticker(drawableSticker, 1);

            }
        }));
    }

    /**
     * Builds one thumbnail per filter in Constant.getFilterPack by applying it to mCurrentBitmap
     * with a fresh GPUImage. The work is posted to a Handler made on the calling thread, so it
     * runs after the current message. Thumbnails are not rebuilt after a crop.
     */
    private void InitFilter() {
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(ImageEditing_Activity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontalLayoutManagaer.scrollToPosition(0);
        RVEdit_filters.setLayoutManager(horizontalLayoutManagaer);
        RVEdit_filters.setHasFixedSize(true);

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ArrayList<FiltersGpuPic> list = new ArrayList<>();
                for (GPUImageFilter filter : Constant.getFilterPack()) {
                    FiltersGpuPic item = new FiltersGpuPic();
                    GPUImage mGPUImage = new GPUImage(Application.getInstance());
                    mGPUImage.setFilter(filter);
                    item.image = mGPUImage.getBitmapWithFilterApplied(mCurrentBitmap);
                    item.filter = filter;
                    list.add(item);
                }
                FilterPicAdp adapter = new FilterPicAdp(list, ImageEditing_Activity.this);
                RVEdit_filters.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Hides all three panels and clears the activated state of all five menu items, then activates
     * the given item. Only sticker, adjustment and filter have a panel to show, so crop and text
     * leave every panel hidden. Each item must be a direct child of LL_mainEdit:
     * getChildAt(indexOfChild(v)) returns v only then.
     */
    private void SelectMenu(View view) {
        RVEdit_strickers.setVisibility(View.GONE);
        RVEdit_filters.setVisibility(View.GONE);
        LL_Adjustment.setVisibility(View.GONE);

        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(LL_EditCrop)).setActivated(false);
        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(LL_EditFilter)).setActivated(false);
        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(LL_EditText)).setActivated(false);
        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(LL_EditSticker)).setActivated(false);
        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(LL_EditAdjustment)).setActivated(false);
        LL_mainEdit.getChildAt(LL_mainEdit.indexOfChild(view)).setActivated(true);

        // Identity comparison works because findViewById returns the same view objects that
        // ButterKnife bound into the fields.
        if (view == findViewById(R.id.LL_EditSticker)) {
            RVEdit_strickers.setVisibility(View.VISIBLE);
        } else if (view == findViewById(R.id.LL_EditAdjustment)) {
            LL_Adjustment.setVisibility(View.VISIBLE);
        } else if (view == findViewById(R.id.LL_EditFilter)) {
            RVEdit_filters.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.imagedit_activity);
        ButterKnife.bind(this);
        Method.SetBannerAds(this);
        // The extra must hold an IntentData, whose int is the slot index and whose boolean is the
        // single-image flag. Without the extra, the cast result is null and this throws.
        mPosition = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getDataInt();
        isSingle = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isDataBoln();

        mCurrentBitmap = Application.mReadyImgBitmaps.get(mPosition);

        // The ratio applies to RL_RootMn, which clk_editdn captures, so it also sets the shape of
        // the saved image: square when INSTA_WHTS is set, portrait 9:16 otherwise.
        if (Application.INSTA_WHTS) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(Constnt_ImgMn);
            constraintSet.setDimensionRatio(RL_RootMn.getId(), "1:1");
            constraintSet.applyTo(Constnt_ImgMn);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(Constnt_ImgMn);
            constraintSet.setDimensionRatio(RL_RootMn.getId(), "9:16");
            constraintSet.applyTo(Constnt_ImgMn);
        }

        stickerView = findViewById(R.id.SV_Edit);

        Img_filteredit.setImageBitmap(mCurrentBitmap);

        // onCreate already runs on the UI thread, so runOnUiThread executes this at once.
        // StickerSet is applied to stickerView before the sticker and filter lists are built.
        ImageEditing_Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Constant.StickerSet(stickerView, ImageEditing_Activity.this);
                GetAndBindStickers();
                InitFilter();
            }
        });

        // Each slider sends its progress with its own code: 4 brightness, 3 contrast, 2
        // saturation. The result only replaces the preview; it is kept only if done captures it.
        SB_Brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bitmap new_bit = SetColorFilter(mCurrentBitmap, progress, 4);
                Img_filteredit.setImageBitmap(new_bit);
                Img_filteredit.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SB_Contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bitmap new_bit = SetColorFilter(mCurrentBitmap, progress, 3);
                Img_filteredit.setImageBitmap(new_bit);
                Img_filteredit.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        SB_Saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bitmap new_bit = SetColorFilter(mCurrentBitmap, progress, 2);
                Img_filteredit.setImageBitmap(new_bit);
                Img_filteredit.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled crop, leaves the image unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            // On success the cropped file is decoded, saved to the slot's temp file, stored in the
            // shared list and made the new mCurrentBitmap, so later sliders start from the crop.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                Method.LogD("SaveTempImages", "CropUri==> " + resultUri);
                Bitmap mCurrentBit = Method.getReadyBitmap(resultUri.toString(), false);

                Method.SaveTempImages(mCurrentBit, mPosition,true);
                Application.mReadyImgBitmaps.set(mPosition, mCurrentBit);
                mCurrentBitmap = Application.mReadyImgBitmaps.get(mPosition);
                Img_filteredit.setImageBitmap(mCurrentBitmap);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // The try keeps a failure while showing the error toast from escaping
                // onActivityResult.
                try {
                    Toast.makeText(ImageEditing_Activity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFilterClick(GPUImageFilter filter) {
        // Each tap starts from the slot bitmap, so filters never stack. The filtered bitmap is
        // only shown; a later slider move replaces it with a result built from mCurrentBitmap.
        Bitmap slotBitmap = Application.mReadyImgBitmaps.get(mPosition);
        GPUImage mGPUImage = new GPUImage(ImageEditing_Activity.this);
        mGPUImage.setFilter(filter);
        mGPUImage.setImage(slotBitmap);
        Img_filteredit.setImageBitmap(mGPUImage.getBitmapWithFilterApplied());
    }

    /**
     * Every call starts again from mCurrentBitmap, so slider effects never stack: moving one
     * slider discards what another did. The result is RGB_565, so alpha is dropped. mColorStatus
     * must be 1 (hue rotation), 2 (saturation), 3 (contrast) or 4 (brightness), or fArr stays
     * empty. f = progress/128, so progress 64 gives 0.5.
     */
    private Bitmap SetColorFilter(Bitmap originalBitmap, int progress, int mColorStatus) {
        Method.LogW("SetColorFilter","SetColorFilter............... Ending "+originalBitmap+"\t"+mColorStatus+"\t"+progress);
        float[] fArr = {};
        ColorMatrix adjustColorMatrix = null;
        float f = progress / 128.0f;
        // f becomes 1 + progress/128 and the offset keeps mid-gray 127.5 fixed. For example,
        // progress 128 gives f 2 and offset -127.5, so a channel of 200 becomes 272.5 (shown as
        // 255) and 100 becomes 72.5. Progress 0 gives f 1 and offset 0, which means no change.
        if (mColorStatus == 3) {
            f += 1.0f;
            float f3 = ((-0.5f * f) + 0.5f) * 255.0f;
            fArr = new float[]{f, 0.0f, 0.0f, 0.0f, f3, 0.0f, f, 0.0f, 0.0f, f3, 0.0f, 0.0f, f, 0.0f, f3, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            adjustColorMatrix = new ColorMatrix();
            adjustColorMatrix.set(fArr);
        } else {
            if (mColorStatus == 1) {
                // f is used as an angle in radians, and the cos and sin terms are weighted by
                // 0.213, 0.715 and 0.072. At progress 0, cos is 1 and sin is 0, so the diagonal
                // terms are 1 and the others 0, which leaves colours unchanged.
                float cos = (float) Math.cos(f);
                float sin = (float) Math.sin(f);
                f = (0.787f * cos) + 0.213f + (-0.213f * sin);
                float f4 = (-0.715f * cos) + 0.715f + (-0.715f * sin);
                float f5 = (-0.072f * cos) + 0.072f + (0.928f * sin);
                float f6 = (-0.213f * cos) + 0.213f + (0.143f * sin);
                float f7 = 0.715f + (0.285f * cos) + (0.14f * sin);
                float f8 = (-0.072f * cos) + 0.072f + (-0.283f * sin);
                float f9 = (-0.213f * cos) + 0.213f + (-0.787f * sin);
                float f10 = (-0.715f * cos) + 0.715f + (0.715f * sin);
                float f11 = (cos * 0.928f) + 0.072f + (0.072f * sin);
                fArr = new float[]{f, f4, f5, 0.0f, 0.0f, f6, f7, f8, 0.0f, 0.0f, f9, f10, f11, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            } else if (mColorStatus == 2) {
                adjustColorMatrix = new ColorMatrix();
                // The saturation factor is f itself: progress 0 gives gray, 128 leaves colours
                // unchanged and larger values strengthen them.
                adjustColorMatrix.setSaturation(f);
            } else if (mColorStatus == 4) {
                // Brightness adds (f - 1) x 255 to each channel: progress 128 is no change, 0 gives
                // black and 256 white.
                float f3 = (f - 1.0f) * 255.0f;
                fArr = new float[]{1.0f, 0.0f, 0.0f, 0.0f, f3, 0.0f, 1.0f, 0.0f, 0.0f, f3, 0.0f, 0.0f, 1.0f, 0.0f, f3, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            }
        }
        // The output is sized from mCurrentBitmap, whatever bitmap is passed in.
        Bitmap bitmap = Bitmap.createBitmap(mCurrentBitmap.getWidth(), mCurrentBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Saturation draws through the built ColorMatrix. All other codes pass the raw fArr to
        // ColorMatrixColorFilter.
        if (mColorStatus == 2) {
            paint.setColorFilter(new ColorMatrixColorFilter(adjustColorMatrix));
        } else {
            Method.LogW("SetColorFilter","fArr Length :"+fArr.length);
            paint.setColorFilter(new ColorMatrixColorFilter(fArr));
        }
        // An identity Matrix draws the source at the origin without scaling, filling the
        // same-sized output.
        canvas.drawBitmap(mCurrentBitmap, new Matrix(), paint);
        // Each progress step allocates a full-size bitmap and leaves the previous preview for the
        // collector, so collection is requested here.
        System.gc();
        Method.LogW("SetColorFilter","SetColorFilter............... Ending "+mColorStatus+"\t"+progress);
        return bitmap;
    }

}
