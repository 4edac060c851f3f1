// Stand-in for GPUImage's GPUImageContrastFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageContrastFilter extends GPUImageFilter {
}
