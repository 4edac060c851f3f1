// Stand-in for ExoPlayer 2.9's DefaultExtractorsFactory: MediaPlayer picks the container itself.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
