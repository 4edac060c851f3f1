// Stand-in for GPUImage's GPUImageFalseColorFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFalseColorFilter extends GPUImageFilter {
}
