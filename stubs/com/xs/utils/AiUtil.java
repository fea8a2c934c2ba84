/*
 * Stand-in for a part of the SingSound speech-evaluation SDK that the tree does not hold (not served
 * by any registry): only the members that com/xs/*.java call.
 */
package com.xs.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class AiUtil {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static String externalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    public static void createFile(String path) {
        File file = new File(path);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            LogUtil.e("AiUtil", "createFile " + path + ": " + e);
        }
    }

    /** Copies the asset into the files dir and returns its path; null when there is no such asset. */
    public static String getFilePathFromAssets(Context context, String assetName) {
        File target = new File(context.getFilesDir(), assetName);
        try {
            InputStream in = context.getAssets().open(assetName);
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Upper-case hex MD5 of an asset; "" when it cannot be read. */
    public static String getMD5ByInputStream(Context context, String assetName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = context.getAssets().open(assetName);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            in.close();
            return String.format("%032X", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    public static long megabytesAvailable() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
