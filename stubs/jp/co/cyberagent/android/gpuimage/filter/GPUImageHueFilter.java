// Stand-in for GPUImage's GPUImageHueFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
}
