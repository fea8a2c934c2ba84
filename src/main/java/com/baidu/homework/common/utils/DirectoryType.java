/*
 * Defines named storage directory kinds as shared static instances, each carrying a
 * shrinkToPercent value that package code reads directly. ALL_DIRS gathers every predefined
 * instance into one list for code that must walk all kinds. Equality and hashing depend on the
 * name alone, so the percent never tells two instances apart.
 */
package com.baidu.homework.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectoryType {
    /**
     * The second argument becomes shrinkToPercent; the constants here use 10, 20, 0 and -1, and
     * the constructor accepts any int without checking it.
     */
    public static DirectoryType IMAGE = new DirectoryType("image", 10);
    public static DirectoryType DATA = new DirectoryType("data", 20);
    public static DirectoryType ENTITY = new DirectoryType("entity", 10);
    public static DirectoryType TMP = new DirectoryType("tmp", 0);
    public static DirectoryType LIVE = new DirectoryType("live", 0);
    public static DirectoryType CACHE = new DirectoryType("cache", -1);
    public static DirectoryType VOICE = new DirectoryType("voice", 10);
    public static DirectoryType VOICE_TMP = new DirectoryType("voice_tmp", -1);
    public static DirectoryType AT_BITMAP = new DirectoryType("askteacher", -1);
    public static DirectoryType LOG = new DirectoryType("log", -1);
    public static DirectoryType SKIN = new DirectoryType("skin", -1);
    public static DirectoryType SPLASH = new DirectoryType("splash", -1);
    public static DirectoryType BRAND_AD = new DirectoryType("brandad", -1);
    public static DirectoryType WORDS = new DirectoryType("words", -1);
    public static DirectoryType POINT_READ = new DirectoryType("pointread", -1);
    public static DirectoryType LECTURE = new DirectoryType("lecture", -1);
    public static DirectoryType EXT_DOWNLOAD = new DirectoryType("ext_download", -1);

    /**
     * Must stay below the constants: static fields initialize top to bottom, so an earlier
     * position would fill the list with nulls. Its order differs from declaration order, with LIVE
     * last, and copying into an ArrayList makes it modifiable.
     */
    static final List<DirectoryType> ALL_DIRS = new ArrayList<DirectoryType>(
            Arrays.asList(
                    DirectoryType.IMAGE,
                    DirectoryType.DATA,
                    DirectoryType.ENTITY,
                    DirectoryType.TMP,
                    DirectoryType.CACHE,
                    DirectoryType.VOICE,
                    DirectoryType.VOICE_TMP,
                    DirectoryType.AT_BITMAP,
                    DirectoryType.LOG,
                    DirectoryType.SKIN,
                    DirectoryType.SPLASH,
                    DirectoryType.BRAND_AD,
                    DirectoryType.WORDS,
                    DirectoryType.POINT_READ,
                    DirectoryType.LECTURE,
                    DirectoryType.EXT_DOWNLOAD,
                    DirectoryType.LIVE
            )
    );

    // 清理空间，百分比
    int shrinkToPercent;

    private String name;

    public DirectoryType(String name, int shrinkToPercent) {
        this.name = name;
        this.shrinkToPercent = shrinkToPercent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DirectoryType that = (DirectoryType) o;

        // Null-safe name comparison; shrinkToPercent is ignored, so new DirectoryType("tmp", 50)
        // equals TMP.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Because result starts at 0, the hash is just name.hashCode(), or 0 for a null name,
        // which keeps it consistent with equals.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
