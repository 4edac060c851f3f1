// Stand-in for GPUImage's GPUImageSobelEdgeDetectionFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSobelEdgeDetectionFilter extends GPUImageFilter {
}
