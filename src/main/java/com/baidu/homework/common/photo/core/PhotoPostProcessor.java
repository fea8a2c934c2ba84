/*
 * Rewrites a JPEG in place so that its pixels are upright. getExifRotation reads the EXIF
 * orientation as 0, 90, 180 or 270 degrees. process then decodes the file, rotates it by that
 * angle and compresses it back over the same path at PhotoConfig.quality. A file with no rotation,
 * or one that fails to decode, is left untouched.
 */
package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a picked photo upright: a JPEG whose EXIF orientation says it is turned is rewritten
 * turned back, so later decoding (which ignores EXIF) shows it the right way up.
 */
public class PhotoPostProcessor {

    public static void process(Activity activity, String path) throws IOException {
        // A zero angle returns before any decode, so an upright photo costs only the EXIF read.
        int degrees = getExifRotation(path);
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        FileOutputStream out = new FileOutputStream(path);
        try {
            rotated.compress(Bitmap.CompressFormat.JPEG, PhotoConfig.quality, out);
        } finally {
            out.close();
        }
        // createBitmap can hand back its source bitmap itself, so the rotated copy is recycled
        // only when it is a different object; otherwise one bitmap would be recycled twice.
        if (rotated != bitmap) {
            rotated.recycle();
        }
        bitmap.recycle();
    }

    /**
     * Only the three pure rotation values are mapped. Flipped or transposed orientations, and a
     * missing tag, count as 0, so such photos are not rewritten.
     */
    static int getExifRotation(String path) throws IOException {
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
