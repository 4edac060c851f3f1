/*
 * Turns a chosen video into a decorated clip and exports it. The source path comes from the
 * launching intent. Unless the video already has the target size, ffmpeg fits it to
 * Application.NeWidth x NeHeight over a blurred copy of itself. The fitted file then plays on a
 * loop in ExoPlayer, while a Handler loop steps through the PNG frames of the selected effect on
 * an overlay ImageView; a frame image and stickers sit above both. On export, the decorated layer
 * is saved as an image, and ffmpeg stacks the video, the effect frames and that image into an
 * H.264 MP4. outputTempPath is set by SelectVideoBlur, and effectpath and fileName only by
 * finaload, so both must have run before VideoReadyToExport.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.EffectOverlyAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.FrameAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.StickersAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.DrawableSticker;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.drabemex.lovevideomakerwithphotoanimation.Util.RecyclerItemClickListener;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Screen for adding an animated effect, a frame, stickers and text over a fitted video, then
 * exporting the result.
 */
public class VideoEdit_Activity extends AppCompatActivity {

    @BindView(R.id.LLV_bitmapSS)
    FrameLayout LLV_bitmapSS;
    @BindView(R.id.RVV_Sticker)
    RecyclerView RVV_Sticker;
    @BindView(R.id.RVV_frame)
    RecyclerView RVV_frame;
    @BindView(R.id.Img_LLV_effect)
    AppCompatImageView Img_LLV_effect;
    @BindView(R.id.TV_LLV_effect)
    AppCompatTextView TV_LLV_effect;
    @BindView(R.id.Img_LLV_AddText)
    AppCompatImageView Img_LLV_AddText;
    @BindView(R.id.TV_LLV_AddText)
    AppCompatTextView TV_LLV_AddText;
    @BindView(R.id.Img_LLV_Stickers)
    AppCompatImageView Img_LLV_Stickers;
    @BindView(R.id.TV_LLV_Stickers)
    AppCompatTextView TV_LLV_Stickers;
    @BindView(R.id.Img_LLV_Frame)
    AppCompatImageView Img_LLV_Frame;
    @BindView(R.id.TV_LLV_Frame)
    AppCompatTextView TV_LLV_Frame;
    @BindView(R.id.LLV_Sticker_item)
    LinearLayout LLV_Sticker_item;
    @BindView(R.id.LLV_effect_item)
    LinearLayout LLV_effect_item;
    @BindView(R.id.LLV_frame_item)
    LinearLayout LLV_frame_item;
    @BindView(R.id.RVV_effect)
    RecyclerView RVV_effect;
    @BindView(R.id.ExoV_video)
    SimpleExoPlayerView ExoV_video;
    @BindView(R.id.RL_VideoRootMn)
    RelativeLayout RL_VideoRootMn;
    @BindView(R.id.ImgV_frame)
    AppCompatImageView ImgV_frame;
    @BindView(R.id.ImgV_ovrlayTran)
    AppCompatImageView ImgV_ovrlayTran;
    @BindView(R.id.Constnt_VideoImgMn)
    ConstraintLayout Constnt_VideoImgMn;
    @BindView(R.id.ImgV_PlayPause)
    AppCompatImageView ImgV_PlayPause;

    /**
     * Folder holding the selected effect's frames, built by finaload as item path + "/" + its last
     * segment + Application.EffectNo. Export reads its numbered PNGs from here.
     */
    private String effectpath;
    /**
     * Asset names of the frames. Index 0 is treated as "no frame".
     */
    private String[] Lst_picFrame;
    IntentData intentData = new IntentData();
    private int endIndex;
    /**
     * Delay in ms between overlay frames, set by nextImage to speed * 10.
     */
    private long WAIT_TIME;
    /**
     * The step nextImage last posted. Pause, export and the play/pause toggle remove it to stop
     * the overlay animation.
     */
    private Runnable myRunnable;
    /**
     * Holds the stickers. It sits inside LLV_bitmapSS, so stickers become part of the snapshot
     * taken at export.
     */
    public static StickerView SV_Video;
    private String imgPath = null;
    DataSpec dataSpec;

    Dialog loadingDialog;
    /**
     * Either the source path itself, when it already has the target size, or temp_video.mp4 in
     * Constant.Blur_VideoFolder. Both the player and the export read from it.
     */
    private String outputTempPath;
    /**
     * True while playback and the overlay animation run.
     */
    private boolean isPlayPause = true;
    /**
     * Index into the effect list handed to finaload. It is kept across resumes, so the last tapped
     * effect is reapplied.
     */
    private int clickVideoPositionEffect = 0;
    /**
     * Sorted absolute paths of the current effect's frame files, cycled by nextImage.
     */
    public ArrayList<String> EffectArryLst = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Used twice: as the preview delay factor (9 * 10 = 90 ms per frame) and as the -r input rate
     * of the effect frames at export (9 frames per second, about 111 ms each).
     */
    private int speed = 9;
    private SimpleExoPlayer ecoPlayer;
    public static Handler myHandler = new Handler();
    FrameAdp frameAdapter;
    StickersAdp stickersAdapter;
    private String[] Lst_picSticker;
    EffectOverlyAdp effectAdapter;
    private String fileName;

    @Override
    public void onBackPressed() {
        // Ends this screen; the super call follows as usual.
        finish();
        super.onBackPressed();
    }

    @OnClick(R.id.Img_VideoBack)
    public void Clk_Img_VideoBack() {
        onBackPressed();
    }

    @OnClick(R.id.ImgV_moreEffect)
    public void Clk_ImgV_moreEffect() {
        // Opens the effect download screen. When the user returns, onResume reloads the effect
        // list through loadTheme.
        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, DownloadEffect_Activity.class, true, new IntentData(), false);
    }

    @OnClick(R.id.LLV_effect_Clk)
    public void Clk_LLV_effect_Clk() {
        VideoButtomMenu_Color(LLV_effect_item, Img_LLV_effect, TV_LLV_effect);
        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, VideoEdit_Activity.class,
                false, new IntentData(), false);
    }

    @OnClick(R.id.LLV_AddText_Clk)
    public void Clk_LLV_AddText_Clk() {
        // The AddText tab has no panel of its own, and VideoButtomMenu_Color skips showing
        // Set_menu for it, so passing the effect panel just leaves all panels hidden.
        VideoButtomMenu_Color(LLV_effect_item, Img_LLV_AddText, TV_LLV_AddText);
        // Data int 2 is handed to TextEdit_Activity with the intent data.
        intentData.setDataInt(2);
        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, TextEdit_Activity.class, true, intentData, false);
    }

    @OnClick(R.id.LLV_Stickers_Clk)
    public void Clk_LLV_Stickers_Clk() {
        VideoButtomMenu_Color(LLV_Sticker_item, Img_LLV_Stickers, TV_LLV_Stickers);
        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, VideoEdit_Activity.class,
                false, new IntentData(), false);
    }

    @OnClick(R.id.LLV_Frame_Clk)
    public void Clk_LLV_Frame_Clk() {
        VideoButtomMenu_Color(LLV_frame_item, Img_LLV_Frame, TV_LLV_Frame);
        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, VideoEdit_Activity.class,
                false, new IntentData(), false);
    }

    @OnClick({R.id.ImgV_PlayPause, R.id.ImgV_play})
    public void Clk_RVS_PlayPause() {
        {
            // Pausing cancels the pending overlay step, so the effect freezes on its current frame
            // while the play icon shows.
            if (isPlayPause) {
                myHandler.removeCallbacks(myRunnable);
                ImgV_PlayPause.setVisibility(View.VISIBLE);
                isPlayPause = false;
                if (ecoPlayer != null) {
                    ecoPlayer.setPlayWhenReady(false);
                }
            } else {
                // Resuming calls nextImage from the current index. It shows that frame at once and
                // posts the next step, restarting the animation.
                nextImage(EffectArryLst);
                ImgV_PlayPause.setVisibility(View.GONE);
                if (ecoPlayer != null) {
                    ecoPlayer.setPlayWhenReady(true);
                }
                isPlayPause = true;
            }
        }
    }

    @OnClick(R.id.CrdReadyVideo)
    public void Clk_CrdRedyVideo() {
        // Stops the effect animation and playback, so the preview stays still while the snapshot
        // and export run.
        myHandler.removeCallbacks(myRunnable);
        SV_Video.setLocked(true);
        if (ecoPlayer != null) {
            ecoPlayer.setPlayWhenReady(false);
        }
        VideoReadyToExport();
    }

    /**
     * Marks one bottom tab as selected. It first resets all four tabs to unselected colors and
     * hides the three panels, then colors the chosen tab and shows its panel. The AddText tab is
     * the exception: its identity check keeps every panel hidden.
     */
    private void VideoButtomMenu_Color(LinearLayout Set_menu, AppCompatImageView img_menu,
                                       AppCompatTextView text_menu) {
        Img_LLV_effect.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLV_effect.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLV_effect_item.setVisibility(View.GONE);

        Img_LLV_AddText.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLV_AddText.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        Img_LLV_Stickers.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLV_Stickers.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLV_Sticker_item.setVisibility(View.GONE);

        Img_LLV_Frame.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLV_Frame.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLV_frame_item.setVisibility(View.GONE);

        img_menu.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        text_menu.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));

        if (img_menu != Img_LLV_AddText) {
            Set_menu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_edit_activity);
        // Views are bound here, so every @BindView field is null before this line.
        ButterKnife.bind(this);

        Method.SetBannerAds(VideoEdit_Activity.this);
        // Temporary images from an earlier run are deleted before a new edit starts.
        Constant.DeleteTempImg(VideoEdit_Activity.this);

        SV_Video = findViewById(R.id.SV_Video);
        VideoButtomMenu_Color(LLV_effect_item, Img_LLV_effect, TV_LLV_effect);
        {
            // Sets the preview container's ratio to match the export shape: 1:1 when
            // Application.INSTA_WHTS is set, 9:16 otherwise.
            ConstraintSet set = new ConstraintSet();
            set.clone(Constnt_VideoImgMn);
            if (Application.INSTA_WHTS) {
                set.setDimensionRatio(RL_VideoRootMn.getId(), "1:1");
            } else {
                set.setDimensionRatio(RL_VideoRootMn.getId(), "9:16");
            }
            set.applyTo(Constnt_VideoImgMn);
        }
        Intent intent = getIntent();
        // The source video path arrives as the data string of the serializable "mIntentData"
        // extra. If the extra is missing, getDataStr fails here.
        IntentData mIntentData = (IntentData) intent.getSerializableExtra("mIntentData");
        // Starts fitting the video, which sets outputTempPath; onResume and export rely on that
        // value later.
        SelectVideoBlur(mIntentData.getDataStr());

        Lst_picFrame = Method.AssetFrameLoad(VideoEdit_Activity.this);
        Lst_picSticker = Method.AssetLoadSticker(VideoEdit_Activity.this);
        // SV_Video is set up before the sticker list can add stickers to it.
        Constant.StickerSet(SV_Video, VideoEdit_Activity.this);
        LoadFramSticker();
    }

    /**
     * Builds the two horizontal lists. Tapping a frame sets or clears the frame overlay; tapping a
     * sticker adds it to SV_Video.
     */
    private void LoadFramSticker() {

        frameAdapter = new FrameAdp(Lst_picFrame, VideoEdit_Activity.this);
        RVV_frame.setHasFixedSize(true);
        RVV_frame.setLayoutManager(new LinearLayoutManager(VideoEdit_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVV_frame.setAdapter(frameAdapter);
        RVV_frame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Bitmap myBit = Method.getImageFromAssetsFile(VideoEdit_Activity.this,
                                    Lst_picFrame[position]);
                            // Position 0 clears the frame. The bitmap decoded for that position is
                            // not used.
                            if (position == 0) {
                                setFrame(null);
                            } else {
                                // Any other position scales the asset to the target size inside
                                // setFrame.
                                setFrame(myBit);
                            }
                            Method.ShowAdMobIntersAds(VideoEdit_Activity.this, SingleImage_Activity.class,
                                    false, new IntentData(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        stickersAdapter = new StickersAdp(Lst_picSticker, VideoEdit_Activity.this);
        RVV_Sticker.setHasFixedSize(true);
        RVV_Sticker.setLayoutManager(new LinearLayoutManager(VideoEdit_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVV_Sticker.setAdapter(stickersAdapter);
        RVV_Sticker.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onItemClick(View view, int position) {
                        Bitmap myBit = Method.getImageFromAssetsFile(VideoEdit_Activity.this,
                                Lst_picSticker[position]);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), myBit);
                        // Each tap adds a new sticker made from the asset bitmap.
                        SV_Video.addSticker(new DrawableSticker(drawable), 1);
                    }
                }));
    }

    /**
     * Prepares the playable video. It reads the source size, then either plays the source directly
     * or runs ffmpeg to build temp_video.mp4 at the target size, showing percent progress in the
     * loading dialog.
     */
    private void SelectVideoBlur(String path) {
        loadingDialog = Constant.ShowLoading(VideoEdit_Activity.this);
        final AppCompatTextView progressText = loadingDialog.findViewById(R.id.TV_diloagValue);
        progressText.setVisibility(View.VISIBLE);

        File mainFileFolder = Constant.MainFileFolder;
        // The main folder is created with mkdir, so its parent must already exist.
        if (!mainFileFolder.exists()) {
            mainFileFolder.mkdir();
        }
        // The blur folder is emptied by deleting and recreating it, so each run writes
        // temp_video.mp4 into a fresh folder.
        if (!Constant.Blur_VideoFolder.exists()) {
            Constant.Blur_VideoFolder.mkdirs();
        } else {
            Constant.deleteDir(Constant.Blur_VideoFolder);
            Constant.Blur_VideoFolder.mkdirs();
        }
        {
            String aspectRatio = "";
            File tempVideo;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            tempVideo = new File(Constant.Blur_VideoFolder, "temp_video.mp4");
            {
                retriever.setDataSource(path);
                // Integer.parseInt throws if the retriever returns no value, and nothing in this
                // method catches it. A recording tagged as turned by 90 or 270 degrees (key 24),
                // as a phone stores a portrait one, plays and converts upright: its sides swap.
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                boolean turned = "90".equals(rotation) || "270".equals(rotation);
                int videoWidth = Integer.parseInt(retriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT : MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int videoHeight = Integer.parseInt(retriever.extractMetadata(turned ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Display aspect ratio for setdar. ffmpeg accepts both the "1:1" and "9/16" forms.
                if (Application.INSTA_WHTS)
                    aspectRatio = "1:1";
                else
                    aspectRatio = "9/16";
                // A video already at exactly the target size needs no conversion. The source path
                // is played as is and the dialog closes.
                if (videoWidth == Application.NeWidth && videoHeight == Application.NeHeight) {
                    outputTempPath = path;
                    initializePlayer(outputTempPath);
                    Constant.HideLoading(loadingDialog);
                    return;
                }
                outputTempPath = tempVideo.getAbsolutePath();
                String[] complexCommand;
                // Portrait input. The background is the video stretched to the target size and
                // blurred with gblur; the foreground is scaled to the target height with width
                // auto (-1) and centered horizontally. For a 720x1280 target and 480x640 source,
                // the foreground is 960x1280 at x = (720 - 960) / 2 = -120, so its sides are cut.
                if (videoWidth < videoHeight) {
                    // "-y" overwrites the temp file, "-map 0:a?" keeps audio only if the source
                    // has some, and "-r 25" sets the output frame rate.
                    complexCommand = new String[]{"-y", "-i", path, "-filter_complex",
                            "[0:v]scale=" + Application.NeWidth + ":" + Application.NeHeight + ",setdar=" + aspectRatio + ",gblur=sigma=10[bg];[0:v]scale=-1:" + Application.NeHeight + "[ov];[bg][ov]overlay=(W-w)/2:0[mix]",
                            "-map", "[mix]", "-map", "0:a?", "-r", "25",
                            outputTempPath};
                } else {
                    // Landscape or square input. The foreground is scaled to the target width and
                    // centered vertically. For a 720x1280 target and 1920x1080 source, it is
                    // 720x405 at y = (1280 - 405) / 2, about 437, with the blurred stretch filling
                    // above and below.
                    complexCommand = new String[]{"-y", "-i", path, "-filter_complex",
                            "[0:v]scale=" + Application.NeWidth + ":" + Application.NeHeight + ",setdar=" + aspectRatio + ",gblur=sigma=10[bg];[0:v]scale=" + Application.NeWidth + ":-1[ov];[bg][ov]overlay=0:(H-h)/2:0[mix]",
                            "-map", "[mix]", "-map", "0:a?", "-r", "25",
                            outputTempPath};
                }
                execCmd(complexCommand, VideoUitls.getDuration(path), new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fitted copy replaces whatever player onResume may have built
                                // meanwhile, since initializePlayer releases any held player
                                // first.
                                initializePlayer(outputTempPath);
                                Constant.HideLoading(loadingDialog);
                            }
                        });
                        Method.LogW("ffmpeg", "onSuccess()   ==> ");
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only the dialog closes, and no player is built from
                                // the temp file here.
                                Constant.HideLoading(loadingDialog);
                                Method.LogW("ffmpeg", "onFailure()   ==> ");
                            }
                        });
                    }

                    @Override
                    public void onProgress(final float progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // progress is a fraction; times 100 gives a percent. Values
                                // outside 0..100 are logged instead of shown.
                                final int progressInt = (int) (progress * 100);
                                if (progressInt >= 0 && progressInt <= 100) {
                                    progressText.setText(progressInt + " %");
                                } else {
                                    Log.w("ffmpeg", "onProgress() ********************" + progressInt + "********************");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Builds a new looping player for mediaPath. onPause releases it, and onResume calls this
     * again. A player still held, as from a resume before the fitted copy was made, is released
     * first.
     */
    private void initializePlayer(String mediaPath) {
        try {
            // Releasing first keeps only one player alive when this runs again.
            if (ecoPlayer != null) ecoPlayer.release();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter));
            ecoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            dataSpec = new DataSpec(Uri.parse(mediaPath));
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                // The data source is opened here so getUri() has a value, and closed once the
                // media source holds it. The factory hands back this same instance.
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };
            // The media source takes the URI that the opened data source reports for dataSpec.
            MediaSource mediaSource = new ExtractorMediaSource(fileDataSource.getUri(), factory, new DefaultExtractorsFactory(),
                    null, null);
            fileDataSource.close();
            // Looping is set twice, by LoopingMediaSource and by REPEAT_MODE_ALL, so the fitted
            // video keeps replaying under the overlay.
            MediaSource loopingSource = new LoopingMediaSource(mediaSource);
            ecoPlayer.prepare(loopingSource);
            ecoPlayer.setPlayWhenReady(true);
            ExoV_video.setPlayer(ecoPlayer);
            ExoV_video.setVisibility(View.VISIBLE);
            ecoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the effect at clickVideoPositionEffect. It derives the frames folder, loads and
     * sorts its files, and restarts the overlay animation from frame 0 with playback on. It also
     * sets effectpath and fileName, which export reads.
     */
    private void finaload(ArrayList<String> LstImgPath) {
        isPlayPause = true;
        if (ecoPlayer != null) {
            ecoPlayer.setPlayWhenReady(false);
        }
        // Rescales any frame currently shown to the target size before the effect restarts.
        framimgchng(ImgV_frame);
        // fileName is the last path segment. For "/x/Hearts" it is "Hearts", and effectpath
        // becomes "/x/Hearts/Hearts" + EffectNo.
        fileName = LstImgPath.get(clickVideoPositionEffect).substring
                (LstImgPath.get(clickVideoPositionEffect).lastIndexOf('/') + 1,
                        LstImgPath.get(clickVideoPositionEffect).length());
        effectpath = LstImgPath.get(clickVideoPositionEffect) + "/" + fileName + Application.EffectNo;

        EffectArryLst.clear();
        EffectArryLst = new ArrayList<>();
        File effectFolder = new File(effectpath);
        // listFiles returns null when the folder is missing or unreadable, and the loop then
        // throws.
        for (File file : effectFolder.listFiles()) {
            EffectArryLst.add(file.getAbsolutePath());
        }
        // Sorting by name puts zero-padded frames such as name_001.png, name_002.png in play
        // order, matching the %03d pattern used at export.
        Collections.sort(EffectArryLst);
        currentIndex = 0;

        // runOnUiThread runs at once when already on the UI thread, as from onResume, so the first
        // frame appears before this method returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nextImage(EffectArryLst);

                if (ecoPlayer != null) {
                    ecoPlayer.setPlayWhenReady(true);
                }
                ImgV_PlayPause.setVisibility(View.GONE);
            }
        });

        if (ecoPlayer != null) {
            ecoPlayer.setPlayWhenReady(true);
        }
        ImgV_PlayPause.setVisibility(View.GONE);
    }

    /**
     * A null bitmap clears the frame; otherwise the bitmap is scaled to the target size and shown.
     */
    private void setFrame(Bitmap nBitMap) {
        if (nBitMap == null) {
            ImgV_frame.setImageBitmap(null);
            return;
        } else {
            setbitmap_method(nBitMap);
        }
    }

    private void setbitmap_method(Bitmap nBitMap) {
        if (nBitMap != null) {
            // Scales without filtering to exactly NeWidth x NeHeight, regardless of the asset's
            // own ratio.
            Bitmap scaledFrame = Bitmap.createScaledBitmap(nBitMap, Application.NeWidth, Application.NeHeight, false);
            ImgV_frame.setImageBitmap(scaledFrame);
        } else {
            return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the overlay animation and frees the player. It is set to null so onResume knows to
        // rebuild it.
        myHandler.removeCallbacks(myRunnable);
        if (ecoPlayer != null) {
            ecoPlayer.release();
            ecoPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading the effect list on each resume also reapplies an effect, which picks up newly
        // downloaded ones.
        loadTheme();
        if (ecoPlayer == null) {
            // Rebuilds the player released in onPause from the same fitted file, and marks
            // playback as running.
            initializePlayer(outputTempPath);
            ImgV_PlayPause.setVisibility(View.GONE);
            isPlayPause = true;
        }
    }


    //............................Effect ......................................

    public static void execCmd(String[] complexCommand, long duration, OnEditorListener listener) {
        FFmpegCmd.exec(complexCommand, duration, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }
        });
    }

    /**
     * Exports the result. It snapshots the decorated layer, reads the fitted video's length, and
     * has ffmpeg overlay the looped effect frames and the snapshot on the video into a timestamped
     * MP4 in Constant.MyCreation. On success it opens the share screen with that path.
     */
    public void VideoReadyToExport() {

        loadingDialog = Constant.ShowLoading(VideoEdit_Activity.this);
        final AppCompatTextView progressText = loadingDialog.findViewById(R.id.TV_diloagValue);
        progressText.setVisibility(View.VISIBLE);

        StringBuilder stringBuilder = new StringBuilder();
        // ffmpeg image sequence pattern. %03d matches three-digit numbers, so the frames must be
        // named like fileName_001.png inside effectpath.
        stringBuilder.append(effectpath).append(File.separator).append(fileName).append("_%03d.png");
        String fileForEffect = stringBuilder.toString();

        if (!Constant.DCIMFolder.exists()) {
            Constant.DCIMFolder.mkdir();
        }
        if (!Constant.MyCreation.exists()) {
            Constant.MyCreation.mkdir();
        }

        // The second-level timestamp names each export; a second export within the same second
        // reuses the name, and -y overwrites it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String formatted = formatter.format(now);

        String outputEditingPath = new File(Constant.MyCreation, "Video_" + formatted + ".mp4").getAbsolutePath();
        // Captures LLV_bitmapSS, which holds the frame and stickers, as one image. It becomes
        // input 2, the top layer.
        imgPath = Constant.saveImage(LLV_bitmapSS, VideoEdit_Activity.this);
        long length = 0;
        // The duration comes back in milliseconds. If reading it fails, length stays 0.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(outputTempPath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            length = Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer division drops the fraction: 12,800 ms gives 12, so the export ends at the last
        // whole second.
        long durationSeconds = length / 1000;
        // Passed to EpEditor only as the duration for progress reporting. The cut length is
        // durationSeconds.
        long durationUs = VideoUitls.getDuration(outputTempPath);

        // Input 0 is the fitted video. Input 1 is the effect sequence read at speed frames per
        // second and looped with "-loop 1". Input 2 is the snapshot. Each is scaled to the target
        // size with square pixels, the effect goes over the video, and the snapshot goes over
        // that. Because the effect loops without end, "-t" sets the output length.
        StringBuilder addImage = new StringBuilder();
        addImage.append("-y")
                .append(" ")
                .append("-i")
                .append(" ")
                .append(outputTempPath)
                .append(" ")
                .append("-r").append(" ").append(speed).append(" ")
                .append("-loop").append(" ").append("1").append(" ")
                .append("-i").append(" ")
                .append(fileForEffect)
                .append(" ")
                .append("-i")
                .append(" ")
                .append(imgPath)
                .append(" ")
                .append("-filter_complex")
                .append(" ")
                .append("[0]scale=").append(Application.NeWidth).append(":").append(Application.NeHeight).append(",setsar=1[0_scalled];")
                .append("[1]scale=").append(Application.NeWidth).append(":").append(Application.NeHeight).append(",setsar=1[1_scalled];")
                .append("[2]scale=").append(Application.NeWidth).append(":").append(Application.NeHeight).append(",setsar=1[2_scalled];")
                .append("[0_scalled][1_scalled]overlay=0:0[a1];")
                .append("[a1][2_scalled]overlay=0:0")
                .append(" ")
                .append("-c:v")
                .append(" ")
                .append("libx264")
                .append(" ")
                .append("-t")
                .append(" ")
                .append(durationSeconds).append(" ")
                .append("-pix_fmt yuv420p")
                .append(" ")
                .append(outputEditingPath);

        String command = addImage.toString();
        EpEditor.execCmd(command, durationUs, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constant.HideLoading(loadingDialog);
                        // Temp images, including the snapshot just used, are deleted only after a
                        // successful export.
                        Constant.DeleteTempImg(VideoEdit_Activity.this);
                        IntentData intentData = new IntentData();
                        intentData.setDataBoln(true);
                        intentData.setDataStr(outputEditingPath);
                        Method.ShowAdMobIntersAds(VideoEdit_Activity.this, ShareVideo_Activity.class,
                                true, intentData, true);
                    }
                });
                Method.LogW("ffmpeg", "onSuccess()   ==> ");
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog closes and the user stays on this screen.
                        Constant.HideLoading(loadingDialog);
                    }
                });
            }

            @Override
            public void onProgress(final float progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int progressInt = (int) (progress * 100);
                        if (progressInt >= 0 && progressInt <= 100) {
                            progressText.setText(progressInt + " %");
                        } else {
                            Log.w("ffmpeg", "onProgress() ********************" + progressInt + "********************");
                        }
                    }
                });
            }
        });
    }

    /**
     * Rescales the bitmap shown in imgview to the target size. An empty view is only logged. The
     * drawable must be a BitmapDrawable for the cast.
     */
    public void framimgchng(ImageView imgview) {
        if (imgview.getDrawable() == null) {
            Method.LogW("frmimg", "=====null====");
        } else {
            Method.LogW("frmimg", "===notnull===");
            Bitmap bitmap = ((BitmapDrawable) imgview.getDrawable()).getBitmap();
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Application.NeWidth, Application.NeHeight, false);
            imgview.setImageBitmap(scaled);
        }
    }

    /**
     * Makes sure the effect folders exist, lists the downloaded effects in a one-row horizontal
     * grid, and applies one of them right away. Tapping an item later applies that item.
     */
    public void loadTheme() {
        File mainFileFolder = Constant.MainFileFolder;
        if (!mainFileFolder.exists()) {
            mainFileFolder.mkdirs();
        }
        File myDirEffectPath = Constant.Overly_Effect_Folder;
        if (!myDirEffectPath.exists()) {
            myDirEffectPath.mkdirs();
        }
        if (myDirEffectPath.exists()) {
            File[] files = myDirEffectPath.listFiles();
            // listFiles can return null here, which this check does not cover.
            if (files.length > 0) {
                final ArrayList effectList = Method.OvertlyEffectListLoad(files);
                effectAdapter = new EffectOverlyAdp(effectList, VideoEdit_Activity.this);
                RVV_effect.setLayoutManager(new GridLayoutManager(VideoEdit_Activity.this, 1, LinearLayoutManager.HORIZONTAL, false));
                RVV_effect.setItemAnimator(new DefaultItemAnimator());
                RVV_effect.setAdapter(effectAdapter);
                // After a download the first item is applied and the flag cleared, so later
                // resumes keep the user's choice.
                if (Application.isDownloadEffect) {
                    try {
                        clickVideoPositionEffect = 0;
                        finaload(effectList);
                        Application.isDownloadEffect = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Otherwise the effect at the last tapped index is reapplied.
                    finaload(effectList);
                }
                effectAdapter.setOnItemClickListener(new EffectOverlyAdp.setOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            // Storing the index lets onResume reapply this same effect.
                            clickVideoPositionEffect = position;
                            finaload(effectList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Method.LogW("ImageTheme", "log 4");
            }
        } else {
            Method.LogW("ImageTheme", "log 5");
        }
    }

    /**
     * Shows frame currentIndex on the overlay, advances the index and posts itself again after
     * WAIT_TIME ms, wrapping to 0 past the end. With three frames the order is 0, 1, 2, 0, and so
     * on. With an empty list, get(0) throws and is caught before the next post, so the animation
     * stops.
     */
    public void nextImage(final ArrayList<String> imagePaths) {
        try {
            endIndex = imagePaths.size() - 1;
            if (currentIndex > endIndex) currentIndex = 0;
            WAIT_TIME = speed * 10;
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
            final Bitmap myBitmap = BitmapFactory.decodeFile(imagePaths.get(currentIndex), bitmapOption);
            ImgV_ovrlayTran.setImageBitmap(myBitmap);
            currentIndex++;
            // A fresh step replaces myRunnable on each call, so removeCallbacks always targets the
            // one still pending.
            myRunnable = new Runnable() {
                @Override
                public void run() {
                    nextImage(imagePaths);
                }
            };
            myHandler.postDelayed(myRunnable, WAIT_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
