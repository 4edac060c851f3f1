/*
 * Shows one preview image for each overlay folder in effectPaths. Each preview is decoded from a
 * file in that folder whose name comes from the string resource theme_img_name. A tap on a preview
 * is passed by adapter position to the listener set through setOnItemClickListener, which has to
 * be set before the first tap.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import java.util.ArrayList;

public class EffectOverlyAdp extends RecyclerView.Adapter<EffectOverlyAdp.ViewHolder> {
    private ArrayList<String> effectPaths;
    private Context cont;
    public setOnItemClickListener sClickListener;

    public EffectOverlyAdp(ArrayList<String> effectPaths, Context mcont) {
        this.effectPaths = effectPaths;
        cont = mcont;
    }

    @Override
    public int getItemCount() {
        return effectPaths.size();
    }

    public void setOnItemClickListener(setOnItemClickListener setOnItemClickListener) {
        this.sClickListener = setOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EffectOverlyAdp.ViewHolder holder, int position) {
        // The path is built as folder + "/" + file name, so ".../effect1" becomes
        // ".../effect1/<theme_img_name>". Default options decode the full image on every bind. If
        // the file cannot be decoded, decodeFile returns null and the view shows no image.
        Bitmap bm = BitmapFactory.decodeFile(effectPaths.get(position) + "/" + cont.getResources().getString(R.string.theme_img_name), new BitmapFactory.Options());
        holder.overlyImage.setImageBitmap(bm);
    }

    @NonNull
    @Override
    public EffectOverlyAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_overly_effect, parent, false);
        return new EffectOverlyAdp.ViewHolder(listitem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView overlyImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            overlyImage = itemView.findViewById(R.id.Img_overlyCust);
            // The whole preview image is the tap target.
            overlyImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects the row's current place, so the index matches
            // effectPaths after any changes the adapter has been notified of.
            sClickListener.onItemClick(getAdapterPosition());
        }
    }

    public interface setOnItemClickListener {
        void onItemClick(int position);
    }
}
