/*
 * Mutable pair of a name and a boolean flag, both set by the constructor.
 */
package com.baidu.homework.activity.live.main;

public class NamedToggle {
    public String name;
    public boolean enabled;

    public NamedToggle(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
