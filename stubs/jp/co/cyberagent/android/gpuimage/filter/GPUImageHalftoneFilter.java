// Stand-in for GPUImage's GPUImageHalftoneFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHalftoneFilter extends GPUImageFilter {
}
