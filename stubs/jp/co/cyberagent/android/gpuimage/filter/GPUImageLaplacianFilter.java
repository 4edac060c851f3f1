// Stand-in for GPUImage's GPUImageLaplacianFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLaplacianFilter extends GPUImageFilter {
}
