/*
 * Plain holder that pairs a download's name with an integer state code; the fields start as null
 * and zero.
 */
package com.telvonia.flip.lib.download;

public class DownLoadInfo {

    private String name;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
