/*
 * Lets the user pick an mp3 from one of three lists, optionally cut it, and trim the result into a
 * file the rest of the app reads. The lists are the device's MediaStore audio, a folder browser
 * that starts at the external storage root, and a catalog fetched from a server. Picking a row
 * plays it on looping through the single static MediaPlayer `mp`. The range seekbar moves
 * `mStartMs`/`mEndMs`, and tapping the selected card cuts `filepath` with EpEditor into
 * `Constant.UserSelectAudio`, then finishes the screen. Online tracks that are not yet on disk are
 * downloaded by `DownloadAudio_File` only after a rewarded video is watched, or after an
 * interstitial when no rewarded ad loads in time. The three static position fields say which row
 * is selected, and each selection resets the other two and rebinds every list through `resetdata`.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.Model.MusicFileManger;
import com.drabemex.lovevideomakerwithphotoanimation.Model.MusicInternalList;
import com.drabemex.lovevideomakerwithphotoanimation.Model.OnlineAudio;
import com.drabemex.lovevideomakerwithphotoanimation.Model.onClickAudio;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the `onClickAudio` target that every row click ends in, and as the loader callback
 * that receives the MediaStore audio cursor started in `onCreate`.
 */
@SuppressLint("NonConstantResourceId")
public class OnlineMusic_Activity extends AppCompatActivity implements onClickAudio, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Tab buttons; each is paired with one of the `RLM_*` panels, and `changeBtnClr` shows that
     * panel when its button is highlighted.
     */
    @BindView(R.id.Btn_MusicList)
    AppCompatButton Btn_MusicList;
    @BindView(R.id.Btn_FolderList)
    AppCompatButton Btn_FolderList;
    @BindView(R.id.Btn_MusicOnline)
    AppCompatButton Btn_MusicOnline;

    /**
     * Device audio list; `TVM_List` replaces it when the MediaStore query yields no mp3 rows.
     */
    @BindView(R.id.RVM_List)
    RecyclerView RVM_List;
    @BindView(R.id.TVM_List)
    AppCompatTextView TVM_List;
    /**
     * Built in `onLoadFinished`; `resetdata` rebinds it after a selection in any list, so
     * selection colours stay in step across all three lists.
     */
    public static MusicListAdp musicListAdp;
    /**
     * Rebuilt from scratch on every `onLoadFinished`; each entry holds the absolute file path
     * taken from the cursor's `_data` column.
     */
    private ArrayList<MusicInternalList> musicList = new ArrayList<>();


    /**
     * Folder browser list; `TVM_FileMang` stands in for it when the current folder has nothing to
     * show.
     */
    @BindView(R.id.RVM_FileMang)
    RecyclerView RVM_FileMang;
    @BindView(R.id.TVM_FileMang)
    AppCompatTextView TVM_FileMang;
    /**
     * Replaced by a new instance for each accepted entry in `getFst_Folder`; `resetdata` notifies
     * it only when `musicFileMDS` is non-empty.
     */
    public static AudioFolderAdapter audioFolderAdapter;
    /**
     * The same list instance is handed to `AudioFolderAdapter`, so when the adapter clears and
     * refills it during folder navigation, the activity's copy changes too.
     */
    private ArrayList<MusicFileManger> musicFileMDS = new ArrayList<>();


    /**
     * Online catalog list; `PROM_Online` spins until `GetOnline_Music` gets any response or error,
     * and is then hidden.
     */
    @BindView(R.id.RVM_Onlie)
    RecyclerView RVM_Onlie;
    @BindView(R.id.TVM_Online)
    AppCompatTextView TVM_Online;
    @BindView(R.id.PROM_Online)
    ProgressBar PROM_Online;
    /**
     * Created only when the server returns a non-empty data array, so it can still be null when
     * `onlineAudioMDS` is empty.
     */
    public static OnlineMusicAdp onlineMusicAdp;
    /**
     * Filled by `GetOnline_Music` with one `OnlineAudio` per element of the response's data array.
     */
    private ArrayList<OnlineAudio> onlineAudioMDS = new ArrayList<>();

    /**
     * Show the cut start and end, formatted from whole seconds by `Constant.getTime`.
     */
    @BindView(R.id.TVM_lftTime)
    AppCompatTextView TVM_lftTime;
    @BindView(R.id.TVM_RigtTime)
    AppCompatTextView TVM_RigtTime;


    /**
     * The one player shared by all three lists; null means no track is loaded. It is released
     * before each new `playTrack`, by `MpPause` and in `onDestroy`, and the adapters test it for
     * null to decide a row's look.
     */
    public static MediaPlayer mp;
    /**
     * Path last passed to `onclick`; a tap on a selected card trims this file, whichever list set
     * it.
     */
    private String filepath;
    /**
     * Set to 1 when `playTrack` finished setting up and to 0 when it threw; 0 makes the card tap
     * show a toast instead of trimming.
     */
    int songCutState;

    /**
     * Selected row index per list, with -1 meaning none. Every selection writes its own index and
     * sets the other two to -1, so at most one list shows a selected row.
     */
    public static int pos_music_grid = -1;
    public static int folder_pos_old = -1;
    public static int Online_pos_old = -1;

    /**
     * Cut bounds in milliseconds, derived from the seekbar's seconds. An `mEndMs` of 0 means no
     * end chosen yet, and the playback runnable replaces it with the full duration on its next
     * tick.
     */
    public static int mStartMs, mEndMs;

    /**
     * `loadingDialog` shows download progress; `premiumDialog` asks the user to watch a rewarded
     * ad before an online track is downloaded.
     */
    Dialog loadingDialog, premiumDialog;
    /**
     * Taken from the online row the user tapped last. `DownloadAudio_File` reads both when it
     * runs, so they must be set before the ad flow starts the download.
     */
    public static String Music_Save_Name, Music_Audio_Url;
    /**
     * Row waiting for its download; `onPostExecute` copies it into `Online_pos_old` once the file
     * is on disk.
     */
    public static int DownOnline_pos_old;
    /**
     * Expected location of the tapped online track, `<file_name>.mp3` in the download folder;
     * whether it exists decides between playing and the premium prompt.
     */
    File savedAudioFile;

    /**
     * Panels toggled by `changeBtnClr`, one for each tab button.
     */
    @BindView(R.id.RLM_ListItem)
    RelativeLayout RLM_ListItem;
    @BindView(R.id.RLM_FileMang)
    RelativeLayout RLM_FileMang;
    @BindView(R.id.RLM_OnlineItem)
    RelativeLayout RLM_OnlineItem;

    /**
     * Range bar in whole seconds, from 0 to the track duration; it is disabled when loading a
     * track fails.
     */
    @BindView(R.id.SBM_songCut)
    CrystalRangeSeekbar SBM_songCut;

    /**
     * Self-reposting loop that keeps playback inside the chosen cut; it is rebuilt for every track
     * in `playTrack`.
     */
    private Runnable playbackRunnable;
    /**
     * Loaded once in `sendRewardRequest` and reloaded after every close, so the next locked track
     * can show an ad right away.
     */
    RewardedVideoAd rewardedVideoAd;

    /**
     * Read from the `IntentData` extra. When `dataBoln` is false, `dataInt` becomes the seekbar's
     * fixed gap, so the cut keeps a set length.
     */
    int dataInt;
    boolean dataBoln;

    /**
     * Each tab click routes through `changeBtnClr` with its matching panel.
     */
    @OnClick(R.id.Btn_MusicList)
    public void Clk_Btn_MusicList() {
        changeBtnClr(Btn_MusicList, RLM_ListItem);
    }

    @OnClick(R.id.Btn_FolderList)
    public void Clk_Btn_FolderList() {
        changeBtnClr(Btn_FolderList, RLM_FileMang);
    }

    @OnClick(R.id.Btn_MusicOnline)
    public void Clk_Btn_MusicOnline() {
        changeBtnClr(Btn_MusicOnline, RLM_OnlineItem);
    }

    /**
     * Uses the same exit path as the system back key, so the player is released first.
     */
    @OnClick(R.id.Img_Music_back)
    public void Clk_Img_Musicback() {
        onBackPressed();
    }

    /**
     * Sends the folder browser back to the external storage root and discards the current folder
     * listing.
     */
    @OnClick(R.id.LLM_Root)
    public void Clk_LLM_Root() {
        getFst_Folder(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Resets all three buttons to the unselected look and hides all panels, then highlights the
     * given button and shows its panel. The order matters: the chosen button is reset too, and the
     * last two steps win.
     */
    private void changeBtnClr(AppCompatButton mybutton, RelativeLayout relativeLayout) {
        Btn_MusicOnline.setBackground(getResources().getDrawable(R.drawable.ic_music_unselect));
        Btn_MusicOnline.setTextColor(getResources().getColor(R.color.clr_black));

        RLM_OnlineItem.setVisibility(View.GONE);

        Btn_MusicList.setBackground(getResources().getDrawable(R.drawable.ic_music_unselect));
        Btn_MusicList.setTextColor(getResources().getColor(R.color.clr_black));

        RLM_ListItem.setVisibility(View.GONE);

        Btn_FolderList.setBackground(getResources().getDrawable(R.drawable.ic_music_unselect));
        Btn_FolderList.setTextColor(getResources().getColor(R.color.clr_black));

        RLM_FileMang.setVisibility(View.GONE);

        mybutton.setBackground(getResources().getDrawable(R.drawable.ic_btn_next));
        mybutton.setTextColor(getResources().getColor(R.color.clr_white));

        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views, reads the intent options, opens the online tab, and then starts the three
     * data sources together with the rewarded ad preload.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.online_music_activity);
        ButterKnife.bind(this);
        Method.SetBannerAds(this);

        // The intent must carry an `IntentData` under "mIntentData"; `dataInt` is read only when
        // `dataBoln` is false, because only then is a fixed gap applied.
        dataBoln = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isDataBoln();
        if (!dataBoln) {
            dataInt = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getDataInt();
        }

        // The online tab is the one shown first.
        changeBtnClr(Btn_MusicOnline, RLM_OnlineItem);
        // Starts at 1 so that a card tap before any track has failed is not blocked.
        songCutState = 1;
        // Loader id 15 starts the MediaStore query; rows come back in `onLoadFinished` on the main
        // thread.
        getLoaderManager().initLoader(15, null, this);
        // Preloading here gives the rewarded ad time to load before the user taps a locked track.
        sendRewardRequest();
        getFst_Folder(Environment.getExternalStorageDirectory().getPath());
        GetOnline_Music();
    }

    /**
     * Adapter for device audio rows. A row counts as selected when its index equals
     * `pos_music_grid`, and it shows play, pause and trim behaviour through the activity's shared
     * player state.
     */
    public class MusicListAdp extends RecyclerView.Adapter<MusicListAdp.MyViewHolder> {
        private ArrayList<MusicInternalList> arrayList;

        /**
         * `playIcon` visible marks the selected row, and `pauseIcon` visible marks an unselected
         * one; `cardView`'s click handler tests this visibility.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout nameLayout;
            AppCompatImageView playIcon;
            AppCompatImageView pauseIcon;
            AppCompatTextView timeText;
            AppCompatTextView nameText;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                this.nameLayout = view.findViewById(R.id.LLML_Name);
                this.playIcon = view.findViewById(R.id.Img_ML_Play);
                this.pauseIcon = view.findViewById(R.id.Img_ML_Pause);
                this.nameText = view.findViewById(R.id.TVML_MusicName);
                this.timeText = view.findViewById(R.id.TVML_MusicTime);
                this.cardView = view.findViewById(R.id.CrdML_Use);
            }
        }

        public MusicListAdp(ArrayList<MusicInternalList> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public MusicListAdp.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MusicListAdp.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_music_audio, viewGroup, false));
        }

        /**
         * Fills the name, duration and size, applies the selection look, and wires four click
         * targets whose handlers capture `i`.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(MusicListAdp.MyViewHolder myViewHolder, @SuppressLint({"RecyclerView"}) int i) {
            // Only the file name is shown, not the full path.
            myViewHolder.nameText.setText(new File(arrayList.get(i).getFilepath()).getName());

            try {
                // A fresh retriever per bind reads the duration; any failure, such as an
                // unreadable file or a missing duration, skips the time text without stopping the
                // bind.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(arrayList.get(i).getFilepath());
                // The duration comes back as a millisecond string; for example "185000" becomes
                // "03:05".
                String stringForTime = stringForTime(Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                mediaMetadataRetriever.release();
                long length = new File(arrayList.get(i).getFilepath()).length();
                // Size goes from bytes to KB, and then to MB in the text; for example 5,242,880
                // bytes gives 5120.0 KB and shows as "5.00 MB".
                double sizeKb = length / 1024.0d;


                try {
                    myViewHolder.timeText.setText(stringForTime + " | " + String.format("%.2f", sizeKb / 1024.0d) + " MB");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A row looks selected only when it is the chosen index and a player exists;
                // otherwise it gets the unselected look.
                if (pos_music_grid != i) {
                    myViewHolder.playIcon.setVisibility(View.GONE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                    myViewHolder.pauseIcon.setVisibility(View.VISIBLE);

                } else if (mp != null) {
                    myViewHolder.playIcon.setVisibility(View.VISIBLE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    myViewHolder.pauseIcon.setVisibility(View.GONE);
                } else {
                    myViewHolder.pauseIcon.setVisibility(View.VISIBLE);
                    myViewHolder.playIcon.setVisibility(View.GONE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // On the selected row this toggles playback. The icons are switched from the state
            // before the toggle: if the player is playing, the row turns to the paused look and
            // `onclick` with action 1 then pauses it.
            myViewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (pos_music_grid == i) {
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                myViewHolder.pauseIcon.setVisibility(View.VISIBLE);
                                myViewHolder.playIcon.setVisibility(View.GONE);
                                myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                            } else {
                                myViewHolder.pauseIcon.setVisibility(View.GONE);
                                myViewHolder.playIcon.setVisibility(View.VISIBLE);
                                myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            }
                        }
                        OnlineMusic_Activity.this.onclick(new File(arrayList.get(i).getFilepath()).getAbsolutePath(), i, 1);
                    }
                }
            });
            // Selecting a row claims `pos_music_grid`, clears the other lists' selection, rebinds
            // every list, and loads the track from the start with action 0.
            myViewHolder.pauseIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pos_music_grid = i;
                    Online_pos_old = -1;
                    folder_pos_old = -1;
                    resetdata();

                    myViewHolder.pauseIcon.setVisibility(View.GONE);
                    myViewHolder.playIcon.setVisibility(View.VISIBLE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    OnlineMusic_Activity.this.onclick(new File(arrayList.get(i).getFilepath()).getAbsolutePath(), i, 0);
                }
            });
            // Tapping the name does the same as the pause icon, so either one selects and starts
            // the track.
            myViewHolder.nameLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pos_music_grid = i;
                    Online_pos_old = -1;
                    folder_pos_old = -1;
                    resetdata();

                    myViewHolder.pauseIcon.setVisibility(View.GONE);
                    myViewHolder.playIcon.setVisibility(View.VISIBLE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                    OnlineMusic_Activity.this.onclick(new File(arrayList.get(i).getFilepath()).getAbsolutePath(), i, 0);

                }
            });
            // Acts only on the selected row. The player is released before trimming, and the trim
            // then runs on `filepath` with the current cut bounds.
            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (myViewHolder.playIcon.getVisibility() == View.VISIBLE) {
                        MpPause();
                        if (filepath != null) {
                            // `songCutState` 0 means the last track failed to load, so its cut
                            // bounds are not valid.
                            if (songCutState == 0) {
                                Toast.makeText(OnlineMusic_Activity.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                            } else if (filepath.endsWith(".mp3")) {
                                executeAudio(filepath);
                            } else {
                                Toast.makeText(OnlineMusic_Activity.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(OnlineMusic_Activity.this, "Please Select Audio File", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Queries all external audio with no projection or filter, sorted by `date_added` ascending,
     * so older files come first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {

        return new CursorLoader(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added");
    }

    /**
     * Rebuilds the mp3 list from the cursor and attaches a new adapter. With an empty cursor, the
     * loop body still runs once; its read fails inside the inner catch, the list stays empty, and
     * `TVM_List` is shown.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            musicList.clear();
            cursor.moveToFirst();
            do {
                try {

                    // The file path in `_data` decides the filter; only names ending in ".mp3" or
                    // ".MP3" are kept.
                    if (cursor.getString(cursor.getColumnIndex("_data")).endsWith(".mp3") || cursor.getString(cursor.getColumnIndex("_data")).endsWith(".MP3")) {
                        MusicInternalList musicInternalList = new MusicInternalList();

                        String fileName = cursor.getString(cursor.getColumnIndex("_data"));
                        musicInternalList.setFilepath(fileName);

                        // The cursor's duration column is stored through `setFilesize`; the bind
                        // step reads the duration again from the file itself.
                        musicInternalList.setFilesize(cursor.getString(cursor.getColumnIndex("duration")));
                        musicList.add(musicInternalList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            while (cursor.moveToNext());
            // A new adapter is attached each time the loader delivers, which replaces the static
            // `musicListAdp`.
            RVM_List.setLayoutManager(new LinearLayoutManager(this));
            musicListAdp = new MusicListAdp(musicList);
            RVM_List.setAdapter(musicListAdp);

            // The empty-state text replaces the list when no mp3 was found.
            if (musicList.size() > 0) {
                RVM_List.setVisibility(View.VISIBLE);
                TVM_List.setVisibility(View.GONE);
            } else {
                RVM_List.setVisibility(View.GONE);
                TVM_List.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses without releasing, so the selected row keeps its selected look because `mp` stays
     * non-null.
     */
    @Override
    protected void onPause() {
        if (mp != null) {
            mp.pause();
        }
        super.onPause();
    }

    /**
     * Releasing and nulling the static player here keeps a later screen from finding a dead player
     * in `mp`.
     */
    @Override
    protected void onDestroy() {
        if (mp != null) {
            mp.pause();
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" from one hour up. Values of 0 or less, and
     * values of 24 hours or more, give "00:00". Example: 3,725,000 ms is 3725 s, which gives h=1,
     * m=2, s=5 and "1:02:05"; 185,000 ms gives "03:05".
     */
    public static String stringForTime(int millis) {
        if (millis <= 0 || millis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long runtimeSeconds = (millis / 1000) % 60;
        long runtimeMinutes = ((millis / 1000) / 60) % 60;
        long runtimeHours = (millis / 1000) / 3600;
        Formatter stringRuntime = new Formatter(new StringBuilder(), Locale.getDefault());
        if (runtimeHours > 0) {
            return stringRuntime.format("%d:%02d:%02d", runtimeHours, runtimeMinutes, runtimeSeconds).toString();
        }
        return stringRuntime.format("%02d:%02d", runtimeMinutes, runtimeSeconds).toString();
    }

    /**
     * Rebinds every list so that a row selected elsewhere loses its selected look. The size checks
     * also skip adapters that are only built when their list has entries, such as `onlineMusicAdp`
     * and `audioFolderAdapter`.
     */
    private void resetdata() {
        if (musicList.size() > 0) {
            musicListAdp.notifyDataSetChanged();
        }

        if (onlineAudioMDS.size() > 0) {
            onlineMusicAdp.notifyDataSetChanged();
        }

        if (musicFileMDS.size() > 0) {
            audioFolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Common entry for all rows: action 0 loads and starts the path, and action 1 toggles the
     * player that is already loaded. Any other action only records the path.
     */
    @Override
    public void onclick(String path, int position, int action) {
        filepath = path;
        if (action == 0) {
            playTrack(path);
        } else if (action == 1) {
            togglePlayback();
        }
    }

    /**
     * Replaces the player with one for `path`, sets the seekbar range to the track's duration,
     * resets the cut to the whole track, and starts the loop that keeps playback inside the cut.
     * Any failure disables cutting and sets `songCutState` to 0.
     */
    private void playTrack(String path) {
        try {
            // The old player is released before it is replaced, so only one player holds audio
            // resources at a time.
            if (mp != null) {
                mp.release();
            }
            // `MediaPlayer.create` returns null when it cannot open the file; the next call then
            // throws and the catch block resets the cut controls.
            mp = MediaPlayer.create(getApplicationContext(), Uri.parse(path));
            // The whole file loops, and the runnable below pulls playback back to the cut start
            // once it passes the cut end.
            mp.setLooping(true);
            mp.start();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(String.valueOf(Uri.parse(path)));
            // Whole seconds, rounded down by integer division; for example 185,400 ms gives 185.
            final long durationSec = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            mediaMetadataRetriever.release();
            TVM_lftTime.setText("00:00:00");
            TVM_RigtTime.setText(Constant.getTime((int) durationSec));

            // The range bar works in seconds, so its largest value equals `durationSec`.
            SBM_songCut.setMinValue(0);
            SBM_songCut.setMaxValue(durationSec);

            // A fixed gap locks the distance between the two thumbs to `dataInt`, so the cut
            // length cannot change.
            if (dataBoln == false) {
                SBM_songCut.setFixGap(dataInt);
                SBM_songCut.apply();
            }

            SBM_songCut.setEnabled(true);
            // `mEndMs` 0 is the "not chosen" marker, which the runnable turns into the full
            // length.
            mStartMs = 0;
            mEndMs = 0;
            songCutState = 1;

            // MediaPlayer.create hands back a prepared player, so this runs now.
            new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer player) {

                    // Thumb values are in seconds and are stored in milliseconds; for example
                    // thumbs at 12 and 42 give `mStartMs` 12000 and `mEndMs` 42000. Each change
                    // also seeks the player to the new start, so the user hears the cut from its
                    // beginning.
                    SBM_songCut.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                        @Override
                        public void valueChanged(Number minValue, Number maxValue) {
                            try {
                                int leftValue = minValue.intValue();
                                int rightValue = maxValue.intValue();
                                TVM_lftTime.setText(Constant.getTime(leftValue));
                                mStartMs = leftValue * 1000;
                                player.seekTo(mStartMs);

                                TVM_RigtTime.setText(Constant.getTime(rightValue));
                                mEndMs = rightValue * 1000;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });

                    // Loops playback back to the cut start once it passes the cut end
                    final Handler handler = new Handler();
                    // Checks once a second, so playback can run up to about a second past the cut
                    // end before it seeks back. The repost sits inside the try, so once the player
                    // is released `getCurrentPosition` throws, the catch ends the chain and the
                    // loop stops.
                    playbackRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mEndMs != 0) {
                                    if (player.getCurrentPosition() >= mEndMs) {
                                        player.seekTo(mStartMs);
                                    }
                                    handler.postDelayed(playbackRunnable, 1000);
                                } else {

                                    // No end chosen yet, so the full length is used; for example
                                    // 185 s gives 185000 ms.
                                    mEndMs = (int) (durationSec * 1000);
                                    if (player.getCurrentPosition() >= mEndMs) {
                                        player.seekTo(mStartMs);
                                    }
                                    handler.postDelayed(playbackRunnable, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    handler.postDelayed(playbackRunnable, 1000);
                }
            }.onPrepared(mp);

        } catch (Exception e) {
            // Loading failed, so the labels, the range and `songCutState` are cleared to stop a
            // trim on this path.
            e.printStackTrace();
            TVM_lftTime.setText("00:00");
            TVM_RigtTime.setText("00:00");
            songCutState = 0;

            SBM_songCut.setMinValue(0);
            SBM_songCut.setMaxValue(0);
            SBM_songCut.setEnabled(false);
        }
    }

    /**
     * Fully releases and nulls the player, so a later `togglePlayback` does nothing until another
     * `playTrack`.
     */
    private void MpPause() {
        if (mp != null) {
            mp.pause();
            mp.release();
            mp = null;
        }
    }

    /**
     * Does nothing when no player is loaded; otherwise it pauses a playing player or resumes a
     * paused one at its current position.
     */
    private void togglePlayback() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.pause();
            } else {
                mp.start();
            }
        }
    }

    /**
     * Adapter for the folder browser. Folder rows navigate in place by refilling the shared
     * `musicFileMDS`, and mp3 rows select and play like the device list, with `folder_pos_old` as
     * their selection index.
     */
    public class AudioFolderAdapter extends RecyclerView.Adapter<AudioFolderAdapter.MyViewHolder> {


        /**
         * `folderIcon` is the row's main icon: a music icon for mp3 rows and a folder icon for
         * directories. `playIcon` appears only on the selected mp3 row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView folderIcon, playIcon;
            LinearLayout itemLayout;
            AppCompatTextView nameText;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                this.folderIcon = view.findViewById(R.id.ImgM_Folder);
                this.playIcon = view.findViewById(R.id.ImgM_Play);
                this.nameText = view.findViewById(R.id.TVML_FolderName);
                this.itemLayout = view.findViewById(R.id.LLMF_MainClk);
                this.cardView = view.findViewById(R.id.CrdMF_Use);
            }
        }

        private ArrayList<MusicFileManger> musicFileMDS;

        public AudioFolderAdapter(ArrayList<MusicFileManger> musicFileMDS) {
            this.musicFileMDS = musicFileMDS;
        }

        @Override
        public AudioFolderAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AudioFolderAdapter.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_music_folder, viewGroup, false));
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(AudioFolderAdapter.MyViewHolder myViewHolder, final @SuppressLint({"RecyclerView"}) int i) {
            final File file = new File(musicFileMDS.get(i).getFst_file_name());
            final String name = file.getName();
            myViewHolder.nameText.setText(name);
            // Only mp3 rows show the card, so the card's trim handler can only fire for files.
            if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                myViewHolder.folderIcon.setImageResource(R.drawable.ic_music_play);
                myViewHolder.cardView.setVisibility(View.VISIBLE);

                try {
                    // Same selection rule as the device list, keyed on `folder_pos_old`.
                    if (folder_pos_old != i) {
                        myViewHolder.playIcon.setVisibility(View.GONE);
                        myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                        myViewHolder.folderIcon.setVisibility(View.VISIBLE);
                    } else if (mp != null) {
                        myViewHolder.playIcon.setVisibility(View.VISIBLE);
                        myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        myViewHolder.folderIcon.setVisibility(View.GONE);
                    } else {
                        myViewHolder.folderIcon.setVisibility(View.VISIBLE);
                        myViewHolder.playIcon.setVisibility(View.GONE);
                        myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Directories never show a selected look or the card.
                myViewHolder.folderIcon.setImageResource(R.drawable.ic_music_folder);
                myViewHolder.folderIcon.setVisibility(View.VISIBLE);
                myViewHolder.playIcon.setVisibility(View.GONE);
                myViewHolder.cardView.setVisibility(View.GONE);
            }
            // A directory tap replaces the list with that directory's contents; an mp3 tap selects
            // it and starts playback.
            myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (!name.endsWith(".mp3") && !name.endsWith(".MP3")) {
                        File folder = new File(new File(musicFileMDS.get(i).getFst_file_name()).getAbsolutePath());
                        if (folder.exists()) {
                            // The list is cleared before the directory is read, so an unreadable
                            // directory (`listFiles` null) leaves the list empty and shows a
                            // toast.
                            musicFileMDS.clear();
                            if (folder.listFiles() != null) {
                                File[] listFiles = folder.listFiles();
                                if (listFiles.length > 0) {
                                    for (File child : listFiles) {
                                        // Uses the same filter as `getFst_Folder`: mp3 files and
                                        // subdirectories, skipping names that start with a dot.
                                        if (child.getName().endsWith(".mp3") || child.getName().endsWith(".MP3") || child.isDirectory()) {
                                            if (!child.getName().startsWith(".")) {
                                                MusicFileManger musicFileMD= new MusicFileManger();
                                                musicFileMD.setFst_file_name(child.getAbsolutePath());
                                                musicFileMDS.add(musicFileMD);
                                                notifyDataSetChanged();
                                            }
                                            TVM_FileMang.setVisibility(View.GONE);
                                            RVM_FileMang.setVisibility(View.VISIBLE);
                                        } else {
                                            TVM_FileMang.setVisibility(View.VISIBLE);
                                            RVM_FileMang.setVisibility(View.GONE);
                                        }
                                        // This check runs after each child, so the last child
                                        // decides: the list is shown exactly when at least one
                                        // entry was accepted.
                                        if (musicFileMDS.size() > 0) {
                                            TVM_FileMang.setVisibility(View.GONE);
                                            RVM_FileMang.setVisibility(View.VISIBLE);
                                        } else {
                                            TVM_FileMang.setVisibility(View.VISIBLE);
                                            RVM_FileMang.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    TVM_FileMang.setVisibility(View.VISIBLE);
                                    RVM_FileMang.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(OnlineMusic_Activity.this, "No Data 3", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(OnlineMusic_Activity.this, "No Data 2", Toast.LENGTH_SHORT).show();
                        }
                        // Rebinds the positions after navigation; the rows' captured indices point
                        // into the new contents after this refresh.
                        notifyDataSetChanged();
                    } else {
                        // Selecting a file here clears the other two lists' selection and rebinds
                        // all of them before playback starts.
                        folder_pos_old = i;
                        pos_music_grid = -1;
                        Online_pos_old = -1;
                        resetdata();
                        OnlineMusic_Activity.this.onclick(
                                new File(musicFileMDS.get(i).getFst_file_name()).getAbsolutePath(), i, 0);
                    }
                }
            });
            // Toggles playback on the selected file row, with the icon logic used by the device
            // list.
            myViewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (folder_pos_old == i) {
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                myViewHolder.folderIcon.setVisibility(View.VISIBLE);
                                myViewHolder.playIcon.setVisibility(View.GONE);
                                myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                            } else {
                                myViewHolder.folderIcon.setVisibility(View.GONE);
                                myViewHolder.playIcon.setVisibility(View.VISIBLE);
                                myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            }
                        }
                        OnlineMusic_Activity.this.onclick(
                                new File(musicFileMDS.get(i).getFst_file_name()).getAbsolutePath(), i, 1);
                    }
                }
            });
            // Same trim path as the device list: it needs a selected row, releases the player, and
            // requires a loaded `.mp3` `filepath`.
            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (myViewHolder.playIcon.getVisibility() == View.VISIBLE) {
                        MpPause();
                        if (filepath != null) {
                            if (songCutState == 0) {
                                Toast.makeText(OnlineMusic_Activity.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                            } else if (filepath.endsWith(".mp3")) {
                                executeAudio(filepath);
                            } else {
                                Toast.makeText(OnlineMusic_Activity.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(OnlineMusic_Activity.this, "Please Select Audio File", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return musicFileMDS.size();
        }
    }

    /**
     * Lists the mp3 files and non-hidden subdirectories of `path` into `musicFileMDS` and attaches
     * the adapter. A missing path leaves the list as it was; a readable folder with no matching
     * entries clears the list without attaching a new adapter.
     */
    private void getFst_Folder(String path) {
        File file = new File(path);
        if (file.exists()) {
            musicFileMDS.clear();
            if (file.listFiles() != null) {
                File[] listFiles = file.listFiles();
                for (File child : listFiles) {
                    if (child.getName().endsWith(".mp3") || child.getName().endsWith(".MP3") || child.isDirectory()) {
                        if (!child.getName().startsWith(".")) {

                            MusicFileManger musicFileMD = new MusicFileManger();
                            musicFileMD.setFst_file_name(child.getAbsolutePath());
                            musicFileMDS.add(musicFileMD);
                            // The adapter is rebuilt and attached for each accepted child; the
                            // last one built is the one left in place.
                            RVM_FileMang.setLayoutManager(new LinearLayoutManager(this));
                            audioFolderAdapter = new AudioFolderAdapter(musicFileMDS);
                            TVM_FileMang.setVisibility(View.GONE);
                            RVM_FileMang.setVisibility(View.VISIBLE);
                            RVM_FileMang.setAdapter(audioFolderAdapter);
                            audioFolderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Cuts `audioPath` from the cut start for the cut length into `Constant.UserSelectAudio`,
     * first creating the app folders and deleting any earlier output. Example: `mStartMs` 12000
     * and `mEndMs` 42000 give clip(12, 30), that is, a 30 s piece starting at 12 s.
     */
    private void executeAudio(final String audioPath) {
        File mainFolder = Constant.MainFileFolder;
        if (!mainFolder.exists()) {
            // `mkdir` creates one level only, so the main folder is made before the temp folder
            // inside it.
            mainFolder.mkdir();
        }
        File tempFolder = Constant.TempFolder;
        if (!tempFolder.exists()) {
            tempFolder.mkdir();
        }
        File outputFile = Constant.UserSelectAudio;
        // An earlier output is removed so that the new cut is written to the same path.
        if (outputFile.exists()) {
            if (outputFile.delete()) {
                Log.e("TrimeActivity", "file delete");
            } else {
                Log.e("TrimeActivity", "file not Deleted ");
            }
            Log.e("TrimeActivity", "exit");
        } else {
            Log.e("TrimeActivity", "not exit");
        }

        final String outputPath = outputFile.getAbsolutePath();
        EpVideo epVideo = new EpVideo(audioPath);
        // Both arguments are whole seconds: the start, and the length (end minus start).
        epVideo.clip(mStartMs / 1000, (mEndMs - mStartMs) / 1000);
        // The trim runs off the UI thread. On success the window is made touchable again and the
        // screen finishes; a failure is only logged and the user stays on this screen.
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outputPath), new OnEditorListener() {
            public void onSuccess() {
                Log.e("TrimeActivity", "TrimeActivity***************************  onSuccess   1");
                OnlineMusic_Activity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("TrimeActivity", "TrimeActivity***************************  onSuccess   2");
                        OnlineMusic_Activity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        OnlineMusic_Activity.this.finish();
                    }
                });
            }

            public void onFailure() {
                Log.e("TrimeActivity", "TrimeActivity***************************  onFailure   1");

            }

            public void onProgress(float f) {
                Log.e("TrimeActivity", "TrimeActivity***********---------------------------------------onProgress");
            }
        });
    }

    /**
     * Posts the encrypted user id, decrypts the response, and parses `success` and `data` into
     * `onlineAudioMDS`. Any parse failure, an unsuccessful status or a network error shows the
     * empty text, and the spinner is hidden on every outcome.
     */
    private void GetOnline_Music() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                Constant.FULL_URL + Constant.BASE_MUSIC, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // The body arrives encrypted; `Method.DecryptStr` must return the JSON text,
                    // or the `JSONObject` constructor throws and the catch shows the empty state.
                    String resp = Method.DecryptStr(response);
                    JSONObject jsonObject = new JSONObject(resp);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        JSONArray ja = jsonObject.getJSONArray("data");
                        if (ja.length() > 0) {
                            RVM_Onlie.setVisibility(View.VISIBLE);
                            TVM_Online.setVisibility(View.GONE);
                            for (int i = 0; i < ja.length(); i++) {
                                // Each element must hold all five string fields; a missing one
                                // throws, and the catch then hides the list, including entries
                                // already parsed.
                                JSONObject track = ja.getJSONObject(i);
                                OnlineAudio onlineAudioMD = new OnlineAudio();
                                onlineAudioMD.setId(track.getString("id"));
                                onlineAudioMD.setAudio_name(track.getString("audio_name"));
                                onlineAudioMD.setFile_name(track.getString("file_name"));
                                onlineAudioMD.setAudio_url(track.getString("audio_url"));
                                onlineAudioMD.setAudio_duration(track.getString("audio_duration"));

                                onlineAudioMDS.add(onlineAudioMD);
                            }
                            // The adapter is created only after the whole array has been read, so
                            // the rows appear at once.
                            RVM_Onlie.setLayoutManager(new LinearLayoutManager(OnlineMusic_Activity.this));
                            onlineMusicAdp = new OnlineMusicAdp(onlineAudioMDS);
                            RVM_Onlie.setAdapter(onlineMusicAdp);
                        } else {
                            RVM_Onlie.setVisibility(View.GONE);
                            TVM_Online.setVisibility(View.VISIBLE);
                        }
                        PROM_Online.setVisibility(View.GONE);
                    } else {
                        RVM_Onlie.setVisibility(View.GONE);
                        TVM_Online.setVisibility(View.VISIBLE);
                        PROM_Online.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    RVM_Onlie.setVisibility(View.GONE);
                    TVM_Online.setVisibility(View.VISIBLE);
                    PROM_Online.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error hides the list and shows the empty text.
                Log.e("Error: ", "Error: " + error.getMessage());
                PROM_Online.setVisibility(View.GONE);
                RVM_Onlie.setVisibility(View.GONE);
                TVM_Online.setVisibility(View.VISIBLE);

                // Only timeout and no-connection errors also show a toast; other errors are only
                // logged.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(OnlineMusic_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("uid", com.drabemex.lovevideomakerwithphotoanimation.Util.Method.EncryptStr(Splash_Activity.U_id));
                return params;
            }

        };

        // Allows 20 s for the first try, with Volley's default retry count and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        Application.getInstance().addToRequestQueue(strReq, "string_req");
    }

    /**
     * Adapter for the online catalog. Rows whose file is already downloaded behave like local rows
     * keyed on `Online_pos_old`; rows not yet downloaded record themselves in
     * `DownOnline_pos_old`, pause playback, and open the premium prompt.
     */
    public class OnlineMusicAdp extends RecyclerView.Adapter<OnlineMusicAdp.MyViewHolder> {
        private ArrayList<OnlineAudio> arrayList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout nameLayout;
            AppCompatImageView playIcon;
            AppCompatImageView pauseIcon;
            AppCompatTextView nameText;
            AppCompatTextView timeText;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                this.nameLayout = view.findViewById(R.id.LLML_Name);
                this.playIcon = view.findViewById(R.id.Img_ML_Play);
                this.pauseIcon = view.findViewById(R.id.Img_ML_Pause);
                this.nameText = view.findViewById(R.id.TVML_MusicName);
                this.timeText = view.findViewById(R.id.TVML_MusicTime);
                this.cardView = view.findViewById(R.id.CrdML_Use);
            }
        }

        public OnlineMusicAdp(ArrayList<OnlineAudio> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public OnlineMusicAdp.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new OnlineMusicAdp.MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.photo_music_audio, viewGroup, false));
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(OnlineMusicAdp.MyViewHolder myViewHolder, @SuppressLint({"RecyclerView"}) final int i) {
            // Name and duration are shown exactly as the server sent them, without formatting.
            myViewHolder.nameText.setText(arrayList.get(i).getAudio_name());
            myViewHolder.timeText.setText(arrayList.get(i).getAudio_duration());

            try {
                // Same selection rule as the other lists, keyed on `Online_pos_old`.
                if (Online_pos_old != i) {
                    myViewHolder.playIcon.setVisibility(View.GONE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                    myViewHolder.pauseIcon.setVisibility(View.VISIBLE);

                } else if (mp != null) {
                    myViewHolder.playIcon.setVisibility(View.VISIBLE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    myViewHolder.pauseIcon.setVisibility(View.GONE);
                } else {
                    myViewHolder.pauseIcon.setVisibility(View.VISIBLE);
                    myViewHolder.playIcon.setVisibility(View.GONE);
                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Downloads are stored here as `<file_name>.mp3`, so a file's presence marks a track
            // as already unlocked.
            final File audioDir = new File(Constant.OnlieAudioDownload.getAbsolutePath());
            // On the selected row, a downloaded track toggles playback; if the file is gone,
            // playback is paused and the premium prompt opens.
            myViewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (Online_pos_old == i) {
                        Music_Audio_Url = arrayList.get(i).getAudio_url();
                        Music_Save_Name = arrayList.get(i).getFile_name();

                        savedAudioFile = new File(audioDir, Music_Save_Name + ".mp3");

                        if (savedAudioFile.exists()) {
                            if (mp != null) {
                                if (mp.isPlaying()) {
                                    myViewHolder.pauseIcon.setVisibility(View.VISIBLE);
                                    myViewHolder.playIcon.setVisibility(View.GONE);
                                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.clr_music_unselect));
                                } else {
                                    myViewHolder.pauseIcon.setVisibility(View.GONE);
                                    myViewHolder.playIcon.setVisibility(View.VISIBLE);
                                    myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                }
                            }
                            OnlineMusic_Activity.this.onclick(savedAudioFile.getAbsolutePath(), i, 1);
                        } else {
                            if (mp != null) {
                                if (mp.isPlaying()) {
                                    mp.pause();
                                }
                            }
                            Primium_dilog_show();
                        }
                    }
                }
            });
            // A downloaded track is selected and played from disk. Otherwise the row is recorded
            // as pending, any playing audio is paused, and the user is asked to watch an ad.
            myViewHolder.pauseIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {


                    Music_Audio_Url = arrayList.get(i).getAudio_url();
                    Music_Save_Name = arrayList.get(i).getFile_name();

                    savedAudioFile = new File(audioDir, Music_Save_Name + ".mp3");

                    if (savedAudioFile.exists()) {
                        Online_pos_old = i;
                        pos_music_grid = -1;
                        folder_pos_old = -1;
                        resetdata();

                        myViewHolder.pauseIcon.setVisibility(View.GONE);
                        myViewHolder.playIcon.setVisibility(View.VISIBLE);
                        myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                        OnlineMusic_Activity.this.onclick(savedAudioFile.getAbsolutePath(), i, 0);
                    } else {
                        DownOnline_pos_old = i;
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                            }
                        }

                        Primium_dilog_show();
                    }
                }
            });
            // Same as the pause icon, so a tap on the name also selects or unlocks the track.
            myViewHolder.nameLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Music_Audio_Url = arrayList.get(i).getAudio_url();
                    Music_Save_Name = arrayList.get(i).getFile_name();

                    savedAudioFile = new File(audioDir, Music_Save_Name + ".mp3");

                    if (savedAudioFile.exists()) {
                        Online_pos_old = i;
                        pos_music_grid = -1;
                        folder_pos_old = -1;
                        resetdata();

                        myViewHolder.pauseIcon.setVisibility(View.GONE);
                        myViewHolder.playIcon.setVisibility(View.VISIBLE);
                        myViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                        OnlineMusic_Activity.this.onclick(savedAudioFile.getAbsolutePath(), i, 0);
                    } else {
                        DownOnline_pos_old = i;
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                            }
                        }
                        Primium_dilog_show();
                    }

                }
            });
            // For a downloaded and selected track this trims like the other lists; a track that is
            // not downloaded opens the premium prompt instead.
            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Music_Audio_Url = arrayList.get(i).getAudio_url();
                    Music_Save_Name = arrayList.get(i).getFile_name();

                    savedAudioFile = new File(audioDir, Music_Save_Name + ".mp3");

                    if (savedAudioFile.exists()) {
                        if (myViewHolder.playIcon.getVisibility() == View.VISIBLE) {
                            MpPause();
                            if (filepath != null) {
                                if (songCutState == 0) {
                                    Toast.makeText(OnlineMusic_Activity.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                                } else if (filepath.endsWith(".mp3")) {
                                    executeAudio(filepath);
                                } else {
                                    Toast.makeText(OnlineMusic_Activity.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(OnlineMusic_Activity.this, "Please Select Audio File", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        DownOnline_pos_old = i;
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                            }
                        }
                        Primium_dilog_show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Shows the premium dialog built by `Constant.PrimiumShowLoading`; its button closes the
     * dialog and starts the rewarded ad. Any failure, such as a missing view, is only logged.
     */
    public void Primium_dilog_show() {
        try {
            premiumDialog = Constant.PrimiumShowLoading(this);
            AppCompatTextView primiumTVTT = premiumDialog.findViewById(R.id.TV_Title_premium);
            primiumTVTT.setText("Premium Music");
            AppCompatTextView primiumTVDESC = premiumDialog.findViewById(R.id.TV_Desc_primium);
            primiumTVDESC.setText("Please watch full video ad to use this Music");
            AppCompatButton primiumBTN = premiumDialog.findViewById(R.id.BTN_PrimiumWatch);
            primiumBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Constant.HideLoading(premiumDialog);
                    ShowRewardAds();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads `Music_Audio_Url` into the download folder as `Music_Save_Name + ".mp3"`, shows
     * percent progress in `loadingDialog`, and then plays the file. It returns the saved path, or
     * an error text that `onPostExecute` treats as failure.
     */
    private class DownloadAudio_File extends AsyncTask<String, String, String> {
        private String fileName;
        private String folder;


        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {

                URL url = new URL(f_url[0]);
                // This connection is used only to read the content length; the bytes come from the
                // separate stream opened by `url.openStream()`.
                URLConnection connection = url.openConnection();
                connection.connect();

                // The content length is -1 when the server does not send it; progress is then
                // skipped, while the download itself goes on.
                int lenghtOfFile = connection.getContentLength();

                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // The name is read from the static field when the task runs, so it matches the row
                // tapped most recently.
                fileName = Music_Save_Name + ".mp3";
                folder = Constant.OnlieAudioDownload.getAbsolutePath() + File.separator;
                //create directory if it is not present
                File directory = new File(folder);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File outputFile = new File(folder + fileName);
                // Refuses a server-supplied name that resolves outside the download folder, such
                // as one containing "../". The input is closed, the exception is thrown, and the
                // catch returns the error text.
                if (!isInsideFolder(directory, outputFile)) {
                    input.close();
                    throw new IOException("Invalid file name: " + fileName);
                }

                OutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // `total` is a long, so `total * 100` cannot overflow; for example 512,000
                        // of 1,024,000 bytes publishes "50".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return folder + fileName;
            } catch (Exception e) {
                e.printStackTrace();
                // This text is not a path to a file, so `isFile` in `onPostExecute` is false and
                // the user gets the failure toast.
                return "Something went wrong";
            }

        }

        /**
         * Runs on the UI thread with the number sent by `publishProgress`; `loadingDialog` exists
         * because `onPreExecute` ran first.
         */
        protected void onProgressUpdate(String... progress) {

            AppCompatTextView TV_diloagValue = loadingDialog.findViewById(R.id.TV_diloagValue);
            int progs = Integer.parseInt(progress[0]);
            String showText = progs + " %";
            TV_diloagValue.setText(showText);
        }

        @Override
        protected void onPostExecute(String path) {
            if (!new File(path).isFile()) {
                Constant.HideLoading(loadingDialog);
                Toast.makeText(OnlineMusic_Activity.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            Online_pos_old = DownOnline_pos_old;
            Constant.HideLoading(loadingDialog);
            pos_music_grid = -1;
            folder_pos_old = -1;
            resetdata();
            onclick(path, 1, 0);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = Constant.ShowLoading(OnlineMusic_Activity.this);
            AppCompatTextView TV_DialogMsg = loadingDialog.findViewById(R.id.TV_DialogMsg);
            TV_DialogMsg.setText("Downloading...");
        }
    }


    /**
     * Compares canonical paths, which resolve ".." and symlinks. The separator is appended so that
     * a sibling such as "/x/music2/a.mp3" does not count as inside "/x/music".
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    @Override
    public void onBackPressed() {
        MpPause();
        finish();
        super.onBackPressed();

    }

    /**
     * Used to poll for a rewarded ad that has not loaded yet when the user asks for one.
     */
    public Handler mHandler = new Handler();
    public Runnable mRunnable;

    /**
     * Polling waits `mAdStartSec` (500 ms) between checks and stops after `WAITING_TIME` (4000 ms)
     * in total. The counter drops 4000, 3500 and so on down to 0, so the fallback runs at the
     * eighth check, about 4 s after the first post. The counter is reset to 4000 afterwards.
     */
    public long WAITING_TIME = 4000;
    public long mAdStartSec = 500;
    public long mAdWaitSec = WAITING_TIME;

    /**
     * Fallback when no rewarded ad is ready. With no interstitial, or one that has not loaded, the
     * download starts at once; a loaded interstitial is shown and the download starts when it
     * closes.
     */
    public void ShowIntersAds() {
        if (Method.mInterstitial == null) {
            Log.w("INTER", "inter null ");
            new DownloadAudio_File().execute(Music_Audio_Url);
        } else {
            if (!Method.mInterstitial.isLoaded()) {
                Method.mInterstitial.loadAd(new AdRequest.Builder().build());
                new DownloadAudio_File().execute(Music_Audio_Url);
            } else {
                Method.mInterstitial.show();
                Method.LogW("INTER", "Show Admob Inters ");
            }

            // The close listener is set after `show()` is called, and it also asks for a new ad so
            // the next fallback has one ready.
            Method.mInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Method.LogE("INTER", "=========>ADMOB onAdClosed and Send Request");
                    Method.mInterstitial.loadAd(new AdRequest.Builder().build());
                    new DownloadAudio_File().execute(Music_Audio_Url);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    if (i == AdRequest.ERROR_CODE_NO_FILL) {
                        Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_NO_FILL");
                    } else if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                        Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_INTERNAL_ERROR");
                    } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                        Method.LogW("INTER", "ADMOB_ERROR_CODE_INVALID_REQUEST");
                    } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                        Method.LogW("INTER", "ADMOB_INTER_ERROR_CODE_NETWORK_ERROR");
                    } else {
                        Method.LogW("INTER", "ADMOB_onAdFailedToLoad:" + i);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
    }

    /**
     * Set in `onRewarded` and cleared on close, so a download starts only after a reward is earned
     * and the ad is closed.
     */
    boolean rewardGranted = false;

    /**
     * Gets the rewarded-ad instance and loads it with the unit id from `Splash_Activity.reward`,
     * or the string resource when that id is empty, then installs the listener that unlocks
     * downloads.
     */
    private void sendRewardRequest() {
        Method.LogE("RewardVideoAds", "sendRewardRequest() Call.....");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        Method.LogE("RewardVideoAds", "loadAdmobRewardedVideoAd() Call.....");
        if (!Splash_Activity.reward.equalsIgnoreCase("")) {
            rewardedVideoAd.loadAd(Splash_Activity.reward, new AdRequest.Builder().build());
            Log.e("reward","111");
        }else {
            rewardedVideoAd.loadAd(getString(R.string.RewardAd), new AdRequest.Builder().build());
            Log.e("rewaed","222");
        }

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdLoaded()");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdOpened() ELSE");
            }

            @Override
            public void onRewardedVideoStarted() {
                Method.LogE("RewardVideoAds", "onRewardedVideoStarted()");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdClosed()");
                Method.LogE("RewardVideoAds", "loadAdmobRewardedVideoAd() Call.....");
                if (!Splash_Activity.reward.equalsIgnoreCase("")){
                    rewardedVideoAd.loadAd(Splash_Activity.reward, new AdRequest.Builder().build());
                    Log.e("reward","111");
                }else {
                    rewardedVideoAd.loadAd(getString(R.string.RewardAd), new AdRequest.Builder().build());
                    Log.e("rewaed","222");
                }


                if (rewardGranted) {
                    rewardGranted = false;
                    new DownloadAudio_File().execute(Music_Audio_Url);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Method.LogE("RewardVideoAds", "onRewarded()");
                rewardGranted = true;

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Method.LogE("RewardVideoAds", "onRewardedVideoAdLeftApplication()");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                if (i == AdRequest.ERROR_CODE_NO_FILL) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_NO_FILL");
                } else if (i == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_INTERNAL_ERROR");
                } else if (i == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_INVALID_REQUEST");
                } else if (i == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    Method.LogE("RewardVideoAds", "REWARD_ERROR_CODE_NETWORK_ERROR");
                } else {
                    Method.LogE("RewardVideoAds", "onAdFailedToLoad:" + i);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                Method.LogE("RewardVideoAds", "onRewardedVideoCompleted()");

            }
        });
    }

    /**
     * Shows the rewarded ad at once if it has loaded. Otherwise a progress dialog that cannot be
     * cancelled blocks input while `mRunnable` polls every 500 ms, and falls back to
     * `ShowIntersAds` when the wait runs out.
     */
    public void ShowRewardAds() {
        Method.LogE("RewardVideoAds", "ShowAdmobRewardAds() Call.....");
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Ads...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

            mRunnable = new Runnable() {
                @Override
                public void run() {

                    // Once the ad is loaded, the wait counter is reset so the next call gets the
                    // full 4 s again.
                    if (rewardedVideoAd.isLoaded()) {
                        progressDialog.dismiss();
                        rewardedVideoAd.show();
                        mAdWaitSec = WAITING_TIME;
                    } else {
                        mAdWaitSec -= mAdStartSec;

                        // keep polling until the waiting time runs out, then fall back to an interstitial
                        if (mAdWaitSec > 0) {
                            mHandler.postDelayed(mRunnable, mAdStartSec);
                        } else {
                            progressDialog.dismiss();
                            ShowIntersAds();
                            mAdWaitSec = WAITING_TIME;

                        }
                    }

                }
            };

            mHandler.postDelayed(mRunnable, mAdStartSec);
        }
    }

    /**
     * Opens a fixed web page in a Custom Tab, leaving this screen and its player state unchanged.
     */
    @OnClick(R.id.Gf_round)
    public void clk_round_gf() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse("http://594.win.qureka.com/"));
    }
}
