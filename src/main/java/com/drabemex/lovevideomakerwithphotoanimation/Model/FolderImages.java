package com.drabemex.lovevideomakerwithphotoanimation.Model;

import java.util.ArrayList;

/**
 * A folder of the device's photos or videos and its items.
 */
public class FolderImages {
    private String folderName;
    private ArrayList<MultlipleImage> multlipleImages;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<MultlipleImage> getMultlipleImages() {
        return multlipleImages;
    }

    public void setMultlipleImages(ArrayList<MultlipleImage> multlipleImages) {
        this.multlipleImages = multlipleImages;
    }
}
