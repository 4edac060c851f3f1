// Stand-in for GPUImage's GPUImagePosterizeFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImagePosterizeFilter extends GPUImageFilter {
}
