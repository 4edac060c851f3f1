// Stand-in for GPUImage's GPUImageLuminanceThresholdFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLuminanceThresholdFilter extends GPUImageFilter {
}
