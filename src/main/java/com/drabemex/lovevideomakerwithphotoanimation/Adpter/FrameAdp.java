/*
 * Displays frame images loaded from app assets, one for each name in the array passed to the
 * constructor. Each bind calls Method.getImageFromAssetsFile to produce the bitmap. The adapter
 * sets no click listeners.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

public class FrameAdp extends RecyclerView.Adapter<FrameAdp.ViewHolder> {
    /**
     * Asset paths in display order; the array's length is the row count.
     */
    private String[] listFrame;
    private Context mcontext;

    public FrameAdp(String[] listItem, Context context) {
        this.listFrame = listItem;
        mcontext = context;
    }

    @Override
    public int getItemCount() {
        return listFrame.length;

    }

    @Override
    public void onBindViewHolder(@NonNull FrameAdp.ViewHolder holder, int position) {
        // The bitmap is loaded fresh on every bind and nothing is cached in this adapter, so
        // scrolling back to a row reads the asset again.
        Bitmap bitmap = Method.getImageFromAssetsFile(mcontext, listFrame[position]);
        holder.frameImage.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public FrameAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_fream_items, parent, false);
        return new ViewHolder(listItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameImage=itemView.findViewById(R.id.Img_frem_cust);
        }
    }
}
