package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * An entry (folder or mp3) of the music folder browser.
 */
public class MusicFileManger {
    private String fst_file_name;

    public String getFst_file_name() {
        return fst_file_name;
    }

    public void setFst_file_name(String fst_file_name) {
        this.fst_file_name = fst_file_name;
    }
}
