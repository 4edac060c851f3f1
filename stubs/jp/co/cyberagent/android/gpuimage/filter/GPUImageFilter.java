// Stand-in for GPUImage's GPUImageFilter: a marker the stand-in GPUImage ignores.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
