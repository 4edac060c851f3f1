// Stand-in for GPUImage's GPUImageColorBlendFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageFilter {
}
