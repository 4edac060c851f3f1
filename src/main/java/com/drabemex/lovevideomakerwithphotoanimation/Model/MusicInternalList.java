package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * A track of the device's media store.
 */
public class MusicInternalList {
    private String filepath;
    private String filesize;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
