package com.baidu.homework.livecommon.util;

import java.io.File;

/**
 * Removes a file, or a directory with all it holds.
 */
public class FileUtils {
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
