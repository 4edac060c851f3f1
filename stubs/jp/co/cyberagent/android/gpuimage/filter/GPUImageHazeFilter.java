// Stand-in for GPUImage's GPUImageHazeFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHazeFilter extends GPUImageFilter {
}
