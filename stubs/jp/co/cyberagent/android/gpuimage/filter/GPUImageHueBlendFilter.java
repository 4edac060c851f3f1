// Stand-in for GPUImage's GPUImageHueBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueBlendFilter extends GPUImageFilter {
}
