// Stand-in for ExoPlayer 2.9's LoopingMediaSource: SimpleExoPlayer plays its child on loop.
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {
    /** Read by SimpleExoPlayer. */
    public final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }
}
