// Stand-in for GPUImage's GPUImageDilationFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDilationFilter extends GPUImageFilter {
}
