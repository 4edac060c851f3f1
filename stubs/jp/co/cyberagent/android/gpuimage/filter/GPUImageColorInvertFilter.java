// Stand-in for GPUImage's GPUImageColorInvertFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {
}
