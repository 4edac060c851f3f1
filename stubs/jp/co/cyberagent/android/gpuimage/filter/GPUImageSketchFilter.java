// Stand-in for GPUImage's GPUImageSketchFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {
}
