package com.drabemex.lovevideomakerwithphotoanimation.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.exifinterface.media.ExifInterface;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.Splash_Activity;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers the screens share: the server exchange's encryption, ads, logging, preparing and saving
 * the photos, and the asset and effect lists.
 */
public class Method {

    static {
        // Dec_Script.getKey3() lives in the app's JNI library.
        System.loadLibrary("native-lib");
    }

    /** The interstitial, made once the server has sent the ad units (SendRequest). */
    public static InterstitialAd mInterstitial;

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //------------------------------ Server exchange ----------------------------------

    /** The server's answer (hex of AES/CBC/NoPadding) as text; "" when it can't be read. */
    public static String DecryptStr(String hex) {
        try {
            return new String(new Dec_Script().decrypt(hex.trim()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogE("DecryptStr", "" + e.getMessage());
            return "";
        }
    }

    /**
     * The inverse of DecryptStr: the text zero-padded to whole 16-byte blocks, AES/CBC/NoPadding
     * with Dec_Script's key as key and IV, as lowercase hex. null is sent as "".
     */
    public static String EncryptStr(String text) {
        try {
            byte[] key = new Dec_Script().getKey3().getBytes(StandardCharsets.UTF_8);
            byte[] plain = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            int size = Math.max(16, (plain.length + 15) / 16 * 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] enc = cipher.doFinal(Arrays.copyOf(plain, size));
            StringBuilder hex = new StringBuilder(enc.length * 2);
            for (byte b : enc) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogE("EncryptStr", "" + e.getMessage());
            return "";
        }
    }

    public static String GetAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //------------------------------ Ads ----------------------------------

    /** Makes the interstitial for the unit the server sent (Splash_Activity.inter) and loads it. */
    public static void SendRequest(Context context) {
        mInterstitial = new InterstitialAd(context);
        mInterstitial.setAdUnitId(Splash_Activity.inter);
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded and goes on when it closes; otherwise goes on at
     * once. Going on: when start, opens cls with data under "mIntentData"; when finish, finishes
     * the activity.
     */
    public static void ShowAdMobIntersAds(final Activity activity, final Class<?> cls, final boolean start,
                                          final IntentData data, final boolean finish) {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitial.loadAd(new AdRequest.Builder().build());
                    goOn(activity, cls, start, data, finish);
                }
            });
            mInterstitial.show();
        } else {
            goOn(activity, cls, start, data, finish);
        }
    }

    private static void goOn(Activity activity, Class<?> cls, boolean start, IntentData data, boolean finish) {
        if (start) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("mIntentData", data);
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Asks for a banner (unit Splash_Activity.banner). The screens' layouts have no banner slot,
     * so it is not placed; the ad service here never fills it anyway.
     */
    public static void SetBannerAds(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Splash_Activity.banner);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The native ad slot: adView goes into flNativeAd once an ad is there, adSpace shows until
     * then. The ad service here never fills, so the slot keeps showing adSpace.
     */
    public static void showNativeAd(Activity activity, AppCompatTextView adSpace, FrameLayout flNativeAd,
                                    UnifiedNativeAdView adView) {
        if (flNativeAd != null) {
            flNativeAd.removeAllViews();
        }
        if (adSpace != null) {
            adSpace.setVisibility(View.VISIBLE);
        }
    }

    //------------------------------ Log ----------------------------------

    public static void LogW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void LogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        Log.e(tag, msg);
    }

    //------------------------------ Photos ----------------------------------

    /**
     * A photo (a file path, or a "file://" Uri string) as a bitmap of exactly
     * Application.NeWidth x NeHeight, turned upright by its EXIF orientation. crop false fits the
     * whole photo, centred, over a blurred, enlarged copy of itself; crop true covers the frame,
     * centred, cutting off what sticks out. An unreadable photo gives a black frame.
     */
    public static Bitmap getReadyBitmap(String path, boolean crop) {
        int width = Application.NeWidth;
        int height = Application.NeHeight;
        String file = path.startsWith("file:") ? Uri.parse(path).getPath() : path;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap photo = BitmapFactory.decodeFile(file, options);

        Bitmap ready = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ready);
        canvas.drawColor(Color.BLACK);
        if (photo == null) {
            LogE("getReadyBitmap", "cannot decode " + path);
            return ready;
        }
        photo = uprightByExif(photo, file);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (!crop) {
            Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 24),
                    Math.max(1, photo.getHeight() / 24), true);
            canvas.drawBitmap(small, null, centred(small, width, height, true), paint);
            canvas.drawColor(0x55000000);
        }
        canvas.drawBitmap(photo, null, centred(photo, width, height, crop), paint);
        return ready;
    }

    private static Bitmap uprightByExif(Bitmap photo, String file) {
        int degrees = 0;
        try {
            int orientation = new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return photo;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
    }

    /** Where bitmap goes in a width x height frame, centred: covering it, or fitting inside it. */
    private static RectF centred(Bitmap bitmap, int width, int height, boolean cover) {
        float xScale = (float) width / bitmap.getWidth();
        float yScale = (float) height / bitmap.getHeight();
        float scale = cover ? Math.max(xScale, yScale) : Math.min(xScale, yScale);
        float w = scale * bitmap.getWidth();
        float h = scale * bitmap.getHeight();
        float left = (width - w) / 2;
        float top = (height - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Writes image index of the set as Constant.TempFolder/image_NNN.jpg (NNN the index, 3
     * digits). replace is true when the editor replaces an image already saved; the file is
     * overwritten either way.
     */
    public static void SaveTempImages(Bitmap bitmap, int index, boolean replace) {
        if (bitmap == null) {
            return;
        }
        if (!Constant.TempFolder.exists()) {
            Constant.TempFolder.mkdirs();
        }
        File file = new File(Constant.TempFolder, String.format("image_%03d.jpg", index));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogW("SaveTempImages", file.getAbsolutePath());
    }

    /**
     * A snapshot of view at Application.NeWidth x NeHeight, covering the frame centred as
     * Constant.createBitmapFromView does. width and height, when above 0, are the size the view
     * is laid out at before it is drawn; with 0 it is drawn at its own size (or, not laid out
     * yet, at NeWidth x NeHeight).
     */
    public static Bitmap createBitmapFromView2(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
        if (width <= 0 || height <= 0) {
            width = Application.NeWidth;
            height = Application.NeHeight;
        }
        if (view.getWidth() != width || view.getHeight() != height) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(snapshot));

        Bitmap result = Bitmap.createBitmap(Application.NeWidth, Application.NeHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(snapshot, null,
                centred(snapshot, Application.NeWidth, Application.NeHeight, true), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    //------------------------------ Assets and effects ----------------------------------

    /** An asset as a Bitmap; null when it can't be opened or decoded. */
    public static Bitmap getImageFromAssetsFile(Context context, String path) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream;
        try {
            inputStream = assetManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** The sticker assets, "stickers/<name>", by name. */
    public static String[] AssetLoadSticker(Context context) {
        return assetList(context, "stickers");
    }

    /** The frame assets, "frames/<name>", by name; entry 0 stands for "no frame". */
    public static String[] AssetFrameLoad(Context context) {
        return assetList(context, "frames");
    }

    private static String[] assetList(Context context, String folder) {
        String[] names;
        try {
            names = context.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
            names = null;
        }
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            paths[i] = folder + "/" + names[i];
        }
        return paths;
    }

    /**
     * The overlay effects among the children of Constant.Overly_Effect_Folder: the absolute paths,
     * sorted, of the folders <name> that hold the frame folder <name><Application.EffectNo> of
     * the format in use. Anything else (a downloaded zip, a half-made folder) is left out.
     */
    public static ArrayList<String> OvertlyEffectListLoad(File[] files) {
        ArrayList<String> effects = new ArrayList<>();
        if (files == null) {
            return effects;
        }
        for (File file : files) {
            if (file.isDirectory() && new File(file, file.getName() + Application.EffectNo).isDirectory()) {
                effects.add(file.getAbsolutePath());
            }
        }
        Collections.sort(effects);
        return effects;
    }
}
