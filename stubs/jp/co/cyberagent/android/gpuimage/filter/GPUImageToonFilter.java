// Stand-in for GPUImage's GPUImageToonFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageToonFilter extends GPUImageFilter {
}
