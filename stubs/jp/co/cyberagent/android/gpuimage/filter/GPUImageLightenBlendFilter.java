// Stand-in for GPUImage's GPUImageLightenBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageFilter {
}
