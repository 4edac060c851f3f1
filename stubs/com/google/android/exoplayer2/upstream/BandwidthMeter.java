// Stand-in for ExoPlayer 2.9's BandwidthMeter: a type only; local files need no metering.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
