/*
 * Shows each colour int in the given array as a swatch: the circle image from photo_addtxt_clrbg,
 * tinted by a colour filter. Unlike TextBgColorAdp, every position uses the layout's own image and
 * there is no special first entry. The adapter sets no click listeners.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TextColorAdp extends RecyclerView.Adapter<TextColorAdp.ViewHolder> {

    /**
     * Colour ints in display order; the array length sets the swatch count.
     */
    int[] colors;

    public TextColorAdp(int[] mcolors, Context context) {
        colors = mcolors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TextColorAdp.ViewHolder holder, int position) {
        // With a plain colour int, setColorFilter tints with SRC_ATOP, so the circle keeps its
        // shape and its pixels take on the colour.
        holder.colorImage.setColorFilter(colors[position]);
    }

    @NonNull
    @Override
    public TextColorAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_addtxt_clrbg, parent, false);
        return new TextColorAdp.ViewHolder(listitem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView colorImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.Img_Textclr);
        }
    }
}
