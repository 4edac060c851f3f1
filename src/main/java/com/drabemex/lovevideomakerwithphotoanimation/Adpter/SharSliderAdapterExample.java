/*
 * Feeds an auto image slider with drawable resource ids and loads each one through Glide with
 * fitCenter into the slide's image view. Every slide, whatever its image, opens the same fixed web
 * address in a Custom Tab when tapped.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Adpter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;

import com.drabemex.lovevideomakerwithphotoanimation.R;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SharSliderAdapterExample extends SliderViewAdapter<SharSliderAdapterExample.SliderAdapterVH> {

    /**
     * Resource ids of the slide images; the array length is the slide count.
     */
    private int[] mSliderItems;
    private Context context;

    public SharSliderAdapterExample(Context cont, int[] sliderDataArrayList) {
        this.mSliderItems = sliderDataArrayList;
        this.context = cont;
    }

    @Override
    public int getCount() {
        return mSliderItems.length;
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio.
        // SliderAdapterExample loads the same kind of items without a transform.
        Glide.with(viewHolder.rootView)
                .load(mSliderItems[position]).fitCenter().into(viewHolder.sliderImage);
        // The listener does not use position, so every slide leads to the same page.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse("http://594.win.qureka.com/"));

            }
        });
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // The item is inflated with a null parent, so the inflater does not apply layout params
        // from the item's root element.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_shareslider_layout_item, null);
        return new SliderAdapterVH(itemView);
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View rootView;
        AppCompatImageView sliderImage;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            sliderImage = itemView.findViewById(R.id.iv_auto_image_slider);
            this.rootView = itemView;
        }
    }
}
