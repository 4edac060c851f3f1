/*
 * Shows sticker images read from app assets, one for each path in the array passed in. Each bind
 * decodes its asset through Method.getImageFromAssetsFile. The adapter sets no click listeners.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.drabemex.lovevideomakerwithphotoanimation.Util.Method;

public class StickersAdp extends RecyclerView.Adapter<StickersAdp.ViewHolder> {

    /**
     * Asset paths in display order; the array length is the number of stickers shown.
     */
    private String[] listItem;
    private Context context;

    public StickersAdp(String[] listItem, Context context) {
        this.listItem = listItem;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listItem.length;
    }

    @Override
    public void onBindViewHolder(@NonNull StickersAdp.ViewHolder holder, int position) {
        // Each bind decodes the asset again, and no bitmap is kept here, so a row that scrolls
        // back into view repeats the read.
        holder.stickerImage.setImageBitmap(Method.getImageFromAssetsFile(context, listItem[position]));
    }

    @NonNull
    @Override
    public StickersAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_stickers, parent, false);
        return new ViewHolder(listItem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView stickerImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.Img_stickerShow);
        }
    }
}
