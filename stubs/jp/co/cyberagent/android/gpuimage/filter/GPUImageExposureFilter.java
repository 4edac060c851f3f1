// Stand-in for GPUImage's GPUImageExposureFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExposureFilter extends GPUImageFilter {
}
