/*
 * Shows a just-made video looping in an ExoPlayer view, together with an auto-cycling image slider
 * and a native ad, and offers buttons that send the video file to a chosen app or to any app. The
 * path and a back-target flag come from the IntentData extra "mIntentData". initializePlayer fills
 * videoPath, and every share handler then reads it. The player is built in onCreate, released and
 * nulled in onPause, and rebuilt in onResume only when null; back navigation starts an activity
 * chosen by the flag and finishes this one.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.SharSliderAdapterExample;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;

public class ShareVideo_Activity extends AppCompatActivity {

    /**
     * Seven drawable ids handed to the slider adapter in this order.
     */
    private int[] mSliderItems = new int[]{
            R.drawable.v_img1,
            R.drawable.v_img2,
            R.drawable.v_img3,
            R.drawable.v_img4,
            R.drawable.v_img5,
            R.drawable.v_img6,
            R.drawable.v_img7
    };

    @BindView(R.id.ShrExoPlay)
    SimpleExoPlayerView ShrExoPlay;
    /**
     * Null after onPause, or if setup failed before the player was made; onResume uses null to
     * decide whether to rebuild.
     */
    private SimpleExoPlayer ecoPlayer;
    /**
     * Set by initializePlayer; the share handlers build a File from it, so they rely on onCreate
     * having run that method.
     */
    private String videoPath;
    /**
     * True sends back navigation to Home_Activity, false to VideoCreation_Activity.
     */
    private boolean onBack;


    private void initializePlayer() {
        // Both values are read again on every rebuild. The extra must be present and an
        // IntentData, because these reads sit before the try block.
        videoPath = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getDataStr();
        onBack = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isDataBoln();

        try {
            // newSimpleInstance needs a track selector, which is built here from an adaptive
            // factory fed by a default bandwidth meter.
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector = new DefaultTrackSelector(
                    videoTrackSelectionFactory);
            ecoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);

            // The source is opened once here so that getUri() below returns the file's Uri; an
            // open failure is only logged.
            dataSpec = new DataSpec(Uri.parse(videoPath));
            final FileDataSource fileDataSource = new FileDataSource();

            try {
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            // The factory returns the same fileDataSource on every call, so every read by the
            // media source goes through that one instance.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };
            MediaSource videoSource = new ExtractorMediaSource(fileDataSource
                    .getUri(), factory, new DefaultExtractorsFactory(), null,
                    null);
            fileDataSource.close();

            // The looping source plus REPEAT_MODE_ALL make the video restart when it ends;
            // setPlayWhenReady(true) starts playback as soon as it is buffered.
            final LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);
            ecoPlayer.prepare(loopingSource);
            ecoPlayer.setPlayWhenReady(true);
            ShrExoPlay.setPlayer(ecoPlayer);
            ShrExoPlay.setVisibility(View.VISIBLE);
            ecoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    DataSpec dataSpec;

    /**
     * Returns true when getPackageInfo finds the package and false on NameNotFoundException; flags
     * 0 asks for no extra details.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each of the three targeted buttons passes ShareVideo a package name plus a display name,
     * which is used only in the not-installed toast.
     */
    @OnClick(R.id.ImgShr_WS)
    public void Clk_ImgShr_WS() {
        ShareVideo("WhatsApp", "com.whatsapp", videoPath);
    }

    @OnClick(R.id.ImgShr_fb)
    public void Clk_ImgShr_fb() {
        ShareVideo("Facebook", "com.facebook.katana", videoPath);
    }

    @OnClick(R.id.ImgShr_insta)
    public void Clk_ImgShr_insta() {
        ShareVideo("Instagram", "com.instagram.android", videoPath);
    }

    @OnClick(R.id.ImgShr_more)
    public void Clk_ImgShr_more() {
        String shareBody = "Download " + getString(R.string.app_name) + " : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        File videoFile = new File(videoPath);

        Uri uri = Uri.fromFile(videoFile);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(shareIntent);
    }

    @OnClick(R.id.Img_shareBack)
    public void Clk_Img_shareBack() {
        onBackPressed();
    }

    /**
     * Checks run in order: the file must exist, then the target package must be installed. For
     * example, a missing file shows the generic toast even if the app is also absent.
     */
    public void ShareVideo(String AppName, String strPackageName, String videopath) {
        File videoFile = new File(videopath);
        if (videoFile.exists()) {
            if (isPackageInstalled(strPackageName, getPackageManager())) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                String shareBody = "Download " + getString(R.string.app_name) + " : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri uri = Uri.fromFile(videoFile);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                if (strPackageName != null) {
                    // Limits delivery of the send to activities in that one package.
                    shareIntent.setPackage(strPackageName);
                }
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(shareIntent);
            } else {
                Toast.makeText(ShareVideo_Activity.this, AppName + " is not Installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ShareVideo_Activity.this, "Something went wrong...!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does not call super; both branches start a fresh activity and finish this one, so it leaves
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        if (onBack) {
            startActivity(new Intent(this, Home_Activity.class));
            finish();
        } else {
            startActivity(new Intent(this, VideoCreation_Activity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_video_activity);
        // Binding after setContentView fills ShrExoPlay and the click handlers; initializePlayer
        // below uses ShrExoPlay, so it must come after this call.
        ButterKnife.bind(this);

        SliderView sliderView = findViewById(R.id.imageSlider);
        SharSliderAdapterExample adapter = new SharSliderAdapterExample(this, mSliderItems);

        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(getResources().getColor(R.color.selwhite));
        sliderView.setIndicatorUnselectedColor(getResources().getColor(R.color.unselblk));
        // Once startAutoCycle runs, the slides advance every three seconds.
        sliderView.setScrollTimeInSec(3);
        sliderView.startAutoCycle();

        initializePlayer();

        FrameLayout frameLayout = findViewById(R.id.flNativeAd);
        AppCompatTextView adSpace = findViewById(R.id.adSpace);
        // The ad layout is inflated with no parent and handed to Method.showNativeAd together with
        // the frame and the adSpace text view.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.custom_native_content_layout, null);
        Method.showNativeAd(this, adSpace, frameLayout, adView);
    }


    /**
     * Releasing on each pause frees the player, and nulling it is the signal that onResume reads.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ecoPlayer != null) {
            ecoPlayer.release();
            ecoPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when ecoPlayer is already set, so the player is
        // not built twice on first launch.
        if (ecoPlayer == null) {
            initializePlayer();
        }
    }
}
