/*
 * Holds two int sizes, for a push list and a top list. Both start at 0 and are public, so direct
 * writes bypass the setters.
 */
package com.brameria.haiwainet.ui.home.bean;

public class TopAndPush {
    public int pushListSize;

    public int topListSize;

    public int getTopListSize() {
        return topListSize;
    }

    public void setTopListSize(int topListSize) {
        this.topListSize = topListSize;
    }

    public int getPushListSize() {
        return pushListSize;
    }

    public void setPushListSize(int pushListSize) {
        this.pushListSize = pushListSize;
    }
}
