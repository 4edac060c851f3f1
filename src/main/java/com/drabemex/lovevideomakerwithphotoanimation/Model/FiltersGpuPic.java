package com.drabemex.lovevideomakerwithphotoanimation.Model;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A filter and its thumbnail (the photo with the filter applied).
 */
public class FiltersGpuPic {
    public Bitmap image;
    public GPUImageFilter filter;
}
