// Stand-in for GPUImage's GPUImageRGBDilationFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageRGBDilationFilter extends GPUImageFilter {
}
