package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's details of a loaded image: the bitmap's size in bytes, its width
 * and height.
 */
public class ImageDetails {
    public long byteCount;
    public int width;
    public int height;
}
