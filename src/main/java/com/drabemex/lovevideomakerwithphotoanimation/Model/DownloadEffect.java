/*
 * Holds five strings filled through setters; only id, thumbnail and zip can be read back, since
 * name and folder name have setters alone.
 */
package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * An overlay effect the server offers for download.
 */
public class DownloadEffect {
    /**
     * Every field stays null until its setter runs, and no value is checked.
     */
    private String id;
    private String effectName;
    private String effectThumb;
    private String effectZip;
    private String effectFolderName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getEffectThumb() {
        return effectThumb;
    }

    public void setEffectThumb(String effectThumb) {
        this.effectThumb = effectThumb;
    }

    public String getEffectZip() {
        return effectZip;
    }

    public void setEffectZip(String effectZip) {
        this.effectZip = effectZip;
    }

    public void setEffectFolderName(String effectFolderName) {
        this.effectFolderName = effectFolderName;
    }
}
