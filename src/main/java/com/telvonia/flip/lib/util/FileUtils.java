/*
 * Static helpers for lists, images, files and taps. They save a Bitmap or encoded image bytes as a
 * PNG file and shrink an image file into a 320×180 JPEG. They also read a whole file into memory,
 * decode Base64 text, throttle repeated taps and locate the SDK log directory. The image helpers
 * share the same steps: decode to a Bitmap, create the target file, then compress into a
 * FileOutputStream. Failure comes back as an empty string or null rather than as an exception.
 */
package com.telvonia.flip.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FileUtils {
    /**
     * 判断List是否为null或者长度<=0
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    /**
     * 保存图片到指定路径
     *
     * @param savepath       保存路径
     * @param bitmapToSaver 图片
     */
    public static String saveBitmapAsJpeg(String savepath, Bitmap bitmapToSaver) {
        // Returns the saved file's absolute path, or an empty string on any failure.
        String ret = "";
        ByteArrayOutputStream bao = null;
        try {
            bao = new ByteArrayOutputStream();
            // Encodes the bitmap to JPEG at quality 100 in memory; saveBytesAsPng then decodes
            // those bytes again and writes the file as PNG.
            bitmapToSaver.compress(Bitmap.CompressFormat.JPEG, 100, bao);
            ret = saveBytesAsPng(savepath, bao.toByteArray());
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 保存字节数组为png图片到指定路径
     *
     * @param savepath    保存路径
     * @param bytesToSaver 图片
     */
    public static String saveBytesAsPng(String savepath, byte[] bytesToSaver) {
        String ret = "";
        FileOutputStream bao = null;
        try {
            // Null or empty bytes, or an empty path, skip the write and return the empty string.
            if (bytesToSaver != null && bytesToSaver.length> 0 && !TextUtils.isEmpty(savepath)) {
                // decodeByteArray returns null for bytes it cannot decode. The compress call then
                // throws, and the catch returns an empty string.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytesToSaver, 0, bytesToSaver.length);
                File file = new File(savepath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // Opening with append set to false truncates an existing file, so its earlier
                // content is replaced.
                bao = new FileOutputStream(file, false);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
                bao.flush();
                ret = file.getAbsolutePath();
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (bao != null) {
                try {
                    bao.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     * Shared by every caller of isFastRepeat, so a tap on one control can throttle a tap on
     * another.
     */
    private static long lastClickTime = 0;

    /**
     * 判断是否快速点击
     */
    public static boolean isFastRepeat() {
        long time = System.currentTimeMillis();
        // Only accepted calls move lastClickTime. Example: calls at 1000, 1500 and 1900 ms return
        // false, true and false, because 1500 is 500 ms and 1900 is 900 ms after 1000.
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String decodeBase64(String str) {
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            // Both getBytes and the String constructor use the platform default charset.
            result = new String(android.util.Base64.decode(str.getBytes(), android.util.Base64.DEFAULT));
        }
        return result;
    }

    /**
     * 压缩图片大小
     */
    public static File compressImageFile(String destPath, File srcFile, int quality) {
        File ret = null;
        FileOutputStream bao = null;
        Bitmap bitmap;
        try {
            if (srcFile != null && !TextUtils.isEmpty(destPath)) {
                // If the file cannot be read, readFileBytes returns null and the length access
                // throws; the catch turns that into a null result.
                byte[] bytes = readFileBytes(srcFile);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                // Scales width and height independently to exactly 320×180, ignoring aspect ratio.
                // A 1280×720 image scales by 0.25 on both axes, while a 1000×1000 image scales by
                // 0.32 by 0.18.
                float scaleWidth = 320.0F / width;
                float scaleHeight = 180.0F / height;
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap p = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                File file = new File(destPath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                bao = new FileOutputStream(file, false);
                p.compress(Bitmap.CompressFormat.JPEG, quality, bao);
                bao.flush();
                ret = file;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (bao != null) {
                try {
                    bao.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    /**
     *  读取文件字节数组
     */
    public static byte[] readFileBytes(File srcFile) {
        byte[] ret = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(srcFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1 at end of file.
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            in.close();
            out.close();
            // ret stays null when the file is missing or reading fails, so null is returned.
            ret = out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return ret;
    }

    public static String getSdkLogDir(Context context) {
        // getExternalFilesDir can return null when external storage is unavailable, and the fixed
        // path below is then used instead.
        File d = context.getExternalFilesDir(null);
        String logPath = "/storage/emulated/0/Android/data/com.telvonia.flip/files/sdklog/";
        if (d != null) {
            logPath = d.getAbsolutePath() + File.separator + "sdklog/";
        }

        File dir = new File(logPath);
        if (!dir.exists()) {
            // Creates any missing parent directories too. The path is returned, ending in a
            // separator, whether or not creation succeeded.
            dir.mkdirs();
        }
        return logPath;
    }
}
