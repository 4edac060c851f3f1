/*
 * Home screen that shows a native ad and an auto-cycling image slider, then sends the user to the
 * single-image gallery, the multi-image gallery or the video gallery. Every route first checks
 * both storage permissions. If they are held, it hands off to Method.ShowAdMobIntersAds. If not,
 * it requests them and saves the route in permission_dn so onRequestPermissionsResult can resume
 * it after a grant. While permission is held, DownloadRAW_Song copies a raw audio resource into
 * the audio folder. DownloadTheme then copies each theme's thumbnail and two sets of frame images
 * from the assets into the overlay folder as PNG files, on a background thread.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.SliderAdapterExample;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Home_Activity extends AppCompatActivity {
    /**
     * Asset paths of the current theme's frames from its "<theme>1" and "<theme>2" subfolders. The
     * DownloadTheme thread creates new lists for each theme.
     */
    private ArrayList arrayThemeList, arrayThemeList720;
    /**
     * Copy buffer for DownloadRAW_Song. That method allocates 3,000,000 bytes each time it runs.
     */
    private byte[] buffer = null;
    /**
     * Request code that onRequestPermissionsResult matches, so only this screen's own storage
     * request is handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Drawables passed to the slider adapter, one slide each.
     */
    private int[] mSliderItems = {R.drawable.s_img1, R.drawable.s_img2, R.drawable.s_img3, R.drawable.s_img4, R.drawable.s_img5, R.drawable.s_img6};

    // Screen to open once storage permission is granted: 0 single image, 1 multiple images, 2 video gallery
    public static int permission_dn = 0;

    /**
     * Shared request object. Its setDataBoln flag is set to true for a single-image pick and false
     * for a multi-image pick just before it is passed on. The video route builds a fresh
     * IntentData instead.
     */
    IntentData intentData = new IntentData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FrameLayout frameLayout = findViewById(R.id.flNativeAd);
        AppCompatTextView textView = findViewById(R.id.adSpace);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.custom_native_content_layout, null);
        Method.showNativeAd(Home_Activity.this, textView, frameLayout, adView);

        SliderView sliderView = findViewById(R.id.imageSlider);
        SliderAdapterExample adapter = new SliderAdapterExample(this, mSliderItems);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(getResources().getColor(R.color.selwhite));
        sliderView.setIndicatorUnselectedColor(getResources().getColor(R.color.unselblk));
        // Slides advance every 3 seconds once auto-cycling starts on the next line.
        sliderView.setScrollTimeInSec(3);
        sliderView.startAutoCycle();

        // The copies start here only if both permissions are already held. Otherwise they start
        // from onRequestPermissionsResult after the user grants them.
        if (checkPermission()) {
            DownloadRAW_Song();
            DownloadTheme();
        }
    }

    @OnClick(R.id.Img_singleclk)
    public void clk_singleclk() {
        intentData.setDataBoln(true);
        // Route 0 lets onRequestPermissionsResult reopen the single-image gallery if the
        // permission request has to come first.
        CheckPermission(Gallary_Activity.class, intentData, 0);
    }

    @OnClick(R.id.Img_multiclk)
    public void clk_multiclk() {
        intentData.setDataBoln(false);
        CheckPermission(Gallary_Activity.class, intentData, 1);
    }

    @OnClick(R.id.Img_videoclk)
    public void clk_videoclk() {
        // A fresh IntentData is used, so the flag set by the two gallery routes does not carry
        // over to the video screen.
        CheckPermission(VideoGallary_Activity.class, new IntentData(), 2);
    }

    @OnClick(R.id.Img_hmBack)
    public void clk_hmBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back opens Start_Activity and finishes this screen, so this activity does not stay on
        // the stack under it.
        startActivity(new Intent(this, Start_Activity.class));
        finish();
    }

    /**
     * Stores the route before checking, so that if a prompt is shown the result callback knows
     * which screen to open. With permission already held, it goes straight to the ad call with the
     * target class and data.
     */
    private void CheckPermission(final Class<?> cls, final IntentData intentData, int permission_dn_pos) {
        permission_dn = permission_dn_pos;
        if (checkPermission()) {
            Method.ShowAdMobIntersAds(Home_Activity.this, cls, true, intentData, false);
        } else {
            requestPermission();
        }
    }

    // Copies every theme's thumbnail and frame images from the assets to storage in the background
    private void DownloadTheme() {
        // Decoding assets and writing PNGs happen off the UI thread. The thread is not joined, so
        // onCreate and the permission callback return before any theme file exists.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < Constant.themeList.length; i++) {
                    arrayThemeList = new ArrayList();
                    arrayThemeList720 = new ArrayList();

                    String main_path = Constant.themeList[i];

                    // The thumbnail comes from the asset "<theme>/" plus the theme_img_name
                    // string, and SaveThumPng writes it into the theme's own folder.
                    SaveThumPng(getImageFromAssetsFile(Home_Activity.this, main_path + "/" + getString(R.string.theme_img_name)), main_path);

                    try {
                        // Frame assets sit in "<theme>/<theme>1" and "<theme>/<theme>2". For a
                        // theme t, file a.png in the first is stored as the path t/t1/a.png.
                        String[] fileNames = getAssets().list(main_path + "/" + main_path + "1");
                        for (String filenm : fileNames) {
                            arrayThemeList.add(main_path + "/" + main_path + "1" + File.separator + filenm);
                        }
                        String[] fileNames720 = getAssets().list(main_path + "/" + main_path + "2");
                        for (String filenm1 : fileNames720) {
                            arrayThemeList720.add(main_path + "/" + main_path + "2" + File.separator + filenm1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Index j becomes the output file number, so saved files follow the order
                    // AssetManager.list returned.
                    for (int j = 0; j < arrayThemeList.size(); j++) {
                        SaveImagesPng(getImageFromAssetsFile(Home_Activity.this, (String) arrayThemeList.get(j)), j, main_path);
                    }

                    for (int k = 0; k < arrayThemeList720.size(); k++) {
                        Save720ImagesPng(getImageFromAssetsFile(Home_Activity.this, (String) arrayThemeList720.get(k)), k, main_path);
                    }
                }
            }
        });
        thread.start();
    }


    /**
     * Both permissions must be granted. Holding only one counts as not granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An interrupted request returns empty results, and in that case nothing happens.
            if (grantResults.length > 0) {
                // Indexes 0 and 1 follow the WRITE, READ order used in both requestPermissions
                // calls.
                boolean writeGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                // After a denial, a false rationale means the system will no longer show the
                // prompt, so the app settings page is the only way left.
                boolean showRationale1 = shouldShowRequestPermissionRationale(permissions[0]);
                boolean showRationale2 = shouldShowRequestPermissionRationale(permissions[1]);

                if (writeGranted && readGranted) {
                    DownloadTheme();
                    // Copies start first, and then the route saved by CheckPermission is resumed.
                    // A value other than 0, 1 or 2 opens no screen.
                    DownloadRAW_Song();
                    if (permission_dn == 0) {
                        intentData.setDataBoln(true);
                        Method.ShowAdMobIntersAds(Home_Activity.this, Gallary_Activity.class, true, intentData, false);
                    } else if (permission_dn == 1) {
                        intentData.setDataBoln(false);
                        Method.ShowAdMobIntersAds(Home_Activity.this, Gallary_Activity.class, true, intentData, false);
                    } else if (permission_dn == 2) {
                        Method.ShowAdMobIntersAds(Home_Activity.this, VideoGallary_Activity.class, true, new IntentData(), false);
                    }
                } else {
                    // Neither permission can be prompted for again, so the dialog's positive
                    // button opens this app's details page in system settings.
                    if (!showRationale1 && !showRationale2) {
                        rePermissionDialog("You need to allow access to the permissions. Without this permission you can't access your storage. Are you sure deny this permission?",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });
                        Method.LogW("Permission", "Permission Deny Dialog");
                    } else {
                        Method.LogW("Permission", "Permission Denied, You cannot access Read State Permission Data.");
                        // A rationale can still be shown, so OK repeats the same two-permission
                        // request with the same code, which leads back into this method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @TargetApi(Build.VERSION_CODES.M)
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                                            }
                                        });
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog. The same holds for
     * showMessageOKCancel.
     */
    private void rePermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle("Permission Denied")
                .setMessage(message)
                .setPositiveButton("Give Permission", okListener)
                .setNegativeButton("Deny Permission", null)
                .create()
                .show();
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Copies raw resource _2 into the audio folder under Constant.App_Audio_nam, in chunks of up
     * to 3,000,000 bytes, until read returns -1. An existing file is truncated and rewritten. The
     * copy runs on the calling thread, which is the UI thread from both callers here.
     */
    public void DownloadRAW_Song() {
        buffer = new byte[3000000];
        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdir();
        }
        if (!Constant.App_AudioFolder.exists()) {
            Constant.App_AudioFolder.mkdir();
        }
        InputStream fIn = getResources().openRawResource(R.raw._2);
        // The try block closes the resource stream whether or not copying succeeds.
        try (fIn) {
            int length = fIn.read(buffer);
            File file = new File(Constant.App_AudioFolder, Constant.App_Audio_nam);
            FileOutputStream save = new FileOutputStream(file);
            while (length > 0) {
                save.write(buffer, 0, length);
                length = fIn.read(buffer);
            }
            save.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the asset cannot be opened. BitmapFactory also returns null for data it
     * cannot decode. The input stream is closed in both cases once it was opened.
     */
    public Bitmap getImageFromAssetsFile(Context ctx, String path) {
        AssetManager assetManager = ctx.getResources().getAssets();
        InputStream inputStream = null;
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

    /**
     * Writes a PNG to <Overly_Effect_Folder>/<folder>/<folder>1/<folder>_NNN.png, with position
     * zero-padded to at least three digits. For example, position 7 in folder t gives
     * t/t1/t_007.png, and 1000 gives t_1000.png. mkdirs creates any missing parents.
     */
    public void SaveImagesPng(Bitmap bitmap, int position, String folder_name) {
        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdirs();
        }
        if (!Constant.Overly_Effect_Folder.exists()) {
            Constant.Overly_Effect_Folder.mkdirs();
        }

        File File_View_nm1 = new File(Constant.Overly_Effect_Folder, folder_name + "/" + folder_name + "1");
        if (!File_View_nm1.exists()) {
            File_View_nm1.mkdirs();
        }

        File file_view_pic = new File(File_View_nm1, String.format(folder_name + "_%03d.png", position));
        OutputStream outStream = null;
        try {
            // An existing file with the same name is deleted first, so a repeat run replaces each
            // frame.
            if (file_view_pic.exists()) {
                file_view_pic.delete();
            }
            outStream = new FileOutputStream(file_view_pic);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as SaveImagesPng, but the target is the "<folder>2" subfolder, matching the
     * assets listed from "<theme>/<theme>2".
     */
    public void Save720ImagesPng(Bitmap bitmap, int position, String folder_name) {
        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdirs();
        }
        if (!Constant.Overly_Effect_Folder.exists()) {
            Constant.Overly_Effect_Folder.mkdirs();
        }

        File File_View_nm1 = new File(Constant.Overly_Effect_Folder, folder_name + "/" + folder_name + "2");
        if (!File_View_nm1.exists()) {
            File_View_nm1.mkdirs();
        }

        File file_view_pic = new File(File_View_nm1, String.format(folder_name + "_%03d.png", position));
        OutputStream outStream = null;
        try {
            if (file_view_pic.exists()) {
                file_view_pic.delete();
            }
            outStream = new FileOutputStream(file_view_pic);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one thumbnail per theme directly into <Overly_Effect_Folder>/<folder>, named
     * Constant.Transition_ThumbNm, and replaces any earlier copy.
     */
    public void SaveThumPng(Bitmap bitmap, String folder_name) {
        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdirs();
        }
        if (!Constant.Overly_Effect_Folder.exists()) {
            Constant.Overly_Effect_Folder.mkdirs();
        }

        File File_View_nm = new File(Constant.Overly_Effect_Folder, folder_name);
        if (!File_View_nm.exists()) {
            File_View_nm.mkdirs();
        }

        File file_view_pic = new File(File_View_nm, Constant.Transition_ThumbNm);
        OutputStream outStream = null;
        try {
            if (file_view_pic.exists()) {
                file_view_pic.delete();
            }
            outStream = new FileOutputStream(file_view_pic);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
