package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * One entry of the selection: the item's folder and place in it, and its file.
 */
public class SelectedImages {
    private int folderIndex;
    private int fileIndex;
    private String filepath;

    public SelectedImages(int folderIndex, int fileIndex, String filepath) {
        this.folderIndex = folderIndex;
        this.fileIndex = fileIndex;
        this.filepath = filepath;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    public String getFilepath() {
        return filepath;
    }
}
