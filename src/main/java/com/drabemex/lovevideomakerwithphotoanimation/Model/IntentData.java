package com.drabemex.lovevideomakerwithphotoanimation.Model;

import java.io.Serializable;

/**
 * What one screen hands the next, under the intent extra "mIntentData".
 */
public class IntentData implements Serializable {
    private int dataInt;
    private boolean dataBoln;
    private String dataStr;

    public int getDataInt() {
        return dataInt;
    }

    public void setDataInt(int dataInt) {
        this.dataInt = dataInt;
    }

    public boolean isDataBoln() {
        return dataBoln;
    }

    public void setDataBoln(boolean dataBoln) {
        this.dataBoln = dataBoln;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
