/*
 * File utilities for the photo flow. Images are decoded under the configured pixel cap, with a
 * half-cap retry on out-of-memory. An image file can be rewritten in place by decoding and saving
 * it. Each PhotoId gets fixed capture and copy-capture files in the image directory.
 * copyUriToCapture streams a content Uri into the capture file, post-processes and rewrites it,
 * then copies it to the copy-capture file, returning the capture path or null.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.photo.PhotoUtils.PhotoId;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.DirectoryType;
import com.baidu.homework.common.utils.ImageUtils;
import com.baidu.homework.common.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoFileHelper {

    /**
     * The first decode uses maxPixelCount. If that runs out of memory, one retry uses half the
     * cap. A second OutOfMemoryError becomes a plain Exception, so callers only handle a checked
     * failure.
     */
    public Bitmap decodeBitmap(String filepath) throws Exception {
        Bitmap bitmap = null;
        try {
            bitmap = ImageUtils.decodeFile(new File(filepath), PhotoConfig.maxPixelCount);
        } catch (OutOfMemoryError e) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            try {
                bitmap = ImageUtils.decodeFile(new File(filepath), PhotoConfig.maxPixelCount / 2); // 当空间不够时只取1/2数据
            } catch (OutOfMemoryError outofmemer) {
                outofmemer.printStackTrace();
                throw new Exception();
            }
        }
        return bitmap;
    }

    /**
     * A decode failure throws before anything is written. Otherwise the saved result replaces the
     * file at the same path.
     */
    public void rotateImageFile(String fileName, int degrees) throws Exception {
        Bitmap bitmap = decodeBitmap(fileName);
        ImageUtils.saveToFile(bitmap, new File(fileName), degrees);
    }

    public Uri getCaptureUri(PhotoId photoId) {
        return Uri.fromFile(getCaptureFile(photoId));
    }

    /**
     * True for any non-empty string starting with "http", so "https" paths match too.
     */
    public static boolean isHttpUrl(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("http");
    }

    public File getCopyCaptureFile(PhotoId photoId) {
        // The name comes from the enum name, so each PhotoId has one fixed copy path that later
        // calls overwrite.
        File file = new File(DirectoryManager.getDirectory(DirectoryType.IMAGE), photoId.name() + "_copy_capture_photo.jpg");
        if (!file.exists()) {
            try {
                // Creation is tried twice, and a second failure is only logged, so the returned
                // File may not exist.
                file.createNewFile();
            } catch (IOException e) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File getCaptureFile(PhotoId photoId) {
        // Uses the same naming and double creation attempt as the copy file, but with a different
        // suffix.
        File file = new File(DirectoryManager.getDirectory(DirectoryType.IMAGE), photoId.name() + "_capture_photo.jpg");
        if (file != null && !file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Any exception is logged and swallowed, so callers cannot tell whether the copy file was
     * updated.
     */
    public static void compressToCopyFile(PhotoId photoId, String path) {
        try {
            PhotoFileHelper helper = new PhotoFileHelper();
            helper.rotateImageFile(path, PhotoConfig.quality);
            new IoUtils();
            IoUtils.copyFile(new File(path), helper.getCopyCaptureFile(photoId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String copyUriToCapture(Activity activity, PhotoId photoId, Uri uri) {
        String picturePath = null;
        // A null uri returns null without touching any file.
        if (uri != null) {
            File file = getCaptureFile(photoId);
            InputStream in = null;
            OutputStream out = null;
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                in = activity.getContentResolver().openInputStream(uri);
                out = new FileOutputStream(file);
                IoUtils.copyStream(in, out);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A post-processing failure is only logged, and the steps below continue with the file
            // as copied.
            try {
                PhotoPostProcessor.process(activity, file.getAbsolutePath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            PhotoFileHelper helper = new PhotoFileHelper();
            picturePath = file.getAbsolutePath();
            try {
                helper.rotateImageFile(picturePath, PhotoConfig.quality);
                new IoUtils();
                IoUtils.copyFile(new File(picturePath), helper.getCopyCaptureFile(photoId));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return picturePath;
    }
}
