// Stand-in for EpMedia's EpVideo: a media file and the part of it EpEditor.exec cuts out.
package VideoHandle;

public class EpVideo {
    final String path;
    float clipStart, clipDuration = -1;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps duration seconds from start (both in seconds). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}
