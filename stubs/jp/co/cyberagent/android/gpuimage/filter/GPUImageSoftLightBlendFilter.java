// Stand-in for GPUImage's GPUImageSoftLightBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageFilter {
}
