// Stand-in for GPUImage's GPUImageSaturationBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationBlendFilter extends GPUImageFilter {
}
