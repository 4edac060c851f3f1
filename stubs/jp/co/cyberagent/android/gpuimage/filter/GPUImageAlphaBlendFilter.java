// Stand-in for GPUImage's GPUImageAlphaBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAlphaBlendFilter extends GPUImageFilter {
}
