// Stand-in for GPUImage's GPUImageLuminanceFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLuminanceFilter extends GPUImageFilter {
}
