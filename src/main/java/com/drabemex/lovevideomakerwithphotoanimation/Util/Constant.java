/*
 * Holds app-wide static state and helpers for the video maker: folder and file locations under
 * internal storage and DCIM, tables of effect image resources, a GPUImage filter list, server
 * string keys, and utilities that render a view to a PNG, set up a StickerView, format durations
 * and show blocking dialogs. Paths are built once at class load from string resources. The temp
 * folder is the shared scratch area: getFilename writes renders there, UserSelectAudio and
 * D3_EffectFolder live inside it, and DeleteTempImg wipes it. The dialog helpers return
 * non-cancelable dialogs that callers close with HideLoading.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.BitmapStickerIcon;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.DeleteIconEvent;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.FlipHorizontallyEvent;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.Sticker;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.ZoomIconEvent;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHalftoneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

public class Constant {

    /**
     * Every path field below calls Application.getInstance() during static initialization, so
     * Constant must not be touched before that call returns a live instance; otherwise class
     * loading fails with ExceptionInInitializerError and the class stays unusable.
     */
    public static final String FILES_PATH = Application.getInstance().getFilesDir().getAbsolutePath();

    /* app Folder*/
    public static final File MainFileFolder = new File(FILES_PATH + "/" + Application.getInstance().getResources().getString(R.string.MainFolder));

    /*app hide Audio*/
    public static final File App_AudioFolder = new File(MainFileFolder, Application.getInstance().getString(R.string.App_audio_folder));

    public static final File Blur_VideoFolder = new File(MainFileFolder, Application.getInstance().getString(R.string.Blur_video_folder));

    public static final File TempFolder = new File(MainFileFolder, Application.getInstance().getString(R.string.Temp_Folder));
    public static final File Overly_Effect_Folder = new File(MainFileFolder, Application.getInstance().getResources().getString(R.string.Overly_Effect_folder));
    public static final File OnlieAudioDownload = new File(MainFileFolder, Application.getInstance().getResources().getString(R.string.Audio_Online_Download_folder));

    /**
     * Nested inside TempFolder, so DeleteTempImg removes these effect files along with the other
     * scratch files.
     */
    public static final File D3_EffectFolder = new File(TempFolder, Application.getInstance().getResources().getString(R.string.effect_folder));


    /*Dcim Folder*/
    public static final File DCIMFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());

    /**
     * Built from the public DCIM directory rather than FILES_PATH, so this is the one location
     * here outside the app's private files area.
     */
    public static final File MyCreation = new File(DCIMFolder, Application.getInstance().getResources().getString(R.string.My_creation));

   public static final String Transition_ThumbNm = Application.getInstance().getResources().getString(R.string.theme_img_name);

    /*hide AudioFl*/
    public static final String App_Audio_nam = Application.getInstance().getResources().getString(R.string.temp_audio_name);
    /**
     * Depends on App_AudioFolder, which is declared above it; static fields initialize in source
     * order, so moving this line above that field would leave it reading null.
     */
    public static final File AppAudioFile = new File(Constant.App_AudioFolder, App_Audio_nam);

    /**
     * Lives in TempFolder, so any DeleteTempImg call also deletes the user's chosen track.
     */
    public static final File UserSelectAudio = new File(Constant.TempFolder, "Video_music.mp3");
    /**
     * The activity argument is not used; the call deletes the whole TempFolder tree, including the
     * folder itself, and ignores whether deletion succeeded.
     */
    public static void DeleteTempImg(Activity activity) {
        if (TempFolder.exists()) {
            deleteDir(TempFolder);
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete cannot remove a
     * non-empty directory. It stops at the first child that fails and returns false, leaving the
     * rest in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // File.list returns null on an I/O error or missing directory; the loop is skipped and
            // the final delete then decides the result.
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean Delte = deleteDir(new File(dir, children[i]));
                    if (!Delte) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }


    public static String[]themeList={"flower_parti"};

    /**
     * The order is significant: indices 0 to 18 are the 19 d3 drawables and indices 19 to 45 are
     * the 27 d2 drawables, for 46 entries in all.
     */
    public static int[] IMAGE = {
            R.drawable.d3_01,
            R.drawable.d3_02,
            R.drawable.d3_03,
            R.drawable.d3_04,
            R.drawable.d3_05,
            R.drawable.d3_06,
            R.drawable.d3_07,
            R.drawable.d3_08,
            R.drawable.d3_09,
            R.drawable.d3_10,
            R.drawable.d3_11,
            R.drawable.d3_12,
            R.drawable.d3_13,
            R.drawable.d3_14,
            R.drawable.d3_15,
            R.drawable.d3_16,
            R.drawable.d3_17,
            R.drawable.d3_18,
            R.drawable.d3_19,

            R.drawable.d2_00,
            R.drawable.d2_01,
            R.drawable.d2_02,
            R.drawable.d2_03,
            R.drawable.d2_04,
            R.drawable.d2_05,
            R.drawable.d2_06,
            R.drawable.d2_07,
            R.drawable.d2_08,
            R.drawable.d2_09,
            R.drawable.d2_10,
            R.drawable.d2_11,
            R.drawable.d2_12,
            R.drawable.d2_13,
            R.drawable.d2_14,
            R.drawable.d2_15,
            R.drawable.d2_16,
            R.drawable.d2_17,
            R.drawable.d2_18,
            R.drawable.d2_19,
            R.drawable.d2_20,
            R.drawable.d2_21,
            R.drawable.d2_22,
            R.drawable.d2_23,
            R.drawable.d2_24,
            R.drawable.d2_25,
            R.drawable.d2_26
    };

    /**
     * Index ranges into IMAGE: these 19 values pick only the d3 drawables. Adding or removing d3
     * entries in IMAGE means updating this table and randomNumbers together.
     */
    public static int[] ramdom3dNumbers = new int[]{0, 1, 2, 3,
            4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    /**
     * The 27 indices 19 to 45, which select only the d2 drawables in IMAGE.
     */
    public static int[] randomNumbers = new int[]{19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45};


    /**
     * The view must already be measured with non-zero size, because Bitmap.createBitmap throws on
     * zero width or height; setting layout params here does not re-measure. Application.NeWidth
     * and NeHeight must also be positive.
     */
    public static Bitmap createBitmapFromView(View vgView) {
        vgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int width = vgView.getMeasuredWidth();
        int height = vgView.getMeasuredHeight();
        int targetWidth = Application.NeWidth;
        int targetHeight = Application.NeHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        vgView.draw(canvas);
        Log.e("bitmp", "------->" + targetWidth + "------>" + targetHeight);
        Log.e("bitmp", "------->" + Application.NeWidth + "------>" + Application.NeHeight);

        // scale to cover the target size, centred
        float xScale = (float) targetWidth / bitmap.getWidth();
        float yScale = (float) targetHeight / bitmap.getHeight();
        // Taking the larger scale makes the image cover the whole target and crop the overflow.
        // Example: a 1080x1920 view into a 720x720 target gives xScale 0.667 and yScale 0.375;
        // with 0.667 it becomes 720x1280, and top is -280, so 280 px are cut off at the top and at
        // the bottom.
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * bitmap.getWidth();
        float scaledHeight = scale * bitmap.getHeight();
        float left = (targetWidth - scaledWidth) / 2;
        float top = (targetHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap finalBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        Canvas finalCanvas = new Canvas(finalBitmap);
        // A null source rect draws the whole bitmap stretched into targetRect; the parts of
        // targetRect outside finalBitmap are clipped.
        finalCanvas.drawBitmap(bitmap, null, targetRect, null);

        return finalBitmap;
    }

    /**
     * The frame is rendered and scaled to the Application.NeWidth by NeHeight size, then written
     * to a fresh PNG in TempFolder; the returned value is its absolute path.
     */
    public static String saveImage(FrameLayout vgView, Activity activity) {
        return saveImageFile(createBitmapFromView(vgView), activity);
    }

    /**
     * Creates TempFolder on demand, because DeleteTempImg may have removed it. Names use the
     * current millisecond, so two calls within the same millisecond yield the same path and the
     * later write replaces the earlier file.
     */
    private static String getFilename(Activity activity) {
        File file = Constant.TempFolder;
        if (!file.exists()) {
            file.mkdirs();
        }

        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".png");
    }

    /**
     * On an IOException the trace is printed and the path is still returned, so the caller cannot
     * tell from the result whether the file was written. PNG is lossless, so the quality value 100
     * has no effect on the output.
     */
    public static String saveImageFile(Bitmap bitmap, Activity activity) {
        String filename = getFilename(activity);
        FileOutputStream outstr = null;
        try {
            outstr = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
            outstr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filename;
    }

    public static void StickerSet(StickerView stickerView, Activity activity) {
        Drawable closeDrawable = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_close_white_18dp);
        Drawable scaleDrawable = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_scale_white_18dp);
        Drawable flipDrawable = ContextCompat.getDrawable(activity, R.drawable.sticker_ic_flip_white_18dp);

        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(closeDrawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(scaleDrawable, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(flipDrawable, 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        // The icons are passed as one list, so any icon omitted here is unavailable on the view.
        // Each icon gets its action from the IconEvent attached above.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Each callback only logs; sticker behaviour comes from the icons and flags set above, not
        // from this listener.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d("stiker", "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                Log.d("stiker", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    // formats a duration in seconds as mm:ss
    public static String getTime(int duration) {
        // Hours are dropped by the modulo: 3725 seconds gives 3725 % 3600 = 125, then 125 / 60 = 2
        // and 125 % 60 = 5, so the result is 02:05. A negative duration yields negative fields.
        int mns = (duration % 3600) / 60;
        int scs = (duration % 3600) % 60;
        return String.format("%02d", mns) + ":" + String.format("%02d", scs);
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so the caller must dismiss it,
     * usually through HideLoading. Any exception during setup or ad loading is only printed, and
     * the dialog is returned in whatever state it reached, possibly already shown.
     */
    public static Dialog ShowLoading(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.setContentView(R.layout.dialog_save_video);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before the ad views are looked up; findViewById works once
            // setContentView has run, and the ad is filled into the visible dialog.
            dialog.show();
            FrameLayout flNativeAd = dialog.findViewById(R.id.flNativeAd);
            AppCompatTextView textView = dialog.findViewById(R.id.adSpace);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.custom_native_content_layout, null);
            Method.showNativeAd(activity, textView, flNativeAd, adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * Same setup as ShowLoading but with the premium layout. Its cancel button is the only
     * built-in way for the user to close it.
     */
    public static Dialog PrimiumShowLoading(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.setContentView(R.layout.dialog_premium);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            AppCompatButton BTN_PrimiumCancle = dialog.findViewById(R.id.BTN_PrimiumCancle);
            BTN_PrimiumCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            FrameLayout flNativeAd = dialog.findViewById(R.id.flNativeAd);
            AppCompatTextView textView = dialog.findViewById(R.id.adSpace);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.custom_native_content_layout, null);
            Method.showNativeAd(activity, textView, flNativeAd, adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }



    /**
     * Null-safe and a no-op on a dialog that is not showing, so it can be called more than once or
     * after the dialog has already been dismissed.
     */
    public static void HideLoading(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            Log.w("Dialog", "..........Hide");
            dialog.dismiss();
        }

    }

    /**
     * Builds new filter instances on every call, so callers never share filter state. A list
     * position is the only handle to a filter here; the list holds 35 filters, and reordering them
     * changes which filter an index selects. The blend entries take a second input image that must
     * be set before use.
     */
    public static ArrayList<GPUImageFilter> getFilterPack() {
        ArrayList<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
        filters.add(new GPUImageMonochromeFilter());
        filters.add(new GPUImageHazeFilter());
        filters.add(new GPUImageHighlightShadowFilter());
        filters.add(new GPUImageHueFilter());
        filters.add(new GPUImageKuwaharaFilter());
        filters.add(new GPUImageLuminanceFilter());
        filters.add(new GPUImageLuminanceThresholdFilter());

        filters.add(new GPUImageGrayscaleFilter());

        filters.add(new GPUImagePosterizeFilter());

        /*For Blend image*/
        filters.add(new GPUImageAlphaBlendFilter());

        filters.add(new GPUImageSwirlFilter());
        filters.add(new GPUImageBoxBlurFilter());
        filters.add(new GPUImageColorBlendFilter());
        filters.add(new GPUImageDilationFilter());
        filters.add(new GPUImageEmbossFilter());
        filters.add(new GPUImageHueBlendFilter());
        filters.add(new GPUImageLaplacianFilter());
        filters.add(new GPUImageLightenBlendFilter());
        filters.add(new GPUImageOverlayBlendFilter());
        filters.add(new GPUImageRGBDilationFilter());
        filters.add(new GPUImageSaturationBlendFilter());
        filters.add(new GPUImageSepiaToneFilter());

        filters.add(new GPUImageSketchFilter());
        filters.add(new GPUImageSmoothToonFilter());
        filters.add(new GPUImageHalftoneFilter());
        filters.add(new GPUImageSobelEdgeDetectionFilter());
        filters.add(new GPUImageSoftLightBlendFilter());
        filters.add(new GPUImageThresholdEdgeDetectionFilter());

        filters.add(new GPUImageToonFilter());

        filters.add(new GPUImageColorInvertFilter());
        filters.add(new GPUImageContrastFilter());
        filters.add(new GPUImageExposureFilter());
        filters.add(new GPUImageFalseColorFilter());

        filters.add(new GPUImageGammaFilter());

        filters.add(new GPUImageGlassSphereFilter());


        return filters;
    }


    /**
     * Fixed request and response strings kept in one place; changing a value changes the literal
     * that every user of the constant sends or looks up.
     */
    public static final String BASE_VERSION = "apps-details.php";
    public static final String BASE_MAIN = "effect.php";
    public static final String BASE_MUSIC = "music.php";
    public static final String BASE_MUSIC_ARRAY = "data";


    public static final String BASE_MUSIC_ID = "id";
    public static final String BASE_MUSIC_NAME = "audio_name";
    public static final String BASE_MUSIC_FILENAME = "file_name";
    public static final String BASE_MUSIC_DURATION = "audio_duration";
    public static final String BASE_MUSIC_URL = "audio_url";

    public static final String BASE_USER = "user.php";
    public static final String BASE_DOWNLOAD_SUCESS = "effectDownload.php";

    public static final String KEY_TOKEN = "uid";
    /**
     * The base address can be overridden with the app.server.url system property; without it the
     * built-in default is used.
     */
    public static final String FULL_URL = System.getProperty("app.server.url", "http://203.0.113.10/love-photo-effect-video-maker/V1/");
    public static final String KEY_BUTTONNAME = "buttonName";
    public static final String KEY_LINK = "link";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_BUTTONSKIP = "buttonSkip";
    public static final String KEY_VERSION = "version";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_TITLE = "title";
    public static  final  String SUCCESS="success";
    /*ANDroid id*/
    public static  final  String SEND_ANDROIDID="device_id";
    public static  final  String SEND_REFERRAL="refer";

    public static final String EFFECT_MAIN_ID = "id";
    public static final String EFFECT_MAIN_NAME = "effect_name";
    public static final String EFFECT_MAIN_THUMB = "effect_thumb";
    public static final String EFFECT_MAIN_ZIP = "effect_zip";
    public static final String EFFECT_MAIN_FOLDER_NAME = "effect_folder_name";
    public static final String EFFECT_ID = "effect_id";
    /**
     * Android package names used to target specific apps.
     */
    public static final String WHATSAPP = "com.whatsapp";
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String INSTA = "com.instagram.android";
}
