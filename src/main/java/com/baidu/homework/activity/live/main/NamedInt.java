/*
 * Mutable pair of a name and an int value, both set by the constructor.
 */
package com.baidu.homework.activity.live.main;

public class NamedInt {
    public String name;
    public int value;

    public NamedInt(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
