// Stand-in for GPUImage's GPUImageGammaFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGammaFilter extends GPUImageFilter {
}
