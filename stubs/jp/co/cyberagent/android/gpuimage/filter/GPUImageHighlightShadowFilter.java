// Stand-in for GPUImage's GPUImageHighlightShadowFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
}
