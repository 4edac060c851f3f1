package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * A track row's action: action 0 plays the track at path, 1 pauses or resumes it.
 */
public interface onClickAudio {
    void onclick(String path, int position, int action);
}
