/*
 * Decodes image files and bytes in two passes. The first reads only the bounds; the second decodes
 * the pixels with a power-of-two inSampleSize chosen to fit a pixel count, or a width and height.
 * Alias methods pass straight through to these. Bitmaps can also be recoloured pixel by pixel and
 * encoded as JPEG bytes or a JPEG file.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding images no larger than needed, and encoding bitmaps as JPEG.
 */
public class ImageUtils {

    /**
     * Width and height of the image in the file, read without decoding it.
     */
    public static Point getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no bitmap is made. Only outWidth and outHeight are filled,
        // and they are -1 when the file cannot be read.
        BitmapFactory.decodeFile(path, options);
        return new Point(options.outWidth, options.outHeight);
    }

    /**
     * Decodes the file at the smallest power-of-two reduction that keeps it within maxPixels.
     */
    public static Bitmap decodeFile(File file, long maxPixels) {
        Point size = getImageSize(file.getAbsolutePath());
        int sample = 1;
        // Example: 4000x3000 with maxPixels 2000000 tries 12000000, then 3000000, then 750000 at
        // sample 4. The long cast keeps the product from overflowing an int.
        while ((long) (size.x / sample) * (size.y / sample) > maxPixels) {
            sample *= 2;
        }
        return decodeFile(file.getAbsolutePath(), new BitmapFactory.Options(), sample);
    }

    public static Bitmap decodeFile(File file, int maxPixels) {
        return decodeFile(file, (long) maxPixels);
    }

    public static Bitmap decodeSampled(File file, long maxPixels) {
        return decodeFile(file, maxPixels);
    }

    public static Bitmap decodeSampled(File file, int maxPixels) {
        return decodeFile(file, (long) maxPixels);
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options options, int sampleSize) {
        // Cleared so that options reused from a bounds pass still give a bitmap; sample sizes
        // below 1 become 1.
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, sampleSize);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes the file reduced to fit within maxWidth by maxHeight.
     */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        Point size = getImageSize(path);
        return decodeFile(path, new BitmapFactory.Options(), sampleFor(size.x, size.y, maxWidth, maxHeight));
    }

    public static Bitmap decodeFile(File file, int maxWidth, int maxHeight) {
        return decodeFile(file.getAbsolutePath(), maxWidth, maxHeight);
    }

    public static Bitmap decodeBytes(byte[] data, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Both passes use the same options object: the bounds pass fills it, the sample is set,
        // then the real decode reads it.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleFor(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int sampleFor(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        // Doubles the sample until both sides fit. Example: 3000x2000 into 800x800 goes 1, 2, 4
        // and gives 750x500.
        while (width / sample > maxWidth || height / sample > maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A copy of the bitmap with every pixel of colour from set to colour to.
     */
    public static Bitmap replaceColor(Bitmap bitmap, int from, int to) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so this takes width times height times four bytes on top of the
        // bitmap.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only exact ARGB matches change, alpha included.
            if (pixels[i] == from) {
                pixels[i] = to;
            }
        }
        // The copy is always ARGB_8888 whatever the source config, and the source stays as it was.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static byte[] compressToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha; quality runs from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public static byte[] toByteArray(Bitmap bitmap, int quality) {
        return compressToBytes(bitmap, quality);
    }

    /**
     * Writes the bitmap to the file as JPEG of that quality.
     */
    public static void saveToFile(Bitmap bitmap, File file, int quality) throws IOException {
        // Any old file with that name is deleted first, and missing directories are made.
        IoUtils.prepareFile(file);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Closed even when compress throws.
            out.close();
        }
    }
}
