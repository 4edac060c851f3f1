/*
 * Shows the bitmaps in the shared list Application.mReadyImgBitmaps as a numbered list that can be
 * reordered by dragging. As an ItemMoveCallback.ItemTouchHelperContract it receives drag events.
 * onRowSelected greys out the dragged row, onRowMoved reorders the shared list itself, and
 * onRowClear redraws every row so the numbers follow the new order. Because the list is shared,
 * other code reading it sees the new order at once. Each row's edit icon sends that row's index
 * toward ImageEditing_Activity through Method.ShowAdMobIntersAds.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Activity.ImageEditing_Activity;
import com.drabemex.lovevideomakerwithphotoanimation.Model.IntentData;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Application;
import com.drabemex.lovevideomakerwithphotoanimation.Util.ItemMoveCallback;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;

public class DragImageAdp extends RecyclerView.Adapter<DragImageAdp.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
    private Activity mContext;

    public DragImageAdp(Activity context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared bitmap list, so the adapter has no copy of
        // its own to keep in step.
        return Application.mReadyImgBitmaps.size();
    }

    @Override
    public void onRowClear(ViewHolder myViewHolder) {
        // A full refresh rebinds every row, so the 1-based labels and the indexes captured by the
        // edit listeners match the order left by the drag.
        notifyDataSetChanged();
        myViewHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onRowMoved(int from, int to) {
        // Moving one step at a time shifts every item between the two positions instead of
        // exchanging only the two ends. Example: moving from 0 to 3 on [A,B,C,D] swaps (0,1),
        // (1,2) and (2,3), giving [B,C,D,A]; a single swap would give [D,B,C,A].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(Application.mReadyImgBitmaps, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(Application.mReadyImgBitmaps, i, i - 1);
            }
        }
        // Only the move is announced here, so the row labels stay stale until onRowClear rebinds
        // everything.
        notifyItemMoved(from, to);
    }

    @Override
    public void onRowSelected(ViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Bitmap bitmap = Application.mReadyImgBitmaps.get(position);
        // Disk and memory caching are both turned off, so Glide keeps no cached copy of these
        // in-memory bitmaps.
        Glide.with(mContext).load(bitmap).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.Img_Swipe);
        // Labels are 1-based, so position 0 shows "1".
        holder.TV_SwipeNum.setText(String.valueOf(position + 1));
        holder.Img_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentData data = new IntentData();
                // The row index travels in IntentData's int slot and the boolean slot is set to
                // false, then both are handed to Method.ShowAdMobIntersAds along with the editor
                // activity class.
                data.setDataInt(position);
                data.setDataBoln(false);
                Method.ShowAdMobIntersAds(mContext, ImageEditing_Activity.class, true, data, false);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_drag_images, parent, false);
        return new ViewHolder(listitem);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView TV_SwipeNum;
        private AppCompatImageView Img_Swipe;
        private AppCompatImageView Img_Edit;
        View rowView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rowView = itemView;
            TV_SwipeNum = itemView.findViewById(R.id.TV_SwipeNum);
            Img_Swipe = itemView.findViewById(R.id.Img_Swipe);
            Img_Edit = itemView.findViewById(R.id.Img_Edit);
        }

    }
}
