/*
 * Shows a list of DownloadEffect entries, each drawn as a Glide-loaded thumbnail with a download
 * button. The adapter keeps the list it was given and reads from it on each bind, so changes to
 * that list appear only after the owner notifies the adapter. A tap on the button goes to the
 * listener set through setOnItemClickListener, which receives the row's adapter position. That
 * listener has to be set before any button is pressed.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabemex.lovevideomakerwithphotoanimation.Model.DownloadEffect;
import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DownloadEffectAdp extends RecyclerView.Adapter<DownloadEffectAdp.ViewHolder> {
    private Context context;
    /**
     * Callback for the download button. It stays null until setOnItemClickListener is called.
     */
    public setOnItemClickListener sClickListener;
    private ArrayList<DownloadEffect> moreEffectMDS;

    public DownloadEffectAdp(ArrayList<DownloadEffect> mMoreEffectMDS, Context mcont) {
        this.moreEffectMDS = mMoreEffectMDS;
        context = mcont;
    }

    @Override
    public int getItemCount() {
        return moreEffectMDS.size();
    }

    public void setOnItemClickListener(setOnItemClickListener setOnItemClickListener) {
        this.sClickListener = setOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadEffectAdp.ViewHolder holder, int position) {
        DownloadEffect moreEffectMD = moreEffectMDS.get(position);
        // The value from getEffectThumb is passed straight to Glide, which loads it asynchronously
        // into the row's thumbnail.
        Glide.with(context).load(moreEffectMD.getEffectThumb()).into(holder.thumbImage);
    }


    @NonNull
    @Override
    public DownloadEffectAdp.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_download_effect_more, parent, false);
        return new ViewHolder(listitem);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView thumbImage;
        AppCompatButton downloadButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.Img_MoreThumb);
            downloadButton = itemView.findViewById(R.id.BTN_EffectDown);
            // Only the button gets the click listener; tapping the thumbnail does nothing.
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the adapter. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed or rebound.
            sClickListener.onItemClick(getAdapterPosition());
        }
    }

    public interface setOnItemClickListener {
        void onItemClick(int position);
    }
}
