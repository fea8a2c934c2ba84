package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's details of a loaded image: a size in bytes of the bitmap, b width,
 * c height.
 */
public class z {
    public long a;
    public int b;
    public int c;
}
