// Stand-in for ExoPlayer 2.9's DataSource and its Factory, as the callers implement it.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
