// Stand-in for GPUImage's GPUImageSmoothToonFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSmoothToonFilter extends GPUImageFilter {
}
