// Stand-in for GPUImage's GPUImageKuwaharaFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
}
