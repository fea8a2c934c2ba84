package com.baidu.homework.livecommon.helper;

/**
 * Holds an int value. The type parameter T is used by no member.
 */
public class ValueHolder<T> {
    /**
     * Starts at 0 until setValue is called.
     */
    private int value;

    public void setValue(int value) {
        this.value = value;
    }
}
