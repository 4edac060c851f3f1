/*
 * Lets the user preview one photo under a looping animated overlay with music, frames and
 * stickers, then renders the layered view into an MP4 with FFmpeg through EpEditor. loadTheme
 * lists the downloaded effect folders and finaload picks one, reads its PNG frames and starts
 * nextImage, which reposts itself on the shared Handler every 90 ms while a looping MediaPlayer
 * plays. The play/pause button, the bottom tabs, onPause and the merge step all cancel that same
 * myRunnable and pause the player. mergeImageVideo saves the on-screen layout as an image and
 * overlays the effect frame sequence and audio on it.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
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
import android.widget.TextView;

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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SingleImage_Activity extends AppCompatActivity {

    /**
     * Delay in milliseconds between overlay frames; nextImage sets it from speed on every call.
     */
    private long WAIT_TIME;
    MediaPlayer musicPlayer;
    String audioPath = null;

    /**
     * Frame-rate knob: nextImage turns it into speed * 10 = 90 ms per frame, about 11 frames a
     * second in the preview, while the export command reads the frames at a fixed -r 9.
     */
    private int speed = 9;
    /**
     * True while the preview is running; the play/pause toggle, finaload and onPause keep it in
     * step with whether the frame loop and music are active.
     */
    private boolean isPlayPause = true;
    /**
     * Asset paths for the frame and sticker pickers; list position maps directly to the array
     * index.
     */
    private String[] Lst_picFrame,Lst_picSticker;

    @OnClick(R.id.Img_SingleBack)
    public void Clk_SingleBack() {
        onBackPressed();
    }

    @OnClick(R.id.ImgS_moreEffect)
    public void Clk_ImgS_moreEffect() {
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, DownloadEffect_Activity.class, true, new IntentData(), false);
    }

    /**
     * Toggles preview playback: pausing cancels the pending frame callback and pauses the music;
     * resuming restarts the loop from currentIndex, so the animation continues where it stopped.
     */
    @OnClick({R.id.ImgS_PlayPause, R.id.RVS_PlayPause})
    public void Clk_RVS_PlayPause() {

        if (isPlayPause) {

            myHandler.removeCallbacks(myRunnable);
            ImgS_PlayPause.setVisibility(View.VISIBLE);
            isPlayPause = false;
            pauseMusic();

        } else {

            // nextImage shows the next frame at once and posts the following one, which restarts
            // the loop.
            nextImage(EffectArryLst);
            ImgS_PlayPause.setVisibility(View.GONE);
            playMusic();
            isPlayPause = true;
        }
    }

    /**
     * Ends the preview and starts the export; the loop is cancelled and the sticker view locked
     * before mergeImageVideo takes its snapshot of LLS_bitmapSS.
     */
    @OnClick(R.id.RVS_frameClkMerg)
    public void Clk_RedySingle() {

        myHandler.removeCallbacks(myRunnable);
        SV_single.setLocked(true);

        pauseMusic();

        mergeImageVideo();
    }

    /**
     * Builds one FFmpeg command from the saved layout image, the current effect's frame sequence
     * and the chosen audio, runs it through EpEditor and opens the share screen with the output
     * path on success. The listener's callbacks use runOnUiThread because they update views and
     * the dialog.
     */
    public void mergeImageVideo() {

        mDialog = Constant.ShowLoading(this);

        final TextView tvProgressText = mDialog.findViewById(R.id.TV_diloagValue);
        tvProgressText.setVisibility(View.VISIBLE);

        // FFmpeg image-sequence pattern with a three-digit zero-padded counter, so with fileName
        // "heart" it matches heart_001.png, heart_002.png and so on inside effectpath, both set by
        // finaload.
        String inputFramesPath = effectpath + File.separator + fileName  + "_%03d.png";

        // Makes sure the app folders exist, including MyCreation, where the output file is
        // written.
        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdir();
        }
        if (!Constant.App_AudioFolder.exists()) {
            Constant.App_AudioFolder.mkdirs();
        }
        if (!Constant.TempFolder.exists()) {
            Constant.TempFolder.mkdirs();
        }
        if (!Constant.DCIMFolder.exists()) {
            Constant.DCIMFolder.mkdir();
        }
        if (!Constant.MyCreation.exists()) {
            Constant.MyCreation.mkdir();
        }

        // Timestamped name such as Video_20240101_120000.mp4, so each export gets its own file.
        final String outFileName = "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";

        final File myOutVideoPathProject = new File(Constant.MyCreation, outFileName);
        final String outputVideoPath = myOutVideoPathProject.getAbsolutePath();

        String audioPath = null;

        // A user-picked track wins over the bundled default file, the same choice getMedia makes
        // for the preview.
        if (Constant.UserSelectAudio.exists()) {
            audioPath = Constant.UserSelectAudio.getAbsolutePath();
        } else {
            audioPath = Constant.AppAudioFile.getAbsolutePath();
        }

        // Snapshot of the layout holding photo, frame and stickers; it becomes input 0 and the
        // animated overlay is drawn on top.
        imgPath = Constant.saveImage(LLS_bitmapSS, this);

        // Input 0 is the snapshot and input 1 the frame sequence read at 9 fps and looped; amovie
        // loops the audio forever, both videos are scaled to NeWidth x NeHeight with square pixels
        // and overlaid at 0:0, and -t 30 cuts the result to 30 seconds of H.264/AAC in yuv420p.
        String commandLine = "-y -i " + imgPath + " -r 9 -loop 1 -i " + inputFramesPath + " -filter_complex "

                + "amovie=" + audioPath + ":loop=0,asetpts=N/SR/TB[a];"
                + "[0]scale=" + Application.NeWidth + ":" + Application.NeHeight + ",setsar=1[0_scalled];[1]scale=" + Application.NeWidth + ":" + Application.NeHeight + ",setsar=1[1_scalled];"
                + "[0_scalled][1_scalled]overlay=0:0 "
                + "-strict experimental -map 0:v -map [a] -c:v copy -c:a aac -c:v libx264 -t 30 -pix_fmt yuv420p "
                + outputVideoPath;

        EpEditor.execCmd(commandLine, 30000000, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The temp images, the snapshot among them, are deleted only after a
                        // successful encode; a failure just closes the dialog.
                        Constant.HideLoading(mDialog);
                        Constant.DeleteTempImg(SingleImage_Activity.this);

                        IntentData shareData = new IntentData();
                        shareData.setDataBoln(true);
                        shareData.setDataStr(outputVideoPath);

                        Method.ShowAdMobIntersAds(SingleImage_Activity.this, ShareVideo_Activity.class, true, shareData, true);
                    }
                });

                Method.LogW("ffmpeg", "onSuccess()   ==> ");
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constant.HideLoading(mDialog);
                    }
                });

            }

            @Override
            public void onProgress(final float progress) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Progress arrives as a fraction, so 0.456 becomes 45 and shows as "45 %".
                        int txtprogress = (int) (progress * 100);

                        // Values outside 0 to 100 are logged instead of shown, so the label never
                        // displays a bogus percentage.
                        if (txtprogress >= 0 && txtprogress <= 100) {
                            tvProgressText.setText(txtprogress + " %");
                        } else {
                            Log.w("ffmpeg", "onProgress() ********************" + txtprogress + "********************");
                        }
                    }
                });

            }
        });

    }


    /**
     * Tab handlers highlight their tab and show its panel through SingleButtomMenu_Color, then
     * call the interstitial helper with this activity as target and false.
     */
    @OnClick(R.id.Img_LLS_more)
    public void Clk_LLS_More_Clk() {

        SingleButtomMenu_Color(LLS_more_item, Img_LLS_More, TV_LLS_More);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);
    }

    /**
     * Sub-menu helper hides the sticker strip first, so it is shown again here after the
     * highlight.
     */
    @OnClick(R.id.TV_LLS_MoreSub_Stickers)
    public void Clk_LLS_MoreSub_Stickers() {

        SingleButton_More_format(Img_LLS_MoreSub_Stickers, TV_LLS_MoreSub_Stickers);
        RVS_Sticker.setVisibility(View.VISIBLE);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.TV_LLS_MoreSub_Text)
    public void Clk_LLS_MoreSub_Text() {

        SingleButton_More_format(Img_LLS_MoreSub_Text, TV_LLS_MoreSub_Text);
        // intentData is one shared instance, so values set for the text screen and the music
        // screen stay set when it is sent again.
        intentData.setDataInt(0);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, TextEdit_Activity.class, true, intentData, false);
    }

    @OnClick(R.id.Img_LLS_effect)
    public void Clk_LLS_effect_Clk() {

        SingleButtomMenu_Color(LLS_effect_item, Img_LLS_effect, TV_LLS_effect);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.Img_LLS_Frame)
    public void Clk_LLS_Frame_Clk() {

        SingleButtomMenu_Color(LLS_frame_item, Img_LLS_Frame, TV_LLS_Frame);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);
    }

    /**
     * Before the music screen opens, the preview is put in the paused state and getMedia rebuilds
     * the player, releasing the old one.
     */
    @OnClick(R.id.Img_LLS_AddMusic)
    public void Clk_LLS_AddMusic_Clk() {

        SingleButtomMenu_Color(LLS_more_item, Img_LLS_AddMusic, TV_LLS_AddMusic);
        ImgS_PlayPause.setVisibility(View.VISIBLE);
        isPlayPause = false;

        pauseMusic();
        getMedia();

        intentData.setDataBoln(true);
        Method.ShowAdMobIntersAds(SingleImage_Activity.this, OnlineMusic_Activity.class, true, intentData, false);
    }

    /**
     * Index of the next overlay frame to show; nextImage wraps it to 0 after the last frame and
     * finaload resets it for a new effect.
     */
    private int currentIndex = 0;
    /**
     * Always the most recently posted frame callback, since nextImage replaces it on every tick;
     * every removeCallbacks call relies on this to stop the loop.
     */
    private Runnable myRunnable;
    /**
     * Static, so one Handler is shared by every instance of this screen.
     */
    public static Handler myHandler = new Handler();
    /**
     * Last valid index of the current frame list, recomputed on each nextImage call.
     */
    private int endIndex;

    /**
     * Static reference to the sticker canvas, assigned in onCreate.
     */
    public static StickerView SV_single;
    @BindView(R.id.RL_singleRootMn)
    RelativeLayout RL_singleRootMn;
    @BindView(R.id.Constnt_singleImgMn)
    ConstraintLayout Constnt_singleImgMn;
    /**
     * Container whose rendered content is saved as the base image for the export.
     */
    @BindView(R.id.LLS_bitmapSS)
    FrameLayout LLS_bitmapSS;
    @BindView(R.id.ImgS_usrpic)
    AppCompatImageView ImgS_usrpic;
    @BindView(R.id.ImgS_frame)
    AppCompatImageView ImgS_frame;
    @BindView(R.id.ImgS_ovrlayTran)
    AppCompatImageView ImgS_ovrlayTran;
    @BindView(R.id.ImgS_PlayPause)
    AppCompatImageView ImgS_PlayPause;
    @BindView(R.id.RVS_effect)
    RecyclerView RVS_effect;
    @BindView(R.id.RVS_frame)
    RecyclerView RVS_frame;
    @BindView(R.id.RVS_Sticker)
    RecyclerView RVS_Sticker;

    @BindView(R.id.LLS_effect_item)
    LinearLayout LLS_effect_item;
    @BindView(R.id.LLS_frame_item)
    LinearLayout LLS_frame_item;
    @BindView(R.id.LLS_more_item)
    LinearLayout LLS_more_item;

    @BindView(R.id.Img_LLS_effect)
    AppCompatImageView Img_LLS_effect;
    @BindView(R.id.TV_LLS_effect)
    AppCompatTextView TV_LLS_effect;
    @BindView(R.id.Img_LLS_Frame)
    AppCompatImageView Img_LLS_Frame;
    @BindView(R.id.TV_LLS_Frame)
    AppCompatTextView TV_LLS_Frame;
    @BindView(R.id.Img_LLS_More)
    AppCompatImageView Img_LLS_More;
    @BindView(R.id.TV_LLS_More)
    AppCompatTextView TV_LLS_More;

    @BindView(R.id.Img_LLS_AddMusic)
    AppCompatImageView Img_LLS_AddMusic;
    @BindView(R.id.TV_LLS_AddMusic)
    AppCompatTextView TV_LLS_AddMusic;
    @BindView(R.id.Img_LLS_MoreSub_Text)
    AppCompatImageView Img_LLS_MoreSub_Text;
    @BindView(R.id.TV_LLS_MoreSub_Text)
    AppCompatTextView TV_LLS_MoreSub_Text;
    @BindView(R.id.Img_LLS_MoreSub_Stickers)
    AppCompatImageView Img_LLS_MoreSub_Stickers;
    @BindView(R.id.TV_LLS_MoreSub_Stickers)
    AppCompatTextView TV_LLS_MoreSub_Stickers;

    private Dialog mDialog;

    /**
     * Absolute paths of the current effect's frames, sorted, in playback order.
     */
    public ArrayList<String> EffectArryLst = new ArrayList<>();
    /**
     * Folder of the current effect's frames and their shared name prefix, both derived in finaload
     * and reused by mergeImageVideo.
     */
    private static String effectpath;
    private static String fileName;

    private String imgPath = null;

    StickersAdp stickerAdapter;
    EffectOverlyAdp effectOverlayAdapter;
    FrameAdp frameAdapter;

    /**
     * Sets up the layout, aspect ratio, first photo and the frame and sticker pickers. The loading
     * dialog shown here is closed by finaload once the first effect loads, and the effect list
     * itself is built in loadTheme from onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_image_activity);
        ButterKnife.bind(this);

        Method.SetBannerAds(this);
        // Tells the next loadTheme to auto-load the first effect, not only refresh the music.
        Application.isDownloadEffect = true;

        mDialog = Constant.ShowLoading(this);
        Constant.DeleteTempImg(SingleImage_Activity.this);

        SV_single = findViewById(R.id.SV_single);

        // The preview root is forced to a square or 9:16 ratio, depending on the
        // Application.INSTA_WHTS flag.
        ConstraintSet set = new ConstraintSet();
        set.clone(Constnt_singleImgMn);

        if (Application.INSTA_WHTS) {
            set.setDimensionRatio(RL_singleRootMn.getId(), "1:1");
        } else {
            set.setDimensionRatio(RL_singleRootMn.getId(), "9:16");
        }
        set.applyTo(Constnt_singleImgMn);

        SingleButtomMenu_Color(LLS_effect_item, Img_LLS_effect, TV_LLS_effect);

        // Only the first prepared bitmap is used; with none, the photo view stays empty.
        if (Application.mReadyImgBitmaps.size() > 0) {
            ImgS_usrpic.setImageBitmap(Application.mReadyImgBitmaps.get(0));
        }

        Lst_picFrame = Method.AssetFrameLoad(this);
        Lst_picSticker = Method.AssetLoadSticker(this);
        LoadFramSticker();

        Constant.StickerSet(SV_single, this);
    }

    /**
     * Wires the frame and sticker pickers; a frame tap replaces the frame layer, a sticker tap
     * adds a new sticker to SV_single.
     */
    private void LoadFramSticker() {

        frameAdapter = new FrameAdp(Lst_picFrame, SingleImage_Activity.this);
        RVS_frame.setHasFixedSize(true);
        RVS_frame.setLayoutManager(new LinearLayoutManager(SingleImage_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVS_frame.setAdapter(frameAdapter);

        RVS_frame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemClick(View view, final int position) {

                try {
                    Bitmap thumbBitmap = Method.getImageFromAssetsFile(SingleImage_Activity.this, Lst_picFrame[position]);

                    // Position 0 clears the frame; any other item is scaled to the output size by
                    // setFrame.
                    if (position == 0) {
                        setFrame(null);
                    } else {
                        setFrame(thumbBitmap);
                    }

                    Method.ShowAdMobIntersAds(SingleImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

        stickerAdapter = new StickersAdp(Lst_picSticker, SingleImage_Activity.this);
        RVS_Sticker.setHasFixedSize(true);
        RVS_Sticker.setLayoutManager(new LinearLayoutManager(SingleImage_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVS_Sticker.setAdapter(stickerAdapter);

        RVS_Sticker.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onItemClick(View view, final int position) {

                Bitmap thumbBitmap = Method.getImageFromAssetsFile(SingleImage_Activity.this, Lst_picSticker[position]);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), thumbBitmap);

                // Each tap adds another sticker, so tapping the same item twice gives two
                // stickers.
                SV_single.addSticker(new DrawableSticker(drawable), 1);

            }
        }));

    }

    /**
     * Gives the Text and Stickers sub-buttons radio-button behaviour: both go to the unselected
     * colours, then the passed pair gets the selected colours.
     */
    private void SingleButton_More_format(AppCompatImageView sendimg, AppCompatTextView sendtxt) {

        RVS_Sticker.setVisibility(View.GONE);

        Img_LLS_MoreSub_Text.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_MoreSub_Text.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        Img_LLS_MoreSub_Stickers.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_MoreSub_Stickers.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        sendimg.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        sendtxt.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));

    }

    /**
     * Resets all four bottom tabs to unselected and hides the effect, frame and more panels, then
     * highlights the passed icon and label.
     */
    private void SingleButtomMenu_Color(LinearLayout llsend, AppCompatImageView sendIcn, AppCompatTextView sendTxt) {

        Img_LLS_effect.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_effect.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLS_effect_item.setVisibility(View.GONE);

        Img_LLS_AddMusic.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_AddMusic.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        Img_LLS_Frame.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_Frame.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLS_frame_item.setVisibility(View.GONE);

        Img_LLS_More.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLS_More.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLS_more_item.setVisibility(View.GONE);

        sendIcn.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        sendTxt.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));

        // The music tab has no panel of its own and opens a separate screen instead, so its panel
        // stays hidden.
        if (sendIcn != Img_LLS_AddMusic) {
            llsend.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rescales the view's current bitmap to NeWidth x NeHeight so the frame layer matches the
     * output size; an empty view is left as is.
     */
    public void framimgchng(ImageView imgview) {

        if (imgview.getDrawable() == null) {
            Method.LogW("frmimg", "=====null====");
        } else {
            Method.LogW("frmimg", "===notnull===");
            // The cast requires the view to hold a BitmapDrawable, which is true for images set
            // through setImageBitmap.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imgview.getDrawable();
            Bitmap scaled = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), Application.NeWidth, Application.NeHeight, false);
            imgview.setImageBitmap(scaled);
        }
    }

    /**
     * Rebuilds the effect list on every resume, so effects downloaded on another screen show up on
     * return.
     */
    @Override
    protected void onResume() {

        loadTheme();
        super.onResume();
    }

    /**
     * Lists the effect folders, binds them to the horizontal effect picker and either starts the
     * first effect or only re-reads the audio choice.
     */
    public void loadTheme() {

        if (!Constant.MainFileFolder.exists()) {
            Constant.MainFileFolder.mkdirs();
        }

        if (!Constant.Overly_Effect_Folder.exists()) {
            Constant.Overly_Effect_Folder.mkdirs();
        }

        if (Constant.Overly_Effect_Folder.exists()) {

            final File[] list_Effect = Constant.Overly_Effect_Folder.listFiles();

            // When the folder is empty, no adapter is set and no effect starts.
            if (list_Effect.length > 0) {

                final ArrayList<String> effectList = Method.OvertlyEffectListLoad(list_Effect);

                effectOverlayAdapter = new EffectOverlyAdp(effectList, SingleImage_Activity.this);
                RVS_effect.setLayoutManager(new GridLayoutManager(SingleImage_Activity.this, 1, GridLayoutManager.HORIZONTAL, false));
                RVS_effect.setItemAnimator(new DefaultItemAnimator());
                RVS_effect.setAdapter(effectOverlayAdapter);

                // Only the first resume after onCreate auto-loads position 0; later resumes only
                // call getMedia, so a track picked on the music screen replaces the player.
                if (Application.isDownloadEffect) {
                    try {
                        SinglclickPositionEffect = 0;
                        finaload(effectList);
                        Application.isDownloadEffect = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getMedia();
                }


                // A tap switches effect by index into effectList, the same list the adapter was
                // given.
                effectOverlayAdapter.setOnItemClickListener(new EffectOverlyAdp.setOnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {

                        try {
                            SinglclickPositionEffect = position;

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
     * Switches the preview to the effect at SinglclickPositionEffect: stops the current loop and
     * music, loads and sorts its frame files, restarts the loop from frame 0 and starts the music
     * again.
     */
    private void finaload(ArrayList<String> effectList) {
        // Set before the loop restarts so the play/pause toggle treats the preview as running.
        isPlayPause = true;
        pauseMusic();
        // Stop the running frame loop before a new one is started
        myHandler.removeCallbacks(myRunnable);

        // Keeps the frame layer at the output size each time the effect changes.
        framimgchng(ImgS_frame);

        final String effectFolderPath = effectList.get(SinglclickPositionEffect);
        // The folder's last path segment is the name prefix; for ".../Effects/heart", fileName is
        // "heart" and effectpath ends in "/heart/heart" followed by Application.EffectNo.
        final int slash = effectFolderPath.lastIndexOf('/');
        fileName = effectFolderPath.substring(slash + 1, effectFolderPath.length());

        effectpath = effectList.get(SinglclickPositionEffect) + "/" + fileName + Application.EffectNo;

        EffectArryLst.clear();
        EffectArryLst = new ArrayList<>();
        for (File file : new File(effectpath).listFiles()) {
            EffectArryLst.add(file.getAbsolutePath());
        }
        // String sort, so frames play in file-name order; the zero-padded counters keep that equal
        // to numeric order.
        Collections.sort(EffectArryLst);
        currentIndex = 0;

        // Closes the dialog opened in onCreate once the first frames are ready.
        Constant.HideLoading(mDialog);

        nextImage(EffectArryLst);
        Method.LogW("ImageTheme", "log 1");

        // Builds the player from the current audio choice before starting it.
        getMedia();
        playMusic();

        ImgS_PlayPause.setVisibility(View.GONE);
        Method.LogW("ImageTheme", "log 6");
    }

    /**
     * Index into the effect list of the selected effect; finaload reads it.
     */
    private int SinglclickPositionEffect = 0;

    /**
     * Creates a looping player for the user-selected file if it exists, otherwise for the bundled
     * raw track.
     */
    private void getMedia() {
        // The player being replaced is freed first.
        if (musicPlayer != null) musicPlayer.release();
        if (Constant.UserSelectAudio.exists()) {

            audioPath = Constant.UserSelectAudio.getAbsolutePath();
            musicPlayer = MediaPlayer.create(this, Uri.parse(audioPath));
            // Looping keeps the audio running for as long as the frame loop repeats. A track the
            // player cannot open gives no player, and the preview goes on without music.
            if (musicPlayer != null) musicPlayer.setLooping(true);
            Method.LogW("TrimeActivity", "music dn");

        } else {

            musicPlayer = MediaPlayer.create(this, R.raw._2);
            musicPlayer.setLooping(true);
            Method.LogW("TrimeActivity", "music not dn");
        }

    }

    /**
     * Pause and play are guarded by the player's state and catch any exception, so calling them
     * twice or with no player has no effect.
     */
    private void pauseMusic() {
        try {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playMusic() {
        try {
            if (musicPlayer != null && !musicPlayer.isPlaying()) {
                musicPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One tick of the preview loop: shows frame currentIndex in the overlay view, advances the
     * index and posts itself again after WAIT_TIME, so it runs until the callback is removed.
     */
    public void nextImage(final ArrayList<String> images) {

        try {

            // With three frames, endIndex is 2; after showing index 2 the counter reaches 3 and
            // the next call wraps it to 0.
            endIndex = images.size() - 1;
            // An empty list gives endIndex -1, so get(0) throws, the catch swallows it and nothing
            // is reposted, which ends the loop.
            if (currentIndex > endIndex) currentIndex = 0;

            WAIT_TIME = speed * 10;

            BitmapFactory.Options options = new BitmapFactory.Options();
            final Bitmap bitmapImages = BitmapFactory.decodeFile(images.get(currentIndex), options);

            ImgS_ovrlayTran.setImageBitmap(bitmapImages);

            currentIndex++;

            // A new Runnable is stored each tick so myRunnable always names the pending callback.
            myRunnable = new Runnable() {

                public void run() {
                    nextImage(images);
                }
            };
            myHandler.postDelayed(myRunnable, WAIT_TIME);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared payload passed to the text and music screens.
     */
    IntentData intentData = new IntentData();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * null clears the frame layer; a bitmap is scaled to the output size before it is shown.
     */
    private void setFrame(Bitmap framBmp) {

        if (framBmp == null) {
            ImgS_frame.setImageBitmap(null);
        } else {
            setbitmap_method(framBmp);

        }
    }

    private void setbitmap_method(Bitmap framBmp) {

        if (framBmp != null) {
            Bitmap framScls = Bitmap.createScaledBitmap(framBmp, Application.NeWidth, Application.NeHeight, false);
            ImgS_frame.setImageBitmap(framScls);
        }
    }

    /**
     * Leaving the screen stops the frame loop; if music was playing, the preview is put in the
     * paused state so the user resumes it by hand.
     */
    @Override
    protected void onPause() {
        super.onPause();
        myHandler.removeCallbacks(myRunnable);

        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
            ImgS_PlayPause.setVisibility(View.VISIBLE);
            isPlayPause = false;
        }

    }

    /**
     * Frees the player; the frame loop was already stopped in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }


}
