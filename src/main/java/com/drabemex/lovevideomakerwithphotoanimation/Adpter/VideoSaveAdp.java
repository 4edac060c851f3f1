/*
 * Rows come from the path list held by reference; onBindViewHolder shows the file's name and has
 * Glide load a frame from the path into the thumbnail. A row tap packs the current path into an
 * IntentData and passes it to Method.ShowAdMobIntersAds for ShareVideo_Activity. Delete only
 * reports the position, so removing the file and the list entry, and notifying the adapter, fall
 * to the listener.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabemex.lovevideomakerwithphotoanimation.Activity.ShareVideo_Activity;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved videos: a thumbnail and the file name per row. A tap on the row opens the share
 * screen on that video; the row's delete reports its position through sClickListener.
 */
public class VideoSaveAdp extends RecyclerView.Adapter<VideoSaveAdp.ViewHolder> {
    private Activity activity;
    private ArrayList<String> videoPaths;
    /**
     * Set through this public field or through the setter below; while it is null, delete taps do
     * nothing.
     */
    public setOnItemClickListener sClickListener;

    public VideoSaveAdp(Activity activity, ArrayList<String> videoPaths) {
        this.activity = activity;
        this.videoPaths = videoPaths;
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    public void setOnItemClickListener(setOnItemClickListener setOnItemClickListener) {
        this.sClickListener = setOnItemClickListener;
    }

    @NonNull
    @Override
    public VideoSaveAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_save_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSaveAdp.ViewHolder holder, int position) {
        String path = videoPaths.get(position);
        // getName keeps the last path segment, so /a/b/clip.mp4 gives clip.mp4.
        holder.nameText.setText(new File(path).getName());
        // Glide bound to the activity ties the load to that activity's lifecycle; the path string
        // is the source.
        Glide.with(activity).load(path).into(holder.thumbImage);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumbImage;
        AppCompatTextView nameText;
        AppCompatImageView deleteImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.Img_VideoThumb);
            nameText = itemView.findViewById(R.id.TV_VideoName);
            deleteImage = itemView.findViewById(R.id.Img_VideoDelete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION comes while the row is being removed or the data has changed
                    // without a new layout, and such taps are dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // dataBoln false: the share screen's back reopens My creations, so this one
                    // closes rather than staying under it.
                    IntentData data = new IntentData();
                    // The path is read at tap time, so it matches the row's current entry.
                    data.setDataStr(videoPaths.get(position));
                    data.setDataBoln(false);
                    Method.ShowAdMobIntersAds(activity, ShareVideo_Activity.class, true, data, true);
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A position is reported only when a listener is set and the position is
                    // valid.
                    if (sClickListener != null && position != RecyclerView.NO_POSITION) {
                        sClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Shares its lowercase name with the setter above, and the listener receives the adapter
     * position.
     */
    public interface setOnItemClickListener {
        void onItemClick(int position);
    }
}
