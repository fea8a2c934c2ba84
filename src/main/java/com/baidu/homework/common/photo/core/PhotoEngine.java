package com.baidu.homework.common.photo.core;

/**
 * Image processing for photos of homework pages. autoLevel stretches each colour channel so that
 * its darkest and brightest values (ignoring the extreme 0.5% of the pixels at either end) span
 * the whole 0-255 range, which lifts a grey or tinted photo of paper to clean black on white.
 */
public class PhotoEngine {
    private static final float CLIP = 0.005f;

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Returns a new array of ARGB pixels (width x height) with the levels of each channel stretched;
     * alpha stays as it was.
     */
    public static int[] autoLevel(int[] pixels, int width, int height) {
        int count = Math.min(pixels.length, width * height);
        int[][] histogram = new int[3][256];
        for (int i = 0; i < count; i++) {
            int p = pixels[i];
            histogram[0][(p >> 16) & 0xff]++;
            histogram[1][(p >> 8) & 0xff]++;
            histogram[2][p & 0xff]++;
        }
        int clip = (int) (count * CLIP);
        int[][] table = new int[3][256];
        for (int c = 0; c < 3; c++) {
            int low = 0;
            int sum = 0;
            while (low < 255 && sum + histogram[c][low] <= clip) {
                sum += histogram[c][low++];
            }
            int high = 255;
            sum = 0;
            while (high > 0 && sum + histogram[c][high] <= clip) {
                sum += histogram[c][high--];
            }
            for (int v = 0; v < 256; v++) {
                if (high <= low) {
                    table[c][v] = v;
                } else if (v <= low) {
                    table[c][v] = 0;
                } else if (v >= high) {
                    table[c][v] = 255;
                } else {
                    table[c][v] = (v - low) * 255 / (high - low);
                }
            }
        }
        int[] result = new int[pixels.length];
        for (int i = 0; i < count; i++) {
            int p = pixels[i];
            result[i] = (p & 0xff000000)
                    | (table[0][(p >> 16) & 0xff] << 16)
                    | (table[1][(p >> 8) & 0xff] << 8)
                    | table[2][p & 0xff];
        }
        return result;
    }
}
