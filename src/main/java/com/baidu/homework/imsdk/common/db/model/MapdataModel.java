/*
 * Key/value row of MapdataTable, whose table DatabaseManager creates with the others.
 */
package com.baidu.homework.imsdk.common.db.model;

/**
 * 键值对: 各种标记和版本号
 */
public class MapdataModel {

    public String key;

    public String value;

    public MapdataModel() {
    }

    public MapdataModel(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
