// Stand-in for GPUImage's GPUImageSwirlFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSwirlFilter extends GPUImageFilter {
}
