/*
 * Lists the drawable resources in Constant.IMAGE as a single-choice list and marks one row with a
 * select icon. The chosen index is kept in the public field selctpos. setSelected stores a new
 * index and redraws every row, and onBindViewHolder compares each row's position against that
 * index to show or hide the icon.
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
import com.drabemex.lovevideomakerwithphotoanimation.Util.Constant;

public class D3EffectAdp extends RecyclerView.Adapter<D3EffectAdp.ViewHolder> {

    private Context cont;
    /**
     * Index of the highlighted row. It starts at 0, so the first effect shows as selected before
     * any tap. An index outside 0..length-1 leaves no row marked.
     */
    public int selctpos = 0;

    public D3EffectAdp(Context mcont) {
        cont = mcont;
    }

    @Override
    public int getItemCount() {
        return Constant.IMAGE.length;
    }

    /**
     * Rebinds every row, not just the old and new ones, so the icon ends up only on the new index.
     */
    public void setSelected(int pos) {
        try {
            selctpos = pos;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull D3EffectAdp.ViewHolder holder, int position) {
        holder.effectImage.setImageResource(Constant.IMAGE[position]);
        // Visibility is set both ways because a recycled holder keeps the icon state of the row it
        // last showed.
        if (selctpos == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public D3EffectAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_effect_3d, parent, false);
        return new D3EffectAdp.ViewHolder(listitem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView effectImage, selectIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            effectImage = itemView.findViewById(R.id.Img_3dEffect);
            selectIcon = itemView.findViewById(R.id.Img_select3d);
        }
    }
}
