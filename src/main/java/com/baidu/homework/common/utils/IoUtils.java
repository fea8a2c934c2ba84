/*
 * Static file and stream helpers built on copyStream, which moves bytes in 8 KiB chunks and leaves
 * closing to its caller. Writers first call prepareFile, which makes the parent directories and
 * deletes any old file, and they close their streams in finally blocks. Some methods report
 * failure as false, "" or a partial result instead of throwing. The storage checks combine the
 * external storage state with free space above 10 MiB, and several methods are plain aliases.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * File and stream helpers, and the state of external storage.
 */
public class IoUtils {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the free space hasAvailableSpace requires.
     */
    private static final long MIN_AVAILABLE_SPACE = 10L * 1024 * 1024;

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Neither stream is closed here; the caller owns both.
        out.flush();
    }

    /**
     * Reads the stream to its end and closes it; after a read error, the bytes read until then.
     */
    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copyStream(in, out);
        } catch (IOException e) {
            // Read errors are swallowed, and the bytes copied before the error are still returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on success and on failure alike.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.toByteArray();
    }

    public static byte[] toByteArray(InputStream in) {
        return readBytes(in);
    }

    public static void copyFile(File from, File to) throws IOException {
        // The target is deleted and its directory made before the source is opened.
        prepareFile(to);
        InputStream in = new FileInputStream(from);
        try {
            // The nested try blocks close the output and then the input, even when copying throws.
            OutputStream out = new FileOutputStream(to);
            try {
                copyStream(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Copies a raw resource to the file; false when that fails.
     */
    public static boolean copyRawResourceToFile(Context context, int rawId, File file) {
        try {
            prepareFile(file);
            InputStream in = context.getResources().openRawResource(rawId);
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    copyStream(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean writeFile(String path, String text) {
        // Null text writes an empty file; other text is encoded with the platform's default
        // charset.
        return writeFile(path, text == null ? new byte[0] : text.getBytes());
    }

    public static boolean writeFile(String path, byte[] data) {
        try {
            File file = new File(path);
            prepareFile(file);
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes a file, or a directory with all it holds.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable directory, so those are deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children go first, because a directory must be empty before it can be deleted.
        file.delete();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void delete(File file) {
        deleteFile(file);
    }

    public static void ensureDirectory(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Makes the file's directory and removes an old file of that name.
     */
    public static void prepareFile(File file) {
        // The absolute form gives a parent even for a bare relative name such as "a.txt".
        File parent = file.getAbsoluteFile().getParentFile();
        ensureDirectory(parent);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isValidFile(File file) {
        // True only for an existing regular file with at least one byte.
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String getFileMd5(File file) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    md.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Masking to 0..255 with %02x gives two hex digits per byte, 32 in all; Locale.US
                // keeps the digits ASCII.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static long getAvailableSpace(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            // Bytes free to the app are the available blocks times the block size; a missing path
            // or a null dir gives 0.
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean hasAvailableSpace() {
        // Requires strictly more than 10 MiB; unreadable storage counts as 0.
        return getAvailableSpace(Environment.getExternalStorageDirectory()) > MIN_AVAILABLE_SPACE;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardMounted() {
        return isSdCardMounted();
    }

    public static boolean isExternalStorageAvailable() {
        return isSdCardMounted();
    }

    public static boolean isSdcardWritable() {
        File dir = Environment.getExternalStorageDirectory();
        // Writable means mounted, with the root directory granting write access to this app.
        return isSdCardMounted() && dir != null && dir.canWrite();
    }

    public static boolean isExternalStorageWritable() {
        return isSdcardWritable();
    }

    public static boolean isStorageAvailable() {
        // True when the storage is mounted and has more than 10 MiB free.
        return isSdCardMounted() && hasAvailableSpace();
    }
}
