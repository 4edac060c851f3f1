// Stand-in for GPUImage's GPUImageSepiaToneFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
}
