/*
 * Lists every file in the MyCreation folder as a two-column grid, newest first, and deletes a file
 * when its row is clicked. onCreate binds the views, sets up the grid and then calls
 * GetCreateVieo, which either fills the adapter or shows the empty-state text. The click listener
 * and the adapter both work from the same `paths` list by position, so removals must happen in
 * step. Back navigation always starts Home_Activity and finishes this screen.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabemex.lovevideomakerwithphotoanimation.Adpter.VideoSaveAdp;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideoCreation_Activity extends AppCompatActivity {

    @BindView(R.id.RV_Mycreation)
    RecyclerView RV_Mycreation;
    @BindView(R.id.TV_NoVideo)
    AppCompatTextView TV_NoVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_creation_activity);
        // Binding must follow setContentView so that RV_Mycreation and TV_NoVideo can be found in
        // the inflated layout.
        ButterKnife.bind(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(VideoCreation_Activity.this, 2);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // re-measuring when rows are removed.
        RV_Mycreation.setHasFixedSize(true);
        RV_Mycreation.setLayoutManager(gridLayoutManager);
        Method.SetBannerAds(this);
        GetCreateVieo();
    }

    private void GetCreateVieo() {
        // If either folder is missing, the empty-state text is shown instead of the list.
        if (Constant.DCIMFolder.exists() && Constant.MyCreation.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, hence the
            // null check below.
            File[] files = Constant.MyCreation.listFiles();
            if (files != null && files.length > 0) {
                // Sorts newest first: a file modified at time 200 comes before one modified at
                // time 100.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                ArrayList<String> videoPaths = new ArrayList<>();
                for (File file : files) {
                    videoPaths.add(file.getAbsolutePath());
                }
                ArrayList<String> paths = new ArrayList<>();
                paths.addAll(videoPaths);
                final VideoSaveAdp adapter = new VideoSaveAdp(VideoCreation_Activity.this, paths);
                RV_Mycreation.setAdapter(adapter);

                // Clicking an item deletes its video file and removes it from the list
                adapter.setOnItemClickListener(new VideoSaveAdp.setOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The adapter position is used directly as the index into `paths`. For
                        // example, deleting position 1 of 3 leaves two entries, and the row that
                        // was at index 2 moves to index 1.
                        String path = paths.get(position);
                        Uri uri = Uri.fromFile(new File(path));
                        File file = new File(uri.getPath());
                        // The row is removed only when the file existed and its deletion
                        // succeeded, so a failed delete leaves the list unchanged.
                        if (file.exists() && file.delete()) {
                            paths.remove(position);
                            adapter.notifyItemRemoved(position);
                            RV_Mycreation.smoothScrollToPosition(position);
                            // After the last video is removed, the grid is hidden and the
                            // empty-state text appears.
                            if (paths.size() > 0) {
                                TV_NoVideo.setVisibility(View.GONE);
                                RV_Mycreation.setVisibility(View.VISIBLE);
                            } else {
                                TV_NoVideo.setVisibility(View.VISIBLE);
                                RV_Mycreation.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                TV_NoVideo.setVisibility(View.GONE);
                RV_Mycreation.setVisibility(View.VISIBLE);
            } else {
                TV_NoVideo.setVisibility(View.VISIBLE);
                RV_Mycreation.setVisibility(View.GONE);
            }
        } else {
            TV_NoVideo.setVisibility(View.VISIBLE);
            RV_Mycreation.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.Img_Mycreaback)
    public void Clk_Img_Mycreaback(){
        // The back icon goes through onBackPressed, so both routes behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always opens Home_Activity and closes this screen, instead of returning to whatever
        // screen was below it.
        startActivity(new Intent(VideoCreation_Activity.this,Home_Activity.class));
        finish();
    }
}
