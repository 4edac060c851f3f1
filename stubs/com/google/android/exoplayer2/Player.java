// Stand-in for ExoPlayer 2.9's Player: only the repeat-mode constant the app sets.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_ALL = 2;
}
