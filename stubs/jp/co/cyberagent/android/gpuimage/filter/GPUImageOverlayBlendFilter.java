// Stand-in for GPUImage's GPUImageOverlayBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOverlayBlendFilter extends GPUImageFilter {
}
