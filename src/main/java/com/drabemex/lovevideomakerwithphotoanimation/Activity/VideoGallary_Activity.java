/*
 * Shows the device's videos grouped by folder and lets the user pick one video to pass to the
 * editor. fn_imagespath queries MediaStore on a worker thread and fills the static VideoFolderData
 * list. It then attaches UserVideoFolderAdp to the folder grid on the UI thread. Tapping a folder
 * thumbnail swaps to RV_Images, backed by a UserVideoAdp for that folder's index, and tapping a
 * video stores it as the sole entry of selectedImages and opens the format dialog from
 * ShowFormatLoading. Which of the two RecyclerViews is visible is the screen's navigation state,
 * read by both back handlers.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Model.FolderImages;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.Model.MultlipleImage;
import com.drabemex.lovevideomakerwithphotoanimation.Model.SelectedImages;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;

public class VideoGallary_Activity extends AppCompatActivity
{
    @BindView(R.id.TV_gallryTitle)
    AppCompatTextView TV_gallryTitle;
    @BindView(R.id.RV_ImgFolder)
    RecyclerView RV_ImgFolder;
    @BindView(R.id.RV_Images)
    RecyclerView RV_Images;
    @BindView(R.id.TV_Nodata)
    AppCompatTextView TV_Nodata;
    @BindView(R.id.LL_Buttom)
    LinearLayout LL_Buttom;
    /**
     * Static folder list built by fn_imagespath; both adapters read it directly, so folder and
     * video positions are indexes into this list.
     */
    public static ArrayList<FolderImages> VideoFolderData = new ArrayList<>();
    /**
     * Holds at most one entry: a video tap clears it before adding, and ShowFormatLoading reads
     * element 0.
     */
    static ArrayList<SelectedImages> selectedImages = new ArrayList<>();
    /**
     * Scratch flag for the folder lookup in the scan loop, written from the worker thread.
     */
    boolean folderFound;
    UserVideoFolderAdp folderAdapter;
    UserVideoAdp imageAdapter;
    /**
     * loadingDialog covers the media scan; formatDialog is the output-format chooser opened after
     * a video tap.
     */
    Dialog loadingDialog,formatDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallary_activity);
        ButterKnife.bind(this);
        // The list is static and outlives earlier instances, so each new screen starts with an
        // empty selection.
        selectedImages = new ArrayList<>();
        LL_Buttom.setVisibility(View.GONE);
        // Starts the asynchronous scan; the returned list is not used here.
        fn_imagespath();
    }
    @OnClick(R.id.Img_gallryback)
    public void clk_gallryback()
    {
        // On the folder grid, back leaves the screen through onBackPressed; inside a folder's
        // video grid, it returns to the folder grid and restores the title.
        if (RV_ImgFolder.getVisibility() == View.VISIBLE)
        {
            onBackPressed();
        }
        else
        {
            try
            {
                TV_gallryTitle.setText("Video Gallery");
                RV_Images.setVisibility(View.GONE);
                RV_ImgFolder.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    @OnClick(R.id.round_gf)
    public void clk_round_gf()
    {
        // Opens a fixed web page in a Custom Tab over this activity.
        new CustomTabsIntent.Builder()
                .build()
                .launchUrl(VideoGallary_Activity.this,
                        Uri.parse("http://594.win.qureka.com/"));
    }
    /**
     * Starts a scan only when the folder grid is visible. It returns the VideoFolderData reference
     * at once, before the worker has filled it, so a caller sees an empty or partly built list.
     * The loading dialog is dismissed only by the UI-thread step that runs after the scan.
     */
    public ArrayList<FolderImages> fn_imagespath()
    {
        loadingDialog = Constant.ShowLoading(VideoGallary_Activity.this);
        if (RV_ImgFolder.getVisibility() == View.VISIBLE)
        {
            // The old folders are dropped and a new list is assigned; the worker appends to this
            // new list.
            VideoFolderData.clear();
            VideoFolderData = new ArrayList<>();
            // Groups the device's videos by folder, newest first
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    Uri uri;
                    Cursor cursor;
                    int column_index_data, column_index_folder_name;

                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                    // Only the file path and the bucket display name are read from each row.
                    String[] projection = {MediaStore.MediaColumns.DATA,
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

                    // Rows arrive newest first, so element 0 of each folder is its most recent
                    // video, which the folder grid uses as the thumbnail.
                    final String orderBy = MediaStore.Video.Media.DATE_TAKEN + " DESC";
                    cursor = getApplicationContext().getContentResolver().query
                            (uri, projection, null, null, orderBy);
                    column_index_data = cursor.getColumnIndexOrThrow
                            (MediaStore.MediaColumns.DATA);
                    column_index_folder_name = cursor.getColumnIndexOrThrow
                            (MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    // Carries the position of the matched folder from the search loop to the
                    // append branch.
                    int index = 0;
                    while (cursor.moveToNext())
                    {
                        try
                        {
                            String pathOfImage = cursor.getString(column_index_data);
                            // Videos without a bucket name are grouped under the folder name "0".
                            String nameOffolder = "0";
                            if (cursor.getString(column_index_folder_name) == null)
                            {
                                nameOffolder = "0";
                            }
                            else
                            {
                                nameOffolder = cursor.getString(column_index_folder_name);
                            }
                            // Linear search by exact folder name; the flag is rewritten on every
                            // pass until a match breaks the loop.
                            for (int i = 0; i < VideoFolderData.size(); i++)
                            {
                                if (VideoFolderData.get(i).getFolderName().equals(nameOffolder))
                                {
                                    folderFound = true;
                                    index = i;
                                    break;
                                }
                                else
                                {
                                    folderFound = false;
                                }
                            }
                            // Example: rows A in X, B in Y, C in X. A creates folder X at index 0,
                            // B creates Y at index 1, and C matches index 0, so X becomes [A, C].
                            if (folderFound)
                            {
                                // Builds a new list from the folder's current videos plus the new
                                // one and sets it back, so each append copies that folder's list.
                                ArrayList<MultlipleImage> multlipleImages = new ArrayList<>();
                                MultlipleImage newVideo = new MultlipleImage();
                                newVideo.setImagePath(pathOfImage);
                                // Every loaded video starts unselected with count 0, which the
                                // video grid shows as the unselected icon.
                                newVideo.setSelected(false);
                                newVideo.setCount(0);
                                multlipleImages.addAll(VideoFolderData.get(index).getMultlipleImages());
                                multlipleImages.add(newVideo);
                                VideoFolderData.get(index).setMultlipleImages(multlipleImages);
                            }
                            else
                            {
                                ArrayList<MultlipleImage> multlipleImages = new ArrayList<>();
                                MultlipleImage newVideo = new MultlipleImage();
                                newVideo.setImagePath(pathOfImage);
                                newVideo.setSelected(false);
                                newVideo.setCount(0);
                                multlipleImages.add(newVideo);
                                FolderImages folderImages = new FolderImages();
                                folderImages.setFolderName(nameOffolder);
                                folderImages.setMultlipleImages(multlipleImages);
                                VideoFolderData.add(folderImages);
                            }
                        }
                        catch (Exception e)
                        {
                            // A row that throws is only logged and skipped; the scan goes on with
                            // the next row.
                            e.printStackTrace();
                        }
                    }
                    // The cursor is closed before the UI is touched.
                    cursor.close();
                    // Views may only be touched on the UI thread, and the adapter is created only
                    // after the list is complete.
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            folderAdapter = new UserVideoFolderAdp();
                            // Three-column grid of folder cells.
                            RV_ImgFolder.setLayoutManager(new GridLayoutManager
                                    (VideoGallary_Activity.this, 3));
                            TV_gallryTitle.setText("Video Gallery");
                            RV_ImgFolder.setAdapter(folderAdapter);
                            Constant.HideLoading(loadingDialog);
                        }
                    });
                }
            });
            thread.start();
        }
        return VideoFolderData;
    }
    @Override
    public void onBackPressed()
    {
        // On the folder grid, back returns to Home_Activity and finishes this screen; otherwise it
        // goes from a folder's videos back to the folder grid.
        if (RV_ImgFolder.getVisibility() == View.VISIBLE)
        {
            startActivity(new Intent(VideoGallary_Activity.this,
                    Home_Activity.class));
            finish();
        }
        else
        {
            try
            {
                TV_gallryTitle.setText("Video Gallery");
                RV_Images.setVisibility(View.GONE);
                RV_ImgFolder.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * One cell per folder in VideoFolderData, showing its newest video, its name and its video
     * count.
     */
    class UserVideoFolderAdp extends RecyclerView.Adapter<UserVideoFolderAdp.ViewHolder>
    {
        @NonNull
        @Override
        public UserVideoFolderAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.photo_gallery_folder, parent, false);
            return new UserVideoFolderAdp.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final UserVideoFolderAdp.ViewHolder holder,
                                     @SuppressLint("RecyclerView") final int position)
        {
            // Glide loads the first video's path as the folder thumbnail; a folder always has at
            // least one video because it is only created when a video is added.
            Glide.with(getApplicationContext()).load
                    (VideoFolderData.get(position).getMultlipleImages().get(0).getImagePath()).into(holder.folderImageView);
            try
            {
                // Wrapping the bucket name in File makes getName return its last path segment; a
                // plain name such as "0" is unchanged.
                final File folder = new File(VideoFolderData.get(position).getFolderName());
                holder.folderNameView.setText(folder.getName());
                holder.imageCountView.setText(VideoFolderData.get(position).getMultlipleImages().size() + "");
                // Builds a new UserVideoAdp fixed to this folder's position, swaps the grids and
                // shows the folder name as the title.
                holder.folderImageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            RV_Images.setLayoutManager(new GridLayoutManager(VideoGallary_Activity.this, 3));
                            imageAdapter = new UserVideoAdp(position);
                            RV_Images.setAdapter(imageAdapter);
                            RV_ImgFolder.setVisibility(View.GONE);
                            RV_Images.setVisibility(View.VISIBLE);
                            TV_gallryTitle.setText(folder.getName());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            return VideoFolderData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            AppCompatImageView folderImageView;
            AppCompatTextView folderNameView, imageCountView;

            public ViewHolder(@NonNull View itemView)
            {
                super(itemView);
                folderImageView = itemView.findViewById(R.id.Img_Gfolder);
                folderNameView = itemView.findViewById(R.id.TV_GfolderNM);
                imageCountView = itemView.findViewById(R.id.TV_GIMGCount);
            }
        }
    }
    /**
     * Grid of the videos in one folder, chosen by folderIndex when the adapter is built.
     */
    class UserVideoAdp extends RecyclerView.Adapter<UserVideoAdp.ViewHolder>
    {
        int folderIndex;
        UserVideoAdp(int folderIndex)
        {
            this.folderIndex = folderIndex;
        }
        @NonNull
        @Override
        public UserVideoAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                          int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.photo_user_images, parent, false);
            return new UserVideoAdp.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final UserVideoAdp.ViewHolder holder,
                                     @SuppressLint("RecyclerView") final int position)
        {
            try
            {
                Glide.with(VideoGallary_Activity.this).load(VideoFolderData.
                        get(folderIndex).getMultlipleImages().get(position).getImagePath()).into(holder.imageView);

                // A count of 0 shows the unselected icon; any other count shows the selected icon.
                if (VideoFolderData.get(folderIndex).getMultlipleImages().get(position).getCount() == 0)
                {
                    holder.selectImageView.setImageResource(R.drawable.ic_unselect_img);
                }
                else
                {
                    holder.selectImageView.setImageResource(R.drawable.ic_select_img);
                }
                holder.imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            // A path ending in lowercase ".gif" gets a toast and no selection;
                            // every other path goes on to the format dialog.
                            if (VideoFolderData.get(folderIndex).getMultlipleImages().get(position).getImagePath().endsWith(".gif") && !VideoFolderData.get(folderIndex).getMultlipleImages().get(position).getImagePath().endsWith(".GIF"))
                            {
                                Toast.makeText(VideoGallary_Activity.this, "Please Select only Video", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // Replaces any earlier pick, so only one video is ever carried
                                // forward.
                                selectedImages.clear();
                                selectedImages.add(new SelectedImages
                                        (folderIndex, position, VideoFolderData.get
                                                (folderIndex).getMultlipleImages().get
                                                (position).getImagePath()));
                                // Must run after the selection is stored, because the dialog reads
                                // selectedImages at index 0.
                                ShowFormatLoading();
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // The video count of the folder chosen for this adapter.
            return VideoFolderData.get(folderIndex).getMultlipleImages().size();
        }

        class ViewHolder extends RecyclerView.ViewHolder
        {
            AppCompatImageView imageView, selectImageView;

            ViewHolder(View itemView)
            {
                super(itemView);
                imageView = itemView.findViewById(R.id.Img_usrPic);
                selectImageView = itemView.findViewById(R.id.Img_SelectPic);
            }
        }
    }
    /**
     * Shows a dialog that cannot be cancelled, offering two output formats. Each choice sets the
     * shared Application output fields, dismisses the dialog and opens VideoEdit_Activity through
     * Method.ShowAdMobIntersAds with the chosen video's path. A native ad is loaded into the
     * dialog's ad slot.
     */
    private void ShowFormatLoading()
    {
        try
        {
            formatDialog = new Dialog(VideoGallary_Activity.this);
            formatDialog.setContentView(R.layout.dialog_format_select);
            formatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            formatDialog.setCancelable(false);
            formatDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            formatDialog.setCanceledOnTouchOutside(false);
            formatDialog.show();

            AppCompatImageView Img_DInsta = formatDialog.findViewById(R.id.Img_DInsta);
            AppCompatImageView Img_DWtsapp = formatDialog.findViewById(R.id.Img_DWtsapp);
            // The absolute path of the single selected video is put in one IntentData, which both
            // format buttons pass on.
            File f = new File(selectedImages.get(0).getFilepath());
            IntentData data = new IntentData();
            data.setDataStr(f.getAbsolutePath());
            Img_DInsta.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Square format: 800 by 800, INSTA_WHTS true and EffectNo 1.
                    Application.NeHeight = 800;
                    Application.NeWidth = 800;
                    Application.INSTA_WHTS = true;
                    Application.EffectNo = 1;
                    formatDialog.dismiss();
                    Method.ShowAdMobIntersAds(VideoGallary_Activity.this,VideoEdit_Activity.class,true,data,false);
                }
            });
            Img_DWtsapp.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Portrait format: 720 wide by 1280 high, INSTA_WHTS false and EffectNo 2.
                    Application.NeHeight = 1280;
                    Application.NeWidth = 720;
                    Application.INSTA_WHTS = false;
                    Application.EffectNo = 2;
                    formatDialog.dismiss();
                    Method.ShowAdMobIntersAds(VideoGallary_Activity.this,VideoEdit_Activity.class,true,data,false);
                }
            });
            // Inflates the custom native-ad layout and hands it to Method.showNativeAd, together
            // with the dialog's container and its adSpace text view.
            FrameLayout nativeAd = formatDialog.findViewById(R.id.flNativeAd);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.custom_native_content_layout,null);
            AppCompatTextView txt_addSPACE = formatDialog.findViewById(R.id.adSpace);
            Method.showNativeAd(VideoGallary_Activity.this,txt_addSPACE,nativeAd,adView);
        }
        catch (Exception e)
        {
            // Any failure, such as a missing dialog view or an empty selection, is only logged,
            // and the dialog may already be visible.
            e.printStackTrace();
        }
    }
}
