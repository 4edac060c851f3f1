// Stand-in for GPUImage's GPUImageBoxBlurFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
}
