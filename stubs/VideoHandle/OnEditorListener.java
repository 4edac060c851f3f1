// Stand-in for EpMedia's OnEditorListener: how an ffmpeg run reports back (off the UI thread).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** The share of the run done so far, 0 to 1. */
    void onProgress(float progress);
}
