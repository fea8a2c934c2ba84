package com.baidu.homework.livecommon.util;

/**
 * A stored setting that changed: its group, name and new value.
 */
public class MapConfigEvent {
    public final String group;
    public final String name;
    public final String value;

    public MapConfigEvent(String group, String name, String value) {
        this.group = group;
        this.name = name;
        this.value = value;
    }
}
