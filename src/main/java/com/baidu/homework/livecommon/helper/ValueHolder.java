package com.baidu.homework.livecommon.helper;

/**
 * Holds an int value.
 */
public class ValueHolder {
    /**
     * Starts at 0 until setValue is called.
     */
    private int value;

    public void setValue(int value) {
        this.value = value;
    }
}
