/*
 * Builds the multi-photo slideshow editor: a worker thread renders transition frames between each
 * pair of prepared photos into JPEG files, while the UI thread plays them back as a preview with a
 * looping overlay effect, a frame image, stickers and music. The worker and the UI thread share
 * the effectImages list and the static flg_break and flg_break_stop flags. Picking another
 * transition either restarts generation at once or asks the running worker to stop and restart
 * itself. Export writes an ffmpeg concat list of the frame folders and runs one EpEditor command
 * that combines frames, overlay, a snapshot of the frame and sticker layer, and audio into an MP4.
 * Music and export stay blocked until the progress strip LLM_Prossess is hidden, which only a
 * finished, unbroken generation does.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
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

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.D3EffectAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.EffectOverlyAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.FrameAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Adpter.StickersAdp;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.Model.MultlipleImage;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.DrawableSticker;
import com.drabemex.lovevideomakerwithphotoanimation.StickerView.StickerView;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.ApplyTransition;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.D2Effect;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.drabemex.lovevideomakerwithphotoanimation.Util.RecyclerItemClickListener;
import com.drabemex.lovevideomakerwithphotoanimation.Util.TransitionCreate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Activity for the multi-image editor; its lifecycle starts frame generation in onCreate and
 * reloads the overlay effect list and music on every onResume.
 */
public class MultiImage_Activity extends AppCompatActivity {

    @BindView(R.id.Constnt_MultiImgMn)
    ConstraintLayout Constnt_MultiImgMn;
    @BindView(R.id.RL_MultiRootMn)
    RelativeLayout RL_MultiRootMn;
    @BindView(R.id.LLM_bitmapSS)
    FrameLayout LLM_bitmapSS;
    @BindView(R.id.ImgM_usrpic)
    AppCompatImageView ImgM_usrpic;
    @BindView(R.id.ImgM_ovrlayTran)
    AppCompatImageView ImgM_ovrlayTran;
    @BindView(R.id.ImgM_frame)
    AppCompatImageView ImgM_frame;
    @BindView(R.id.TVM_CurrenTime)
    AppCompatTextView TVM_CurrenTime;
    @BindView(R.id.SBM_Play)
    AppCompatSeekBar SBM_Play;
    @BindView(R.id.TVM_EndTime)
    AppCompatTextView TVM_EndTime;
    @BindView(R.id.ImgM_PlayPause)
    AppCompatImageView ImgM_PlayPause;
    @BindView(R.id.LLM_effect_item)
    LinearLayout LLM_effect_item;
    @BindView(R.id.Img_LLM_effect)
    AppCompatImageView Img_LLM_effect;
    @BindView(R.id.TV_LLM_effect)
    AppCompatTextView TV_LLM_effect;
    @BindView(R.id.LLM_Transition_item)
    LinearLayout LLM_Transition_item;
    @BindView(R.id.Img_LLM_Add3D)
    AppCompatImageView Img_LLM_Add3D;
    @BindView(R.id.TV_LLM_Add3D)
    AppCompatTextView TV_LLM_Add3D;
    @BindView(R.id.Img_LLM_AddMusic)
    AppCompatImageView Img_LLM_AddMusic;
    @BindView(R.id.TV_LLM_AddMusic)
    AppCompatTextView TV_LLM_AddMusic;
    @BindView(R.id.Img_LLM_Frame)
    AppCompatImageView Img_LLM_Frame;
    @BindView(R.id.TV_LLM_Frame)
    AppCompatTextView TV_LLM_Frame;
    @BindView(R.id.Img_LLM_More)
    AppCompatImageView Img_LLM_More;
    @BindView(R.id.TV_LLM_More)
    AppCompatTextView TV_LLM_More;
    @BindView(R.id.LLM_frame_item)
    LinearLayout LLM_frame_item;
    @BindView(R.id.Img_LLM_MoreSub_Stickers)
    AppCompatImageView Img_LLM_MoreSub_Stickers;
    @BindView(R.id.TV_LLM_MoreSub_Stickers)
    AppCompatTextView TV_LLM_MoreSub_Stickers;
    @BindView(R.id.LLM_more_item)
    LinearLayout LLM_more_item;
    @BindView(R.id.Img_LLM_MoreSub_Text)
    AppCompatImageView Img_LLM_MoreSub_Text;
    @BindView(R.id.TV_LLM_MoreSub_Text)
    AppCompatTextView TV_LLM_MoreSub_Text;

    @BindView(R.id.RVM_effect)
    RecyclerView RVM_effect;
    @BindView(R.id.RVM_Transition)
    RecyclerView RVM_Transition;
    @BindView(R.id.RVM_frame)
    RecyclerView RVM_frame;
    @BindView(R.id.RVM_Sticker)
    RecyclerView RVM_Sticker;
    @BindView(R.id.LLM_Prossess)
    LinearLayout LLM_Prossess;

    /**
     * Static, so the sticker view stays reachable outside this activity; onCreate reassigns it to
     * the current layout's view.
     */
    public static StickerView SV_multi;

    FrameAdp frameAdapter;
    StickersAdp stickerAdapter;

    /**
     * File path of the snapshot taken of LLM_bitmapSS just before export; ffmpeg lays it over
     * every frame as a looped still.
     */
    private String imgPath = null;
    /**
     * Folder of the overlay frames currently shown. EffectLoad sets it and createVideo builds the
     * ffmpeg overlay pattern from it, so a preview tick must run before export.
     */
    public static String effectpath;
    /**
     * Last path segment of the chosen overlay effect folder; used as the file-name prefix in the
     * export overlay pattern.
     */
    public static String imgeffctname;
    EffectOverlyAdp overlyAdapter;
    /**
     * Overlay effect folders found on storage; stays null when that folder is empty, and
     * EffectLoad then shows no overlay.
     */
    ArrayList<String> effectPaths;
    /**
     * When true, each image pair gets a transition picked at random instead of the one tapped; set
     * for list positions 0 and 19.
     */
    public static boolean multieffct = true;

    /**
     * Preview tick currently posted on myHandler; kept so pause, music and export can cancel it
     * with removeCallbacks.
     */
    private Runnable myRunnable;


    /**
     * Shared by all instances of the activity; the preview posts its ticks here.
     */
    public static Handler myHandler;

    /**
     * Selected transition list position. Values below 19 go to apply3dTransition, and 19 or more
     * go to applyTransition.
     */
    private int clickPositionTheme = 0;
    /**
     * Selected overlay effect position; EffectLoad uses it to index effectPaths.
     */
    public static int clickPositionEffect = 0;

    /**
     * Index in effectImages of the next frame the preview shows; the seek bar also writes it while
     * dragging.
     */
    private int currentIndex = 0;
    /**
     * Overlay frame last shown; it wraps currentIndex around the overlay's frame count.
     */
    private int overlayIndex = 0;

    private int startIndex;
    /**
     * Last valid index in effectImages, recomputed on each tick because the worker may still be
     * adding frames.
     */
    private int endIndex;
    /**
     * Frames per second. The time labels divide frame counts by it, the export reads frames at -r
     * 9, and the preview waits speed * 10 = 90 ms per frame.
     */
    private int speed = 9;
    /**
     * Delay between preview ticks in milliseconds, set to speed * 10 in nextImage.
     */
    private long WAIT_TIME ;

    private static final String TAG = "TrimeActivity";
    /**
     * Static path of the track loaded into the player, taken from Constant.UserSelectAudio when
     * that file exists.
     */
    private static String musicpath = null;
    // The worker thread adds to it while the preview reads it on the UI thread.
    private List<MultlipleImage> effectImages = Collections.synchronizedList(new ArrayList<MultlipleImage>());
    MediaPlayer mediaPlayer;

    /**
     * Asset names for the frame list; index 0 stands for no frame.
     */
    private String[] Lst_picFrame;
    private String[] Lst_picSticker;

    /**
     * Reused intent payload for the music, text and share screens; each caller overwrites only the
     * fields it needs.
     */
    IntentData intentData = new IntentData();

    D3EffectAdp transitionAdapter;
    /**
     * Loading dialog. imagecreate and createVideoFile both show one, and createVideo reads its
     * TV_diloagValue text for export progress.
     */
    Dialog mDialog;

    /**
     * Volatile so that a request set on the UI thread reaches the worker thread, which checks it
     * between steps and stops generating.
     */
    public static volatile boolean flg_break = false;
    /**
     * True while the preview is playing or about to play; the play/pause button, overlay clicks
     * and onPause toggle it.
     */
    private boolean isPlayPause = true;

    /**
     * True once a generation pass finished without being stopped; a new transition pick then
     * starts imagecreate directly instead of signalling the worker.
     */
    public static boolean flg_break_stop = false;

    /**
     * Canvas size for 2D transition frames. onCreate copies the current Application values again,
     * because these initialisers run only once at class load.
     */
    public static int D3_Hight = Application.NeHeight;
    public static int D3_Width = Application.NeWidth;

    static {
        // Created once at class load and shared by every instance.
        myHandler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields and @OnClick methods
        // attach to this layout's views.
        setContentView(R.layout.multi_image_activity);
        ButterKnife.bind(this);
        Method.SetBannerAds(this);

        // Clears leftover temporary images before new frames are written.
        Constant.DeleteTempImg(this);

        // Sets the preview container to 1:1 when Application.INSTA_WHTS is set and to 9:16
        // otherwise, by cloning and reapplying the constraint set.
        ConstraintSet set = new ConstraintSet();
        set.clone(Constnt_MultiImgMn);
        if (Application.INSTA_WHTS){
            set.setDimensionRatio(RL_MultiRootMn.getId(), "1:1");
        }else {
            set.setDimensionRatio(RL_MultiRootMn.getId(), "9:16");
        }
        set.applyTo(Constnt_MultiImgMn);

        // Refreshes the static canvas size, since Application.NeWidth and NeHeight may have
        // changed since the class was loaded.
        D3_Width = Application.NeWidth;
        D3_Hight = Application.NeHeight;

        // Starts each visit in random-transition mode at position 0 with no finished pass, which
        // matches what the transition adapter selects.
        multieffct = true;
        clickPositionTheme = 0;
        flg_break_stop = false;

        SV_multi = findViewById(R.id.SV_multi);
        Constant.StickerSet(SV_multi, MultiImage_Activity.this);

        // Asset lists must be loaded before LoadFramSticker_effect builds the frame and sticker
        // adapters from them.
        Lst_picFrame = Method.AssetFrameLoad(MultiImage_Activity.this);
        Lst_picSticker = Method.AssetLoadSticker(MultiImage_Activity.this);

        // Opens the activity on the transition tab.
        MultiButtomMenu_Color(LLM_Transition_item, Img_LLM_Add3D, TV_LLM_Add3D);

        LoadFramSticker_effect();
        OverlayEffectList();

        // Starts frame generation for the default transition; the preview begins once enough
        // frames exist.
        imagecreate();

    }

    /**
     * Builds the transition, frame and sticker lists and wires their item taps: transitions
     * restart generation, frames replace the frame image, and stickers are added to the sticker
     * view.
     */
    private void LoadFramSticker_effect() {

        transitionAdapter = new D3EffectAdp(MultiImage_Activity.this);
        RVM_Transition.setLayoutManager(new GridLayoutManager(MultiImage_Activity.this, 1, RecyclerView.HORIZONTAL, false));
        RVM_Transition.setItemAnimator(new DefaultItemAnimator());
        RVM_Transition.setAdapter(transitionAdapter);

        // Position 0 is selected first, matching clickPositionTheme = 0 from onCreate.
        transitionAdapter.setSelected(0);
        RVM_Transition.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                try {
                    transitionAdapter.setSelected(position);
                    // Positions 0 and 19 turn on random mode; the one of them chosen then decides
                    // which generator runs and which random pool it draws from.
                    if (position == 19 || position == 0){
                        multieffct = true;
                        clickPositionTheme = position;
                    }else {
                        multieffct = false;
                        clickPositionTheme = position;
                    }

                    // If the last pass has finished, generation starts again at once. Otherwise
                    // the running worker sees flg_break, stops, and restarts itself with the new
                    // clickPositionTheme.
                    if (flg_break_stop){
                        flg_break_stop = false;
                        imagecreate();
                    }else {
                        flg_break = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        frameAdapter = new FrameAdp(Lst_picFrame, MultiImage_Activity.this);
        RVM_frame.setHasFixedSize(true);
        RVM_frame.setLayoutManager(new LinearLayoutManager(MultiImage_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVM_frame.setAdapter(frameAdapter);

        RVM_frame.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The asset is decoded even for position 0, but that bitmap is not used there.
                    Bitmap bitmap = Method.getImageFromAssetsFile(MultiImage_Activity.this, Lst_picFrame[position]);
                    // Position 0 clears the frame; every other position scales the chosen frame to
                    // the output size.
                    if (position == 0) {
                        setFrame(null);
                    } else {
                        setFrame(bitmap);
                    }
                    // Shown after every frame tap; it opens SingleImage_Activity only under
                    // conditions decided inside Method.ShowAdMobIntersAds.
                    Method.ShowAdMobIntersAds(MultiImage_Activity.this, SingleImage_Activity.class, false, new IntentData(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        stickerAdapter = new StickersAdp(Lst_picSticker, MultiImage_Activity.this);
        RVM_Sticker.setHasFixedSize(true);
        RVM_Sticker.setLayoutManager(new LinearLayoutManager(MultiImage_Activity.this, LinearLayoutManager.HORIZONTAL, false));
        RVM_Sticker.setAdapter(stickerAdapter);

        RVM_Sticker.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                // Each tap adds a new sticker built from the asset bitmap, so repeated taps add
                // copies.
                Bitmap bitmap = Method.getImageFromAssetsFile(MultiImage_Activity.this, Lst_picSticker[position]);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                SV_multi.addSticker(new DrawableSticker(drawable), 1);
            }
        }));
    }

    /**
     * Greys out the icon and label of all five bottom tabs and hides their panels, then highlights
     * the chosen tab and shows its panel.
     */
    private void MultiButtomMenu_Color(LinearLayout layout_show, AppCompatImageView ic, AppCompatTextView tv) {
        //reset all menu and button
        Img_LLM_effect.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_effect.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLM_effect_item.setVisibility(View.GONE);
        Img_LLM_Add3D.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_Add3D.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLM_Transition_item.setVisibility(View.GONE);
        Img_LLM_AddMusic.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_AddMusic.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        Img_LLM_Frame.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_Frame.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLM_frame_item.setVisibility(View.GONE);
        Img_LLM_More.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_More.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        LLM_more_item.setVisibility(View.GONE);

        //set selected menu and button
        ic.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        tv.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));
        // The music tab opens another screen, so it gets no panel; its caller passes the
        // transition panel, which therefore stays hidden.
        if (ic != Img_LLM_AddMusic) {
            layout_show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets both sub-options of the More panel and hides the sticker list, then highlights the
     * chosen sub-option. Only the sticker option shows the list again afterwards.
     */
    private void MultiButtom_More_formate(AppCompatImageView ic, AppCompatTextView tv) {
        RVM_Sticker.setVisibility(View.GONE);
        Img_LLM_MoreSub_Text.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_MoreSub_Text.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        Img_LLM_MoreSub_Stickers.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        TV_LLM_MoreSub_Stickers.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        ic.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        tv.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));
    }

    @OnClick(R.id.Img_LLM_effect)
    public void Clk_LLM_effect_Clk() {
        MultiButtomMenu_Color(LLM_effect_item, Img_LLM_effect, TV_LLM_effect);
        // There is no adapter while no overlay effect is downloaded.
        if (overlyAdapter != null) overlyAdapter.notifyDataSetChanged();
        Method.ShowAdMobIntersAds(MultiImage_Activity.this, MultiImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.Img_LLM_Add3D)
    public void Clk_LLM_Add3D_Clk() {
        // Shows the transition list; this tab has no other action.
        MultiButtomMenu_Color(LLM_Transition_item, Img_LLM_Add3D, TV_LLM_Add3D);
        Method.ShowAdMobIntersAds(MultiImage_Activity.this,MultiImage_Activity.class, false, new IntentData(), false);

    }

    @OnClick(R.id.Img_LLM_AddMusic)
    public void Clk_LLM_AddMusic_Clk() {
        // Music is only offered once generation has finished, because the clip length passed on
        // depends on the final frame count.
        if (LLM_Prossess.getVisibility() == View.GONE) {
            MultiButtomMenu_Color(LLM_Transition_item, Img_LLM_AddMusic, TV_LLM_AddMusic);
            // Stops the preview, rewinds it to the first frame, and reloads the player so that
            // playback restarts from the beginning.
            currentIndex = 0;
            TVM_CurrenTime.setText(Constant.getTime(0));
            myHandler.removeCallbacks(myRunnable);
            ImgM_PlayPause.setVisibility(View.VISIBLE);
            isPlayPause = false;
            SBM_Play.setProgress(0);
            pauseMusic();
            getMedia();
            // Clip length in whole seconds, rounded up by one: 190 frames / 9 = 21, plus 1 gives
            // 22.
            int second = (effectImages.size() / speed) + 1;
            // The false flag and the length are passed to the music screen, whose reading of them
            // lies outside this activity.
            intentData.setDataBoln(false);
            intentData.setDataInt(second);
            Method.ShowAdMobIntersAds(MultiImage_Activity.this,OnlineMusic_Activity.class, true, intentData, false);

        } else {
            Toast.makeText(MultiImage_Activity.this, "Wait until Image Processing is Complete", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.Img_LLM_Frame)
    public void Clk_LLM_Frame_Clk() {
        MultiButtomMenu_Color(LLM_frame_item, Img_LLM_Frame, TV_LLM_Frame);
        Method.ShowAdMobIntersAds(MultiImage_Activity.this,MultiImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.Img_LLM_More)
    public void Clk_LLM_More_Clk() {
        MultiButtomMenu_Color(LLM_more_item, Img_LLM_More, TV_LLM_More);
        Method.ShowAdMobIntersAds(MultiImage_Activity.this,MultiImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.Img_LLM_MoreSub_Stickers)
    public void Clk_LLM_MoreSub_Stickers() {
        MultiButtom_More_formate(Img_LLM_MoreSub_Stickers, TV_LLM_MoreSub_Stickers);
        RVM_Sticker.setVisibility(View.VISIBLE);
        Method.ShowAdMobIntersAds(MultiImage_Activity.this, MultiImage_Activity.class, false, new IntentData(), false);
    }

    @OnClick(R.id.Img_LLM_MoreSub_Text)
    public void Clk_LLM_MoreSub_Text() {
        MultiButtom_More_formate(Img_LLM_MoreSub_Text, TV_LLM_MoreSub_Text);
        // Sends 1 as the integer payload to the text editor.
        intentData.setDataInt(1);
        Method.ShowAdMobIntersAds(MultiImage_Activity.this, TextEdit_Activity.class,true, intentData, false);
    }

    @OnClick(R.id.Img_MultiBack)
    public void Clk_Img_MultiBack() {
        onBackPressed();
    }

    @OnClick(R.id.ImgM_moreEffect)
    public void Clk_ImgM_moreEffect() {
        // Returning from the download screen triggers onResume, which rebuilds the effect list.
        Method.ShowAdMobIntersAds(MultiImage_Activity.this, DownloadEffect_Activity.class, true, new IntentData(), false);
    }

    @OnClick(R.id.LLM_Prossess)
    public void Clk_LLM_Prossess() {
        Log.w("lin_process", "---1--");

    }

    /**
     * Toggles the preview. Pausing cancels the pending tick and pauses music; resuming restarts
     * music and the tick chain from currentIndex.
     */
    @OnClick({R.id.RVM_PlayPause, R.id.ImgM_PlayPause})
    public void Clk_RVM_PlayPause() {
        if (isPlayPause) {
            ImgM_PlayPause.setVisibility(View.VISIBLE);
            isPlayPause = false;
            myHandler.removeCallbacks(myRunnable);
            pauseMusic();
        } else {
            // After the preview has run past the last frame, this tap only rewinds to the first
            // frame.
            if (currentIndex > endIndex) {
                currentIndex = 0;
            } else {
                ImgM_PlayPause.setVisibility(View.GONE);
                Log.w("SavedImage", "PlayPause");
                playMusic();
                nextImage();
            }
            isPlayPause = true;
        }
    }

    /**
     * Makes sure the effect folders exist, then lists the downloaded overlay effects. When there
     * is at least one, it builds their list and either resumes the preview after a download or
     * reloads the music.
     */
    public void OverlayEffectList() {
        File folder = Constant.MainFileFolder;
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File sub_folder = Constant.Overly_Effect_Folder;
        if (!sub_folder.exists()) {
            sub_folder.mkdirs();
        }
        if (sub_folder.exists()) {
            File[] files = sub_folder.listFiles();
            // With no effect folders nothing below runs, including getMedia, so a newly chosen
            // track is loaded only when at least one effect exists.
            if (files.length > 0) {
                effectPaths = Method.OvertlyEffectListLoad(files);
                overlyAdapter = new EffectOverlyAdp(effectPaths, this);
                RVM_effect.setLayoutManager(new GridLayoutManager(MultiImage_Activity.this, 1, RecyclerView.HORIZONTAL, false));
                RVM_effect.setItemAnimator(new DefaultItemAnimator());
                RVM_effect.setAdapter(overlyAdapter);

                // When returning with Application.isDownloadEffect set, it selects the first
                // effect, resumes a paused preview, and clears the flag so later resumes take the
                // else branch.
                if (Application.isDownloadEffect) {
                    try {
                        clickPositionEffect = 0;
                        if (!isPlayPause) {
                            if (currentIndex > endIndex) {
                                currentIndex = 0;
                            } else {
                                ImgM_PlayPause.setVisibility(View.GONE);
                                Log.w("SavedImage", "PlayPause");
                                playMusic();
                                nextImage();
                            }
                            isPlayPause = true;
                        }
                        Application.isDownloadEffect = false;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Recreates the player on each resume, which picks up a track chosen on the
                    // music screen.
                    getMedia();
                }

                // Tapping an effect switches the overlay used by EffectLoad from the next tick on,
                // and resumes the preview if it was paused.
                overlyAdapter.setOnItemClickListener(new EffectOverlyAdp.setOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            clickPositionEffect = position;
                            if (!isPlayPause) {
                                if (currentIndex > endIndex) {
                                    currentIndex = 0;
                                } else {
                                    ImgM_PlayPause.setVisibility(View.GONE);
                                    Log.w("SavedImage", "PlayPause");
                                    playMusic();
                                    nextImage();
                                }
                                isPlayPause = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                Log.w("log", "log 2");

            } else
                Log.w("log", "log 4");
        } else
            Log.w("log", "log 5");
    }

    /**
     * Creates a looping player for the user's selected audio if that file exists, or for the
     * bundled R.raw._2 track otherwise.
     */
    private void getMedia() {
        // The player being replaced is freed first.
        if (mediaPlayer != null) mediaPlayer.release();
        File file = Constant.UserSelectAudio;
        if (file.exists()) {
            musicpath = file.getAbsolutePath();
            mediaPlayer = MediaPlayer.create(MultiImage_Activity.this, Uri.parse(musicpath));
            // A track the player cannot open gives no player; the preview goes on without music.
            if (mediaPlayer != null) mediaPlayer.setLooping(true);
            Method.LogW(TAG, "music dn");
        } else {
            // The bundled track is assumed to open, so no null check is made here.
            mediaPlayer = MediaPlayer.create(MultiImage_Activity.this, R.raw._2);
            mediaPlayer.setLooping(true);
            Method.LogW(TAG, "music not dn");
        }
    }

    /**
     * Starts only an existing player that is not already playing; exceptions from a released
     * player are logged and ignored.
     */
    private void playMusic() {
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a playing player; like playMusic, it logs and swallows exceptions.
     */
    private void pauseMusic() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Export entry point: after the processing check, it locks stickers, stops music and the
     * preview, then writes the concat list and runs ffmpeg.
     */
    @OnClick(R.id.CrdRedyMulti)
    public void Clk_CrdRedyMulti() {
        // As for the music screen, the export waits until every frame is written.
        if (LLM_Prossess.getVisibility() != View.GONE) {
            Toast.makeText(MultiImage_Activity.this, "Wait until Image Processing is Complete", Toast.LENGTH_LONG).show();
            return;
        }
        // Locks the stickers so they stay as they are while the layer holding them is snapshotted.
        SV_multi.setLocked(true);
        pauseMusic();
        myHandler.removeCallbacks(myRunnable);
        createVideoFile();
    }

    /**
     * Runs one ffmpeg command through EpEditor to turn the concat list of frame folders, the
     * overlay frames, the frame and sticker snapshot, and an audio track into an MP4 in
     * Constant.MyCreation. It reports progress into the loading dialog, then opens the share
     * screen.
     */
    public void createVideo(String concatListPath) {

        final TextView tv_loading = mDialog.findViewById(R.id.TV_diloagValue);
        tv_loading.setVisibility(View.VISIBLE);

        // Snapshot of the frame and sticker container, fed to ffmpeg as the third input and drawn
        // over everything else.
        imgPath = Constant.saveImage(LLM_bitmapSS, MultiImage_Activity.this);

        // Output length, computed as in the music tab: 200 frames / 9 = 22, plus 1 gives 23
        // seconds, which becomes -t.
        int second = (effectImages.size() / speed) + 1;
        if (!Constant.TempFolder.exists()) {
            Constant.TempFolder.mkdirs();
        }
        if (!Constant.DCIMFolder.exists()) {
            Constant.DCIMFolder.mkdir();
        }
        if (!Constant.MyCreation.exists()) {
            Constant.MyCreation.mkdir();
        }
        // The timestamp down to the second keeps file names unique unless two exports finish in
        // the same second.
        String videoFileName = "Video_" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + ".mp4";
        final String outputVideoPath = (new File(Constant.MyCreation, videoFileName)).getAbsolutePath();

        // ffmpeg image-sequence pattern for the overlay: the effect name followed by a three-digit
        // zero-padded frame number.
        String overlayPattern = effectpath + File.separator + imgeffctname + "_%03d.png";
        // Options for the concat list: overwrite the output, read frames at 9 per second, and
        // allow absolute paths in the list (-safe 0).
        String concatInputOptions = "-y " + "-r 9" + " -f " + "concat " + "-safe " + "0 ";

        String cmd;
        // The two commands differ only in the audio file that amovie loops: the user's track when
        // it exists, Constant.AppAudioFile otherwise.
        if (Constant.UserSelectAudio.exists()) {
            // The graph loops the audio and rewrites its timestamps, scales the overlay to NeWidth
            // by NeHeight, lays it over the concatenated frames, then lays the snapshot over the
            // result.
            cmd = concatInputOptions + "-i " + concatListPath + " -loop 1 -r 9 -i " + overlayPattern + " -loop 1 -i " + imgPath
                    + " -filter_complex amovie=" + Constant.UserSelectAudio.getAbsolutePath() + ":loop=0,asetpts=N/SR/TB[a];[1:v]scale=" + Application.NeWidth + ":" + Application.NeHeight +
                    "[ovr];[0:v][ovr]overlay=0:0[ovr2];[ovr2][2:v]overlay=0:0" +
                    " -strict " + "experimental " + "-map 0:v -map [a] -c:v copy -c:a aac" + " -t " + second + " -c:v " + "libx264" + " -preset ultrafast " + "-pix_fmt " + "yuv420p " + outputVideoPath;
        } else {
            cmd = concatInputOptions + "-i " + concatListPath + " -loop 1 -r 9 -i " + overlayPattern + " -loop 1 -i " + imgPath
                    + " -filter_complex amovie=" + Constant.AppAudioFile.getAbsolutePath() + ":loop=0,asetpts=N/SR/TB[a];[1:v]scale=" + Application.NeWidth + ":" + Application.NeHeight +
                    "[ovr];[0:v][ovr]overlay=0:0[ovr2];[ovr2][2:v]overlay=0:0" +
                    " -strict " + "experimental " + "-map 0:v -map [a] -c:v copy -c:a aac" + " -t " + second + " -c:v " + "libx264" + " -preset ultrafast " + "-pix_fmt " + "yuv420p " + outputVideoPath;
        }

        // Clip length in seconds multiplied by one million, passed to EpEditor with the command.
        long time = second * 1000000;

        EpEditor.execCmd(cmd, time, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // EpEditor callbacks may arrive off the UI thread, so UI work is posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Constant.HideLoading(mDialog);
                        // Temporary frame images are removed only after success; a failed export
                        // keeps them and only closes the dialog.
                        Constant.DeleteTempImg(MultiImage_Activity.this);

                        intentData.setDataBoln(true);
                        intentData.setDataStr(outputVideoPath);
                        Method.ShowAdMobIntersAds(MultiImage_Activity.this,ShareVideo_Activity.class, true, intentData, true);

                    }
                });
                Log.w("ffmpeg", "onSuccess()   ==> ");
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

                        String amount;
                        // Progress is a fraction; 0.42 becomes 42 and shows "42 %". Values outside
                        // 0 to 100 are only logged.
                        int value = (int) (progress * 100);
                        if (value >= 0 && value <= 100) {
                            amount = value + " %";
                            tv_loading.setText(amount);
                        } else {
                            Log.w("ffmpeg", "onProgress() ********************" + value + "********************");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the loading dialog and writes Constant.TempFolder/cn1.txt with one concat entry per
     * frame folder. It then hands off to createVideo, which closes the dialog when ffmpeg
     * finishes.
     */
    public void createVideoFile() {
        mDialog = Constant.ShowLoading(this);
        File folder = Constant.D3_EffectFolder;
        File[] frameFolders = folder.listFiles();
        // Arrays.asList is backed by the array, so this sorts frameFolders itself by File's natural
        // path ordering, and that order sets the clip order.
        Collections.sort(Arrays.asList(frameFolders));
        try {
            // Create the concat list file.
            File mainFolder = Constant.MainFileFolder;
            if (!mainFolder.exists()) {
                mainFolder.mkdirs();
            }
            File tempFolder = Constant.TempFolder;
            if (!tempFolder.exists()) {
                tempFolder.mkdir();
            }
            // Any old list is deleted first, so the file holds only the current folders.
            File outputFile = new File(tempFolder, "cn1.txt");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileWriter writer = new FileWriter(outputFile);
            for (int i = 0; i < frameFolders.length; i++) {
                // Each entry names a folder's img%02d.jpg frames, the same pattern the transition
                // methods use when they write img00.jpg, img01.jpg and so on.
                writer.append("file '" + frameFolders[i].getAbsolutePath() + "/img%02d.jpg'\n");
                Log.e("", "");
            }
            writer.flush();
            writer.close();
            createVideo(outputFile.getAbsolutePath());

        } catch (IOException ex) {
            ex.printStackTrace();
            // On a write failure createVideo never runs, so the dialog is closed here.
            Constant.HideLoading(mDialog);
        }
    }

    /**
     * Starts one generation pass: it shows the progress strip and loading dialog, clears the frame
     * list, polls until 20 frames exist to start the preview, and runs the chosen generator on a
     * new thread.
     */
    private void imagecreate() {

        LLM_Prossess.setVisibility(View.VISIBLE);
        currentIndex = 0;
        mDialog = Constant.ShowLoading(this);
        // Rescales any frame image already shown to the current output size.
        framimgchng(ImgM_frame);
        // Frame indices start at zero again, so the preview and export see only this pass's
        // frames.
        effectImages.clear();

        // Called on the UI thread, so this runnable runs at once; it stops playback before the
        // polling starts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isPlayPause = true;
                pauseMusic();

                waitRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Checks every 500 ms until at least 20 frames exist, so playback does not
                        // immediately reach the end of a short list.
                        if (effectImages.size() < 20) {
                            waitHandler.postDelayed(waitRunnable, 500);
                        } else {
                            Method.LogE("ImageCreate", "After 6 Second Successfully created Upto 21 Images.........");
                            Constant.HideLoading(mDialog);
                            TVM_CurrenTime.setText(Constant.getTime(0));
                            ImgM_PlayPause.setVisibility(View.GONE);
                            // Starts the preview tick chain, then recreates and starts the music
                            // so preview and audio begin together.
                            nextImage();
                            getMedia();
                            playMusic();
                        }
                    }
                };
                waitHandler.postDelayed(waitRunnable, 500);

            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Positions below 19 use the ApplyTransition d3_ family; 19 and above use the
                // mask-based 2D effects.
                if (clickPositionTheme < 19) {
                    apply3dTransition(clickPositionTheme);
                } else {
                    applyTransition(clickPositionTheme);
                }
            }
        }).start();
    }

    /**
     * Renders d3_ transition frames, one pass per prepared image, into a numbered folder for each
     * index. In random mode with position 0, each pass picks its own effect id from
     * Constant.ramdom3dNumbers, and each frame is written as a JPEG and appended to effectImages.
     */
    private void apply3dTransition(int effect_id) {
        // Clears any earlier stop request, so only a request made during this pass can stop it.
        flg_break = false;
        File folder = Constant.D3_EffectFolder;
        if (folder.exists()) {
            // Old frame folders are removed so the concat list holds only this pass's folders.
            Constant.deleteDir(folder);
        }
        Bitmap bm1 = null;
        for (int i = 0; i < Application.mReadyImgBitmaps.size(); i++) {
            File frameDir = ApplyTransition.getFrameFolder(this.getString(R.string.effect_folder), i);
            // A random draw replaces the effect id for every pass, so each pair of images can get
            // a different transition.
            if (multieffct && clickPositionTheme == 0) {
                effect_id = Constant.ramdom3dNumbers[new Random().nextInt(Constant.ramdom3dNumbers.length)];
            }
            if (i == 0) {
                bm1 = Application.mReadyImgBitmaps.get(i);
                System.gc();
                Log.e("pathimg", "---1--->");
            } else {
                // bm1 normally carries over the previous bm2; it falls back to image i only if it
                // is missing or recycled.
                if (bm1 == null || bm1.isRecycled()) {
                    bm1 = Application.mReadyImgBitmaps.get(i);
                    Log.e("pathimg", "---2--->");
                }
            }
            // The stop flag is checked between steps so that a new selection ends this pass
            // quickly.
            if (flg_break) {
                break;
            } else {
                Log.e("isBreak_servicess  333", false + " ");
            }
            Bitmap bm2 = Application.mReadyImgBitmaps.get(i);
            Log.e("pathimg", "---3--->");
            if (flg_break) {
                break;
            }
            System.gc();
            if (flg_break) {
                break;
            }
            // prepare() is called before each pair, and the frame loop below runs up to
            // TransitionCreate.frameCount.
            TransitionCreate.prepare();
            // The ..02 call for the chosen id runs once per pair, before the ..01 call renders
            // each frame. Ids 0 and 4 both call the d3_05 pair.
            if (effect_id == 0) {
                ApplyTransition.d3_0502(bm1, bm2);
            } else if (effect_id == 1) {
                ApplyTransition.d3_0202(bm1, bm2);
            } else if (effect_id == 2) {
                ApplyTransition.d3_0302(bm1, bm2);
            } else if (effect_id == 3) {
                ApplyTransition.d3_0402(bm1, bm2);
            } else if (effect_id == 4) {
                ApplyTransition.d3_0502(bm1, bm2);
            } else if (effect_id == 5) {
                ApplyTransition.d3_0602(bm1, bm2);
            } else if (effect_id == 6) {
                ApplyTransition.d3_0702(bm1, bm2);
            } else if (effect_id == 7) {
                ApplyTransition.d3_0802(bm1, bm2);
            } else if (effect_id == 8) {
                ApplyTransition.d3_0902(bm1, bm2);
            } else if (effect_id == 9) {
                ApplyTransition.d3_1002(bm1, bm2);
            } else if (effect_id == 10) {
                ApplyTransition.d3_1102(bm1, bm2);
            } else if (effect_id == 11) {
                ApplyTransition.d3_1202(bm1, bm2);
            } else if (effect_id == 12) {
                ApplyTransition.d3_1302(bm1, bm2);
            } else if (effect_id == 13) {
                ApplyTransition.d3_1402(bm1, bm2);
            } else if (effect_id == 14) {
                ApplyTransition.d3_1502(bm1, bm2);
            } else if (effect_id == 15) {
                ApplyTransition.d3_1602(bm1, bm2);
            } else if (effect_id == 16) {
                ApplyTransition.d3_1702(bm1, bm2);
            } else if (effect_id == 17) {
                ApplyTransition.d3_1802(bm1, bm2);
            } else if (effect_id == 18) {
                ApplyTransition.d3_1902(bm1, bm2);
            }
            // Frames are numbered from 0 within each folder, and that number forms the file name
            // img00.jpg, img01.jpg and so on.
            int frame = 0;
            while (true) {
                if (frame >= TransitionCreate.frameCount) {
                    break;
                }
                if (flg_break) {
                    Log.e("MultiImage", "MultiImage 1" + " break");
                    break;
                }
                Bitmap video_img = null;
                if (effect_id == 0) {
                    video_img = ApplyTransition.d3_0501(bm1, bm2, frame);
                } else if (effect_id == 1) {
                    video_img = ApplyTransition.d3_0201(bm1, bm2, frame);
                } else if (effect_id == 2) {
                    video_img = ApplyTransition.d3_0301(bm1, bm2, frame);
                } else if (effect_id == 3) {
                    video_img = ApplyTransition.d3_0401(bm1, bm2, frame);
                } else if (effect_id == 4) {
                    video_img = ApplyTransition.d3_0501(bm1, bm2, frame);
                } else if (effect_id == 5) {
                    video_img = ApplyTransition.d3_0601(bm1, bm2, frame);
                } else if (effect_id == 6) {
                    video_img = ApplyTransition.d3_0701(bm1, bm2, frame);
                } else if (effect_id == 7) {
                    video_img = ApplyTransition.d3_0801(bm1, bm2, frame);
                } else if (effect_id == 8) {
                    video_img = ApplyTransition.d3_0901(bm1, bm2, frame);
                } else if (effect_id == 9) {
                    video_img = ApplyTransition.d3_1001(bm1, bm2, frame);
                } else if (effect_id == 10) {
                    video_img = ApplyTransition.d3_1101(bm1, bm2, frame);
                } else if (effect_id == 11) {
                    video_img = ApplyTransition.d3_1201(bm1, bm2, frame);
                } else if (effect_id == 12) {
                    video_img = ApplyTransition.d3_1301(bm1, bm2, frame);
                }else if (effect_id == 13) {
                    video_img = ApplyTransition.d3_1401(bm1, bm2, frame);
                }else if (effect_id == 14) {
                    video_img = ApplyTransition.d3_1501(bm1, bm2, frame);
                }else if (effect_id == 15) {
                    video_img = ApplyTransition.d3_1601(bm1, bm2, frame);
                }else if (effect_id == 16) {
                    video_img = ApplyTransition.d3_1701(bm1, bm2, frame);
                }else if (effect_id == 17) {
                    video_img = ApplyTransition.d3_1801(bm1, bm2, frame);
                }else if (effect_id == 18) {
                    video_img = ApplyTransition.d3_1901(bm1, bm2, frame);
                }
                if (flg_break) {
                    break;
                }
                // Two-digit names keep files in the order that the concat pattern and sorting by
                // name expect.
                File f = new File(frameDir, String.format("img%02d.jpg", frame));

                try {
                    if (f.exists()) {
                        f.delete();
                    }
                    if (flg_break) {
                        break;
                    }
                    FileOutputStream out = new FileOutputStream(f);
                    // JPEG at quality 100; the stream is closed right after each frame is written.
                    video_img.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                frame++;
                // Adding the path after the write lets the UI thread's polling and preview see the
                // frame as soon as it is on disk.
                MultlipleImage frameImage = new MultlipleImage();
                frameImage.setEffectImagePath(f.getAbsolutePath());
                effectImages.add(frameImage);
            }
            // The incoming image of this pair becomes the outgoing image of the next.
            bm1 = bm2;
        }

        // A stopped pass restarts generation on the UI thread with the newly chosen transition and
        // keeps flg_break_stop false. A finished pass marks itself done and hides the progress
        // strip, which unblocks music and export.
        if (flg_break) {
            flg_break_stop = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLM_Prossess.setVisibility(View.VISIBLE);
                    imagecreate();
                }
            });
        } else {
            flg_break_stop = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLM_Prossess.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Renders 2D mask transitions for each adjacent image pair: 4 images give the pairs (0,1),
     * (1,2) and (2,3). Frames for pair i go to folder i.
     */
    private void applyTransition(int effect_id) {
        flg_break = false;
        File folder = Constant.D3_EffectFolder;
        if (folder.exists()) {
            Constant.deleteDir(folder);
        }
        Bitmap bm1 = null;
        for (int i = 0; i < Application.mReadyImgBitmaps.size() - 1; i++) {
            File frameDir = ApplyTransition.getFrameFolder(this.getString(R.string.effect_folder), i);
            if (flg_break) {
                break;
            }
            // In random mode with position 19, each pair gets an id from Constant.randomNumbers.
            if (multieffct && clickPositionTheme == 19) {
                effect_id = Constant.randomNumbers[new Random().nextInt(Constant.randomNumbers.length)];
            }
            if (i == 0) {
                bm1 = Application.mReadyImgBitmaps.get(i);
            } else {
                if (bm1 == null || bm1.isRecycled()) {
                    bm1 = Application.mReadyImgBitmaps.get(i);
                }
            }
            // The upper bound size - 1 keeps i + 1 a valid index.
            Bitmap bm2 = Application.mReadyImgBitmaps.get(i + 1);
            System.gc();
            // init() runs before each pair; the loop below then runs D2Effect.frameCount frames.
            D2Effect.init();
            for (int frame = 0; frame < D2Effect.frameCount; frame++) {
                if (flg_break) {
                    break;
                }
                // A new D3_Width by D3_Hight canvas for each frame. bm1 is drawn at the origin
                // without scaling, so the prepared images need that size to fill it.
                Bitmap cutBitmap = Bitmap.createBitmap(D3_Width, D3_Hight, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_OUT clears the destination wherever the mask is opaque, so the mask drawn
                // below erases those parts of bm1 from cutBitmap.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                Canvas canvas = new Canvas(cutBitmap);

                canvas.drawBitmap(bm1, 0, 0, null);
                // Each id draws its own ApplyTransition mask for this frame. Ids 19 and 25 both
                // use effectFive, and an id outside 19 to 45 leaves bm1 unmasked.
                if (effect_id == 19) {
                    canvas.drawBitmap(ApplyTransition.effectFive(D3_Width, D3_Hight, frame), 0, 0, paint);

                } else if (effect_id == 20) {
                    canvas.drawBitmap(ApplyTransition.effectZero(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 21) {
                    canvas.drawBitmap(ApplyTransition.effectOne(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 22) {
                    canvas.drawBitmap(ApplyTransition.effectSecond(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 23) {
                    canvas.drawBitmap(ApplyTransition.effectThirt(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 24) {
                    canvas.drawBitmap(ApplyTransition.effectFour(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 25) {
                    canvas.drawBitmap(ApplyTransition.effectFive(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 26) {
                    canvas.drawBitmap(ApplyTransition.effectsix(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 27) {
                    canvas.drawBitmap(ApplyTransition.effectSeven(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 28) {
                    canvas.drawBitmap(ApplyTransition.effectEight(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 29) {
                    canvas.drawBitmap(ApplyTransition.effectNine(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 30) {
                    canvas.drawBitmap(ApplyTransition.effectEleven(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 31) {
                    canvas.drawBitmap(ApplyTransition.effectTwelve(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 32) {
                    canvas.drawBitmap(ApplyTransition.effectThirteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                } else if (effect_id == 33) {
                    canvas.drawBitmap(ApplyTransition.effectFourteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 34) {
                    canvas.drawBitmap(ApplyTransition.effectFifteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 35) {
                    canvas.drawBitmap(ApplyTransition.effectsixteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 36) {
                    canvas.drawBitmap(ApplyTransition.effectSeventeen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 37) {
                    canvas.drawBitmap(ApplyTransition.effectEighteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 38) {
                    canvas.drawBitmap(ApplyTransition.effectNineteen(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 39) {
                    canvas.drawBitmap(ApplyTransition.effectTwenty(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 40) {
                    canvas.drawBitmap(ApplyTransition.effectTwentyOne(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 41) {
                    canvas.drawBitmap(ApplyTransition.effectTwentyTwo(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 42) {
                    canvas.drawBitmap(ApplyTransition.effectTwentyThree(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 43) {
                    canvas.drawBitmap(ApplyTransition.effectTwentyFour(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 44) {
                    canvas.drawBitmap(ApplyTransition.effectTwentyFive(D3_Width, D3_Hight, frame), 0, 0, paint);
                }else if (effect_id == 45) {
                    canvas.drawBitmap(ApplyTransition.effectTwentySix(D3_Width, D3_Hight, frame), 0, 0, paint);
                }
                // bm2 goes underneath and the cut bm1 on top, so bm2 shows wherever the mask
                // erased bm1, and more of bm2 shows as the mask grows.
                Bitmap frameBitmap = Bitmap.createBitmap(D3_Width, D3_Hight, Bitmap.Config.ARGB_8888);
                Canvas frameCanvas = new Canvas(frameBitmap);
                frameCanvas.drawBitmap(bm2, 0, 0, null);
                frameCanvas.drawBitmap(cutBitmap, 0, 0, new Paint());
                if (flg_break) {
                    break;
                }
                // Same img%02d.jpg naming as the 3D path, so the concat list covers both.
                File f = new File(frameDir, String.format("img%02d.jpg", frame));

                try {
                    if (f.exists()) {
                        f.delete();
                    }
                    if (flg_break) {
                        break;
                    }
                    FileOutputStream out = new FileOutputStream(f);
                    frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (flg_break) {
                    break;
                }
                // Unlike the 3D path, a stop request just after the write leaves this frame out of
                // the list.
                MultlipleImage frameImage = new MultlipleImage();
                frameImage.setEffectImagePath(f.getAbsolutePath());
                effectImages.add(frameImage);
            }
            // Passes the incoming image on to the next pair.
            bm1 = bm2;
        }

        // Same end-of-pass handling as apply3dTransition: restart when stopped, otherwise mark the
        // pass done and hide the progress strip.
        if (flg_break) {
            flg_break_stop = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLM_Prossess.setVisibility(View.VISIBLE);
                    imagecreate();
                }
            });
        } else {
            flg_break_stop = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLM_Prossess.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Replaces the view's bitmap with a copy scaled to the output size; an empty view is left as
     * it is.
     */
    public void framimgchng(ImageView imageview) {
        if (imageview.getDrawable() == null) {
            Method.LogW("frmimg", "=====null====");
        } else {
            Method.LogW("frmimg", "===notnull===");
            // The cast assumes the view holds a BitmapDrawable; other drawable types would throw
            // here.
            Bitmap bitmap = ((BitmapDrawable) imageview.getDrawable()).getBitmap();
            final Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, Application.NeWidth, Application.NeHeight, false);
            imageview.setImageBitmap(resizebitmap);
        }
    }

    /**
     * Scales the frame to NeWidth by NeHeight before showing it, so it lines up with the frames
     * and the export; null is ignored.
     */
    private void setbitmap_method(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, Application.NeWidth, Application.NeHeight, false);
            ImgM_frame.setImageBitmap(resized);

        }
    }

    /**
     * Null clears the frame view; any other bitmap is scaled and shown.
     */
    private void setFrame(Bitmap bitmap) {
        if (bitmap == null) {
            ImgM_frame.setImageBitmap(null);
        } else {
            setbitmap_method(bitmap);
        }

    }

    /**
     * Polling task from imagecreate, kept so onDestroy can cancel it.
     */
    Runnable waitRunnable;
    Handler waitHandler = new Handler();

    /**
     * One preview tick: it refreshes the bounds and seek bar, shows frame currentIndex with its
     * overlay, then posts the next tick after WAIT_TIME. The chain stops when the index passes
     * endIndex or when myRunnable is removed.
     */
    public void nextImage() {
        try {
            startIndex = 0;
            // Recomputed on every tick, so frames added by a still-running worker become playable.
            endIndex = effectImages.size() - 1;
            WAIT_TIME = speed * 10;
            SBM_Play.setProgress(currentIndex);
            // The listener is replaced on every tick; only the latest one is active.
            SBM_Play.setMax(effectImages.size());
            SBM_Play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The label shows whole seconds at 9 frames each: progress 50 gives 50 / 9 = 5
                    // s.
                    TVM_CurrenTime.setText(Constant.getTime(progress / speed));
                    currentIndex = progress;
                    if (mediaPlayer != null) {
                        if (fromUser) {
                            // Only user drags move the music, at whole-second steps: progress 50
                            // seeks to 5000 ms.
                            mediaPlayer.seekTo((progress / speed) * 1000);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Whole seconds of frames, without the +1 used for the exported length: 180 frames
            // show 20 s.
            long second = effectImages.size() / speed;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TVM_EndTime.setText(Constant.getTime((int) second));
                }
            });

            BitmapFactory.Options o = new BitmapFactory.Options();
            // Decodes the frame from disk on every tick, so effectImages holds only paths.
            Bitmap bitmap = BitmapFactory.decodeFile(effectImages.get(currentIndex).getEffectImagePath(), o);
            ImgM_usrpic.setImageBitmap(bitmap);

            // Must run before the increment so the overlay frame matches the frame just shown.
            EffectLoad();

            currentIndex++;

            // The Runnable is stored as it is posted so other handlers can cancel this exact tick.
            myHandler.postDelayed(myRunnable = new Runnable() {
                @Override
                public void run() {
                    // At the end it rewinds and pauses, then recreates the player with getMedia so
                    // the next play starts the music from its beginning.
                    if (currentIndex > endIndex) {
                        currentIndex = 0;
                        TVM_CurrenTime.setText(Constant.getTime(0));

                        myHandler.removeCallbacks(myRunnable);
                        ImgM_PlayPause.setVisibility(View.VISIBLE);
                        isPlayPause = false;
                        SBM_Play.setProgress(0);
                        pauseMusic();
                        getMedia();
                    } else {
                        nextImage();
                    }
                }
            }, WAIT_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay frame for currentIndex from the selected effect. It also sets the static
     * effectpath and imgeffctname that export relies on.
     */
    private void EffectLoad() {

        // With no overlay effect downloaded there is no list, and the preview plays without one.
        if (effectPaths == null) return;
        String path = effectPaths.get(clickPositionEffect);
        // The effect name is the folder's last path segment, taken after the final '/'.
        imgeffctname = path.substring(path.lastIndexOf('/') + 1);
        // The frame subfolder is the effect folder joined with the name plus Application.EffectNo.
        effectpath = effectPaths.get(clickPositionEffect) + "/" + imgeffctname + Application.EffectNo;
        File source = new File(effectpath);
        File[] dirFiles = source.listFiles();
        // An effect without that frame folder shows no overlay.
        if (dirFiles == null) return;
        // Sorting by path keeps the overlay frames in file-name order.
        Collections.sort(Arrays.asList(dirFiles));
        if (dirFiles.length > 0) {
            // The overlay loops independently of the slideshow: frame 50 with 24 overlay files
            // shows file 50 % 24 = 2.
            overlayIndex = currentIndex % dirFiles.length;
            BitmapFactory.Options o = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(dirFiles[overlayIndex].getAbsolutePath(), o);
            ImgM_ovrlayTran.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so that returning from the download or music screens reloads
        // effects and music.
        OverlayEffectList();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Closes this activity; the back handling in super also runs.
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is stopped only when music was playing; a silent preview keeps ticking while
        // paused.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                ImgM_PlayPause.setVisibility(View.VISIBLE);
                isPlayPause = false;
                myHandler.removeCallbacks(myRunnable);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame-count polling so it does not run after the activity is gone.
        if (waitRunnable != null && waitHandler != null) {
            waitHandler.removeCallbacks(waitRunnable);
        }
        // Frees the player; a worker thread that is still running is not stopped here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
