// Stand-in for GPUImage's GPUImageEmbossFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {
}
