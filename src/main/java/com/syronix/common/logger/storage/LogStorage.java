/*
 * Resolves the app's log storage directories and zips files. The base directory is on external
 * storage when it is mounted and in the app cache otherwise, with logs in its loggers
 * subdirectory; the ensure methods create these and replace a plain file of the same name.
 * zipFiles recursively writes a file or directory tree into one archive and removes a partial
 * archive on failure.
 */
package com.syronix.common.logger.storage;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogStorage {

    /**
     * 返回外部存储是否挂载
     */
    public static boolean isExternalStorageMounted() {
        boolean isMounted = false;
        try {
            // Any Throwable while querying the state is treated as not mounted, so callers fall
            // back to the cache directory.
            isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Throwable ignore) {
        }
        return isMounted;
    }

    /**
     * 确保基础目录存在
     */
    public static void ensureBaseDir(Context context) {
        String basePath = getBaseDirPath(context);
        File baseDir = new File(basePath);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // exists() is true for a plain file, so the branch above is skipped; the file is deleted
        // here and the directory created in its place.
        if (baseDir.isFile()) {
            baseDir.delete();
            baseDir.mkdirs();
        }
    }

    /**
     * 确保日志目录存在
     */
    public static void ensureLogDir(Context context) {
        ensureBaseDir(context);
        String logBasePath = getBaseDirPath(context);
        File dirLoggers = new File(logBasePath + "/loggers");
        if (!dirLoggers.exists()) {
            dirLoggers.mkdirs();
        }
        if (dirLoggers.isFile()) {
            dirLoggers.delete();
            dirLoggers.mkdirs();
        }
    }

    /**
     * 返回日志存储目录全路径
     */
    public static String getLogDirPath(Context context) {
        return getBaseDirPath(context) + "/loggers";
    }

    /**
     * 返回母目录全路径
     */
    public static String getBaseDirPath(Context context) {
        if (isExternalStorageMounted()) {
            // The mount state is checked on every call, so callers can get a different base
            // directory if it changes between calls.
            return Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName();
        } else {
            return context.getCacheDir().getPath();
        }
    }

    public static void zipFiles(File srcFile, File zipFile, String comment) throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024 * 1024));
        // done is set only after a clean close; on any exception the stream is closed quietly and
        // the incomplete zipFile deleted before the exception propagates.
        boolean done = false;
        try {
            addFileToZip(srcFile, zos, "");
            zos.setComment(comment);
            zos.close();
            done = true;
        } finally {
            if (!done) {
                try {
                    zos.close();
                } catch (IOException ignore) {
                }
                zipFile.delete();
            }
        }
    }

    /**
     * 将文件添加至压缩文件
     */
    private static void addFileToZip(File srcFile, ZipOutputStream zos, String base) throws IOException {
        // The top-level call passes an empty base, so the entry name is just the file name; deeper
        // entries join base and name with File.separator, e.g. directory "logs" holding "a.txt"
        // yields entry "logs/a.txt".
        String entryName = base + ((base.trim().length() == 0) ? "" : File.separator) + srcFile.getName();

        if (!srcFile.isDirectory()) {
            byte buffer[] = null;
            int bufferSize = 1024;
            BufferedInputStream bis = null;

            try {
                // Buffers are 1024 * 1024 bytes; an OutOfMemoryError while allocating or copying
                // is rethrown as IOException so zipFiles still deletes the partial archive.
                buffer = new byte[bufferSize * 1024];
                bis = new BufferedInputStream(new FileInputStream(srcFile), bufferSize * 1024);
                ZipEntry zEntry = new ZipEntry(entryName);
                zos.putNextEntry(zEntry);
                int readLen;
                while ((readLen = bis.read(buffer)) != -1) {
                    zos.write(buffer, 0, readLen);
                }
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                throw new IOException(ex);
            } finally {
                if (bis != null) {
                    bis.close();
                }
                if (zos != null) {
                    zos.flush();
                }
            }

            return;
        }

        // 目录递归添加至压缩文件
        File[] files = srcFile.listFiles();
        // listFiles returns null on an I/O error, which is treated as empty; directories get no
        // entry of their own, so an empty directory adds nothing.
        if (files == null) {
            files = new File[0];
        }

        for (File f : files) {
            addFileToZip(f, zos, entryName);
        }
    }
}
