// Stand-in for GPUImage's GPUImageGlassSphereFilter (not applied on this host).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGlassSphereFilter extends GPUImageFilter {
}
