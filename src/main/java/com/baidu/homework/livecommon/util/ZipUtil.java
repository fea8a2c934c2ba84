/*
 * Extracts a zip archive into a directory and returns the extracted regular files, reporting
 * completion, or the error's stack trace, to an optional StatusCallback. Entry names are decoded
 * with the charset from CharsetDetector, and every entry path is checked before anything is
 * written. Any failure returns null.
 */
package com.baidu.homework.livecommon.util;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/**
 * Zip工具类
 */
public class ZipUtil {

    /**
     * 解压zip文件到指定的目录 IO操作，需要在子线程中调用
     *
     * @param zipFile
     *            zip文件路径
     * @param dest
     *            解压缩到目标目录
     */
    public static File[] extract(String zipFile, String dest, String passwd, StatusCallback callback) {
        try {
            String charset = CharsetDetector.detectCharset(zipFile, true);
            net.lingala.zip4j.core.ZipFile zFile = new net.lingala.zip4j.core.ZipFile(zipFile);
            zFile.setFileNameCharset(charset);
            if (!zFile.isValidZipFile()) {
                throw new ZipException("压缩文件不合法,可能被损坏.");
            }
            File destDir = new File(dest);
            if (destDir.isDirectory() && !destDir.exists()) {
                destDir.mkdir();
            }
            if (zFile.isEncrypted()) {
                // The password is applied only to encrypted archives; for plain ones passwd is
                // ignored.
                zFile.setPassword(passwd);
            }
            List<FileHeader> headerList = zFile.getFileHeaders();
            String destPath = destDir.getCanonicalPath();
            for (FileHeader fileHeader : headerList) {
                // Canonical paths resolve ".." and symbolic links, so an entry such as "../x"
                // resolves outside destPath and aborts the whole extraction with a ZipException.
                String entryPath = new File(destDir, fileHeader.getFileName()).getCanonicalPath();
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new ZipException("压缩文件条目路径不合法: " + fileHeader.getFileName());
                }
            }
            zFile.extractAll(dest);
            List<File> extractedFileList = new ArrayList<File>();
            // The result lists only non-directory entries, in archive order, as paths under
            // destDir; an archive holding only directories gives an empty array.
            for (FileHeader fileHeader : headerList) {
                if (!fileHeader.isDirectory()) {
                    extractedFileList.add(new File(destDir, fileHeader.getFileName()));
                }
            }
            File[] extractedFiles = new File[extractedFileList.size()];
            extractedFileList.toArray(extractedFiles);
            if (callback != null){
                callback.onComplete();
            }
            return extractedFiles;
        } catch (ZipException e) {
            // Both catch branches report the stack trace and fall through to return null.
            if (callback != null){
                callback.onError(Log.getStackTraceString(e));
            }
            e.printStackTrace();
        }catch (Exception e) {
            if (callback != null){
                callback.onError(Log.getStackTraceString(e));
            }
            e.printStackTrace();
        }
        return null;
    }
}
