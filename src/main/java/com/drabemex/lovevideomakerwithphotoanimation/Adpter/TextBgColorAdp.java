/*
 * Shows the given colour ints as tinted circle swatches built from the photo_addtxt_clrbg layout,
 * for picking a text background. The index of each swatch matches the index of its colour in the
 * array. The adapter sets no click listeners.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextBgColorAdp extends RecyclerView.Adapter<TextBgColorAdp.ViewHolder> {

    /**
     * Colour ints in display order. Their count is the swatch count, and index 0 is the one drawn
     * with the transparent-pattern image.
     */
    int[] colors;

    public TextBgColorAdp(int[] mcolors, Activity activity) {
        colors=mcolors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TextBgColorAdp.ViewHolder holder, int position) {
        // The colour is applied as a filter over the circle image. Position 0 gets the
        // transparent drawable, the others the plain disc.
        holder.colorImage.setColorFilter(colors[position]);
        // Both branches set the image on every bind because a recycled holder may last have shown
        // position 0.
        if (position==0){
            holder.colorImage.setImageResource(R.drawable.ic_img_transpernt);
        } else {
            holder.colorImage.setImageResource(R.color.clr_white);
        }
    }

    @NonNull
    @Override
    public TextBgColorAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem= LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_addtxt_clrbg,parent,false);
        return new TextBgColorAdp.ViewHolder(listitem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView colorImage;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Img_Textclr is the CircleImageView that takes both the image resource and the colour
            // filter.
            colorImage=itemView.findViewById(R.id.Img_Textclr);
        }
    }
}
