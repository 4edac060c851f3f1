// Stand-in for GPUImage's GPUImageThresholdEdgeDetectionFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageThresholdEdgeDetectionFilter extends GPUImageFilter {
}
