package com.drabemex.lovevideomakerwithphotoanimation.Model;

/**
 * One item of a gallery folder (or one made frame of the slideshow). count is how many times the
 * item is in the selection; it is selected while that is above 0.
 */
public class MultlipleImage {
    private String imagePath;
    private boolean selected;
    private int count;
    private String effectImagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void countadd() {
        count++;
        selected = true;
    }

    public void countremove() {
        if (count > 0) {
            count--;
        }
        selected = count > 0;
    }

    public String getEffectImagePath() {
        return effectImagePath;
    }

    public void setEffectImagePath(String effectImagePath) {
        this.effectImagePath = effectImagePath;
    }
}
