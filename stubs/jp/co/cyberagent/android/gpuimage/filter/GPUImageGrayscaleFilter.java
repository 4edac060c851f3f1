// Stand-in for GPUImage's GPUImageGrayscaleFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
