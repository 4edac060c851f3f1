/*
 * Each FiltersGpuPic supplies a ready bitmap for display and the GPUImageFilter to report; the
 * adapter renders no previews itself. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.FiltersGpuPic;
import com.drabemex.lovevideomakerwithphotoanimation.R;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One row per filter showing its thumbnail; a tap hands that filter to the callback.
 */
public class FilterPicAdp extends RecyclerView.Adapter<FilterPicAdp.ViewHolder> {

    public interface ThumbnailCallback {
        void onFilterClick(GPUImageFilter filter);
    }

    /**
     * Read by both getItemCount and onClick, so its current size decides the rows.
     */
    private ArrayList<FiltersGpuPic> filterList;
    private ThumbnailCallback thumbnailCallback;

    public FilterPicAdp(ArrayList<FiltersGpuPic> filterList, ThumbnailCallback thumbnailCallback) {
        this.filterList = filterList;
        this.thumbnailCallback = thumbnailCallback;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @NonNull
    @Override
    public FilterPicAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_filter_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterPicAdp.ViewHolder holder, int position) {
        holder.filterImage.setImageBitmap(filterList.get(position).image);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView filterImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterImage = itemView.findViewById(R.id.Img_filterThumb);
            // The holder is its own listener, set once when it is created, so recycled rows need
            // no new click setup.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time, so a recycled holder reports its current row; a tap that gets
            // NO_POSITION, during a removal or a pending data change, is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // There is no null check here, so the callback given to the constructor must be
                // non-null.
                thumbnailCallback.onFilterClick(filterList.get(position).filter);
            }
        }
    }
}
