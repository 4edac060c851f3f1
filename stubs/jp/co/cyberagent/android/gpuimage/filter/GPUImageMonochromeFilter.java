// Stand-in for GPUImage's GPUImageMonochromeFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
}
