/*
 * Lets the user pick images from the device's media store, grouped by folder, and prepares them
 * for a later screen. On creation a background thread queries all external images, newest first,
 * and groups their paths into FolderImages entries in a static list. Three RecyclerView adapters
 * read the static lists imageFolderData and selectionData directly: the folder grid, the grid of
 * one folder's images and the horizontal strip of picks. Tapping an image adds it to the selection
 * in normal mode, or replaces the selection with it in edit mode, which is set by the launching
 * intent. After a format is chosen in a dialog, a worker thread converts and saves each selected
 * image and then opens the next activity.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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

/**
 * The screen has two view modes, the folder grid (RV_ImgFolder visible) and one folder's image
 * grid (RV_Images visible); back handling and GetFolderImages test RV_ImgFolder's visibility to
 * tell which one is showing.
 */
public class Gallary_Activity extends AppCompatActivity {
    @BindView(R.id.RV_ImgFolder)
    RecyclerView RV_ImgFolder;

    @BindView(R.id.RV_Images)
    RecyclerView RV_Images;

    @BindView(R.id.RV_SelectImg)
    RecyclerView RV_SelectImg;

    @BindView(R.id.LL_NoImages)
    LinearLayout LL_NoImages;

    @BindView(R.id.TV_Nodata)
    AppCompatTextView TV_Nodata;

    @BindView(R.id.TV_gallryTitle)
    AppCompatTextView TV_gallryTitle;

    @BindView(R.id.TV_CountSelectImg)
    AppCompatTextView TV_CountSelectImg;

    @BindView(R.id.LL_Buttom)
    LinearLayout LL_Buttom;

    /**
     * Folders found in the media store, each holding its own image list; SelectedImages entries
     * store indexes into this list and into each folder's image list, so their order must stay
     * fixed while selections exist.
     */
    private static ArrayList<FolderImages> imageFolderData = new ArrayList<>();
    /**
     * Picked images in pick order, which in normal mode can repeat one image; reset in onCreate,
     * and its size drives the count label and the 2 to 50 check.
     */
    private static ArrayList<SelectedImages> selectionData = new ArrayList<>();
    UserPicFolderAdp folderAdapter;
    UserSelectedPicAdp selectedAdapter;
    private Dialog mDialog;
    Dialog formatDialog;

    /**
     * Adapter for the folder now open; it stays null until a folder is first tapped.
     */
    UserPicAdp imageAdapter;
    /**
     * Set by the worker thread in GetFolderImages to say whether the current row's folder already
     * has an entry.
     */
    boolean folderFound;
    /**
     * Taken from the launching intent's IntentData flag; switches selection to a single image and
     * hides the bottom bar.
     */
    boolean editMode;

    /**
     * Runs after a format is chosen: on a new thread each selected file goes through
     * Method.getReadyBitmap, is saved with its list index by Method.SaveTempImages and is appended
     * to Application.mReadyImgBitmaps, so the saved index i and the position in that list match.
     * It then hides the loading dialog and moves to the next activity on the UI thread.
     */
    private void ImageProcessingAndSave() {
        // Cleared first so bitmaps from an earlier run do not sit before this run's images and
        // break the index match.
        Application.mReadyImgBitmaps.clear();
        mDialog = Constant.ShowLoading(this);
        AppCompatTextView loadingText = mDialog.findViewById(R.id.TV_DialogMsg);
        loadingText.setText("Processing...");
        new Thread(new Runnable() {
            @Override
            public void run() {

                Method.LogW("SaveTempImages", "********************START IMAGE PROCESSING********************************");
                // Order follows selectionData, so an image picked twice is processed and saved
                // twice.
                for (int i = 0; i < selectionData.size(); i++) {
                    String iFilePath = selectionData.get(i).getFilepath();
                    Bitmap iReadyBMP = Method.getReadyBitmap(iFilePath, false);
                    Method.SaveTempImages(iReadyBMP, i, false);
                    Application.mReadyImgBitmaps.add(iReadyBMP);
                }
                Method.LogW("SaveTempImages", "********************COMPLETE IMAGE PROCESSING********************************");

                Constant.HideLoading(mDialog);

                // Starting the next activity is posted to the UI thread because this code runs on
                // the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // In edit mode the editing screen gets an IntentData with int 0 and flag
                        // true; otherwise the drag screen gets a default IntentData.
                        if (editMode) {
                            IntentData nIntentData = new IntentData();
                            nIntentData.setDataInt(0);
                            nIntentData.setDataBoln(true);
                            Method.ShowAdMobIntersAds(Gallary_Activity.this, ImageEditing_Activity.class, true, nIntentData, false);
                        } else
                            Method.ShowAdMobIntersAds(Gallary_Activity.this, ImageDrage_Activity.class, true, new IntentData(), false);

                    }
                });

            }
        }).start();
    }

    // Click on Next button to open next screen
    @OnClick(R.id.BTN_nxt)
    public void clk_btnNxt() {
        method_next_screeen_move();
    }

    /**
     * Only 2 to 50 selected entries, inclusive, reach the format dialog; for example 1 entry or 51
     * entries show a toast and stop here.
     */
    private void method_next_screeen_move() {
        if (selectionData.size() < 2) {
            Toast.makeText(Gallary_Activity.this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectionData.size() > 50) {
            Toast.makeText(Gallary_Activity.this, "Max 50 Images", Toast.LENGTH_SHORT).show();
            return;
        }

        ShowFormatLoading();
    }

    /**
     * Shows the format dialog; its two images each store output size and effect number in
     * Application static fields and then start ImageProcessingAndSave. The edit-mode tap calls
     * this directly, without the 2 to 50 check.
     */
    private void ShowFormatLoading() {
        try {
            formatDialog = new Dialog(Gallary_Activity.this);
            formatDialog.setContentView(R.layout.dialog_format_select);
            formatDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor a tap outside closes the dialog, so the user must pick one of the
            // two formats.
            formatDialog.setCancelable(false);
            formatDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            formatDialog.setCanceledOnTouchOutside(false);
            formatDialog.show();

            ImageView instaImage = formatDialog.findViewById(R.id.Img_DInsta);
            ImageView whatsappImage = formatDialog.findViewById(R.id.Img_DWtsapp);

            instaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Square output, 800 by 800, with INSTA_WHTS true and EffectNo 1.
                    Application.NeHeight = 800;
                    Application.NeWidth = 800;
                    Application.INSTA_WHTS = true;
                    Application.EffectNo = 1;
                    formatDialog.dismiss();
                    ImageProcessingAndSave();
                }
            });
            whatsappImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Portrait output, 720 wide by 1280 high, with INSTA_WHTS false and EffectNo
                    // 2.
                    Application.NeHeight = 1280;
                    Application.NeWidth = 720;
                    Application.INSTA_WHTS = false;
                    Application.EffectNo = 2;
                    formatDialog.dismiss();
                    ImageProcessingAndSave();
                }
            });

            // A native ad view is inflated without a parent and passed to Method.showNativeAd
            // together with the dialog's ad frame and the adSpace text view.
            FrameLayout nativeAdLayout = formatDialog.findViewById(R.id.flNativeAd);
            LayoutInflater inflater = getLayoutInflater();
            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.custom_native_content_layout, null);
            AppCompatTextView NativeMsg = formatDialog.findViewById(R.id.adSpace);
            Method.showNativeAd(Gallary_Activity.this, NativeMsg, nativeAdLayout, adView);

        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and the user stays on this
            // screen.
            e.printStackTrace();
        }
    }

    // Back button: leave the screen or return to the folder list
    @OnClick(R.id.rlback)
    public void clk_gallryback() {
        // Same two-way choice as onBackPressed: at the folder level the screen is left, otherwise
        // the image grid is hidden and the folder grid shown again.
        if (RV_ImgFolder.getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else {
            try {
                TV_gallryTitle.setText("Image Gallery");
                RV_Images.setVisibility(View.GONE);
                RV_ImgFolder.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //retrive image with folder and arraylist
    public ArrayList<FolderImages> GetFolderImages() {

        // Scans only while the folder grid is showing; otherwise the current list is returned
        // untouched.
        if (RV_ImgFolder.getVisibility() == View.VISIBLE) {

            // A new list replaces the old one, and since the adapters read the static field
            // itself, they pick up the new list.
            imageFolderData.clear();
            imageFolderData = new ArrayList<FolderImages>();

            // The loading dialog is hidden by the UI-thread block after the folder adapter is set.
            mDialog = Constant.ShowLoading(Gallary_Activity.this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Every image starts unselected with count 0.
                    boolean isSelected = false;

                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

                    // DATA gives the file path and BUCKET_DISPLAY_NAME the folder; sorting by
                    // DATE_TAKEN descending puts each folder's newest image first, which the
                    // folder grid uses as its thumbnail.
                    Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                    int indexData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int indexFolder = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                    int folderIndex = 0;

                    while (cursor.moveToNext()) {
                        try {
                            String imagePath = cursor.getString(indexData);
                            // Images with no bucket name are grouped under the name "0".
                            String folderName = "0";
                            if (cursor.getString(indexFolder) != null) {
                                folderName = cursor.getString(indexFolder);
                            }

                            // Linear search by exact folder name; on a match folderIndex points at
                            // the existing entry, so with k folders each row costs up to k
                            // comparisons.
                            for (int i = 0; i < imageFolderData.size(); i++) {
                                if (imageFolderData.get(i).getFolderName().equals(folderName)) {
                                    folderFound = true;
                                    folderIndex = i;
                                    break;
                                } else {
                                    folderFound = false;
                                }

                            }
                            if (folderFound) {

                                // Existing folder: a new list is built from the old images plus
                                // this one and set back, so the image goes at the end and earlier
                                // image indexes stay put.
                                ArrayList<MultlipleImage> multlipleImages = new ArrayList<>();

                                MultlipleImage newImage = new MultlipleImage();
                                newImage.setImagePath(imagePath);
                                newImage.setSelected(isSelected);
                                newImage.setCount(0);

                                multlipleImages.addAll(imageFolderData.get(folderIndex).getMultlipleImages());
                                multlipleImages.add(newImage);
                                imageFolderData.get(folderIndex).setMultlipleImages(multlipleImages);


                            } else {
                                // New folder: a one-image list in a new FolderImages appended
                                // after the others, so folders appear in order of their newest
                                // image.
                                ArrayList<MultlipleImage> multlipleImages = new ArrayList<>();

                                MultlipleImage newImage = new MultlipleImage();
                                newImage.setImagePath(imagePath);
                                newImage.setSelected(isSelected);
                                newImage.setCount(0);

                                multlipleImages.add(newImage);
                                FolderImages folderImages = new FolderImages();
                                folderImages.setFolderName(folderName);
                                folderImages.setMultlipleImages(multlipleImages);
                                imageFolderData.add(folderImages);

                            }
                        } catch (Exception e) {
                            // A failing row is skipped and the scan goes on with the next one.
                            e.printStackTrace();
                        }
                    }
                    // Closed before the hand-off, as the UI block below does not read the cursor.
                    cursor.close();

                    // Views and adapters may only be touched on the main thread, so the grid setup
                    // is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            folderAdapter = new UserPicFolderAdp();
                            // Folders are shown three per row.
                            RV_ImgFolder.setLayoutManager(new GridLayoutManager(Gallary_Activity.this, 3));
                            TV_gallryTitle.setText("Image Gallery");

                            RV_ImgFolder.setAdapter(folderAdapter);

                            if (imageFolderData.size() > 0) {
                                LL_NoImages.setVisibility(View.VISIBLE);
                                TV_Nodata.setVisibility(View.GONE);
                            } else {
                                LL_NoImages.setVisibility(View.GONE);
                                TV_Nodata.setVisibility(View.VISIBLE);
                            }
                            Constant.HideLoading(mDialog);
                        }
                    });
                }
            }).start();
        }
        // Returned at once, while the worker thread may still be filling it, so the list can still
        // be empty here; onCreate does not use the return value.
        return imageFolderData;
    }


    /**
     * Binds each FolderImages to its first image, its name and its image count, and opens that
     * folder's image grid on tap.
     */
    class UserPicFolderAdp extends RecyclerView.Adapter<UserPicFolderAdp.ViewHolder> {

        @Override
        public int getItemCount() {
            return imageFolderData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Index 0 is the folder's newest image because rows were read newest first; every
            // folder has at least one image, as entries are created with one.
            Glide.with(getApplicationContext()).load(imageFolderData.get(position).getMultlipleImages().get(0).getImagePath()).into(holder.image);
            try {
                // File.getName keeps only the part after the last separator, so a plain bucket
                // name such as "Camera" shows as it is.
                File file = new File(imageFolderData.get(position).getFolderName());
                holder.nameText.setText(file.getName());
                holder.countText.setText("" + imageFolderData.get(position).getMultlipleImages().size());
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            RV_Images.setLayoutManager(new GridLayoutManager(Gallary_Activity.this, 3));
                            // A fresh UserPicAdp bound to this folder replaces the previous one,
                            // so imageAdapter refers to the folder just opened.
                            imageAdapter = new UserPicAdp(position);
                            RV_Images.setAdapter(imageAdapter);
                            RV_ImgFolder.setVisibility(View.GONE);
                            RV_Images.setVisibility(View.VISIBLE);
                            TV_gallryTitle.setText(file.getName());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_gallery_folder, parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            AppCompatImageView image;
            AppCompatTextView nameText, countText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.Img_Gfolder);
                nameText = itemView.findViewById(R.id.TV_GfolderNM);
                countText = itemView.findViewById(R.id.TV_GIMGCount);

            }
        }
    }


    /**
     * Shows one folder's images, fixed to folderIndex, with a selection icon per image and a tap
     * handler that adds to the selection.
     */
    class UserPicAdp extends RecyclerView.Adapter<UserPicAdp.ViewHolder> {

        int folderIndex;

        UserPicAdp(int folderIndex) {
            this.folderIndex = folderIndex;
        }

        /**
         * Read by the selection strip to decide whether a removal touched the folder now on
         * screen.
         */
        int getFolderIndex() {
            return folderIndex;
        }

        @Override
        public int getItemCount() {
            return imageFolderData.get(folderIndex).getMultlipleImages().size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {

                Glide.with(Gallary_Activity.this)
                        .load(imageFolderData.get(folderIndex)
                                .getMultlipleImages()
                                .get(position)
                                .getImagePath())
                        .into(holder.image);

                // Count 0 means not selected; any positive count, for example 2 after two taps,
                // shows the selected icon.
                if (imageFolderData
                        .get(folderIndex)
                        .getMultlipleImages()
                        .get(position).getCount() == 0) {

                    holder.selectIcon.setImageResource(R.drawable.ic_unselect_img);
                } else {

                    holder.selectIcon.setImageResource(R.drawable.ic_select_img);
                }

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Paths ending in ".gif" or ".GIF" are refused with a toast; the test
                            // is case-sensitive, so ".Gif" passes it.
                            if (imageFolderData
                                    .get(folderIndex)
                                    .getMultlipleImages()
                                    .get(position)
                                    .getImagePath()
                                    .endsWith(".gif")
                                    || imageFolderData
                                    .get(folderIndex)
                                    .getMultlipleImages()
                                    .get(position)
                                    .getImagePath()
                                    .endsWith(".GIF")) {
                                Toast.makeText(Gallary_Activity.this, "Please Select only Images", Toast.LENGTH_SHORT).show();
                            } else {
                                // Edit mode keeps exactly one image: the list is emptied, the
                                // tapped image added, and the format dialog opens at once without
                                // the Next button.
                                if (editMode) {
                                    selectionData.clear();
                                    selectionData.add(new SelectedImages(folderIndex, position, imageFolderData.get(folderIndex)
                                            .getMultlipleImages()
                                            .get(position).getImagePath()));
                                    ShowFormatLoading();

                                } else {

                                    // Normal mode adds on every tap, so tapping an image twice
                                    // raises its count to 2 and adds two entries; each entry keeps
                                    // the folder and file index needed to undo it.
                                    imageFolderData
                                            .get(folderIndex)
                                            .getMultlipleImages()
                                            .get(position)
                                            .countadd();
                                    selectionData.add(new SelectedImages(folderIndex, position, imageFolderData.get(folderIndex).getMultlipleImages().get(position).getImagePath()));

                                    TV_CountSelectImg.setText("" + selectionData.size());

                                    holder.selectIcon.setImageResource(R.drawable.ic_select_img);

                                    // Both adapters are redrawn so the strip shows the new entry
                                    // and the grid icons follow the counts.
                                    selectedAdapter.notifyDataSetChanged();
                                    imageAdapter.notifyDataSetChanged();
                                    RV_SelectImg.smoothScrollToPosition(selectionData.size());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_user_images, parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView image, selectIcon;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.Img_usrPic);
                selectIcon = itemView.findViewById(R.id.Img_SelectPic);
            }
        }
    }

    /**
     * Back from the folder grid opens Home_Activity and finishes this activity; back from an image
     * grid returns to the folder grid.
     */
    @Override
    public void onBackPressed() {
        if (RV_ImgFolder.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(this, Home_Activity.class);
            startActivity(intent);
            finish();
        } else {
            try {
                TV_gallryTitle.setText("Image Gallery");
                RV_Images.setVisibility(View.GONE);
                RV_ImgFolder.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Horizontal strip of picks, one cell per selectionData entry in pick order, each with a
     * remove button.
     */
    public class UserSelectedPicAdp extends RecyclerView.Adapter<UserSelectedPicAdp.ViewHolder> {

        @Override
        public int getItemCount() {
            return selectionData.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            try {
                Glide.with(Gallary_Activity.this)
                        .load(selectionData
                                .get(position)
                                .getFilepath())
                        .into(holder.image);

                holder.removeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Undo uses the stored folder and file indexes to lower that image's
                            // count; an image tapped twice drops from 2 to 1 and keeps its
                            // selected icon.
                            imageFolderData
                                    .get(selectionData
                                            .get(position)
                                            .getFolderIndex())
                                    .getMultlipleImages()
                                    .get(selectionData
                                            .get(position)
                                            .getFileIndex())
                                    .countremove();

                            // The image grid is redrawn only when it shows the folder the removed
                            // entry came from.
                            if (imageAdapter.getFolderIndex() == selectionData.get(position).getFolderIndex()) {
                                imageAdapter.notifyDataSetChanged();
                            }

                            // Removing shifts later entries down by one; notifyDataSetChanged
                            // rebinds every cell so each click handler takes its new position.
                            selectionData.remove(position);
                            TV_CountSelectImg.setText("" + selectionData.size());

                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_user_selected, parent, false));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView image;
            AppCompatImageView removeButton;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.Img_Selected);
                removeButton = itemView.findViewById(R.id.Img_RemovePic);
            }
        }
    }

    /**
     * Opens a fixed web page in a Custom Tab through the browser library.
     */
    @OnClick(R.id.RLGame)
    public void clk_round_gf() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse("http://594.win.qureka.com/"));

    }

    /**
     * Binds views, resets selectionData, reads the mode from the launching intent, starts the
     * folder scan and sets up the selection strip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallary_activity);
        ButterKnife.bind(this);

        Method.SetBannerAds(this);

        // selectionData is static, so it is reset here to drop picks left over from an earlier
        // visit.
        selectionData = new ArrayList<>();
        // The launching intent must carry an IntentData under "mIntentData"; its boolean flag
        // turns on edit mode.
        editMode = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isDataBoln();
        // Starts the background media scan; the returned list is not used here.
        GetFolderImages();

        // Edit mode hides the bottom bar, since there a single tap opens the format dialog without
        // Next.
        if (editMode)
            LL_Buttom.setVisibility(View.GONE);

        // The selection strip scrolls horizontally, newest pick at the end.
        RV_SelectImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new UserSelectedPicAdp();
        RV_SelectImg.setAdapter(selectedAdapter);
    }
}
