package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's other rounded-corner transformation (radius in px), as f.
 */
public class g extends f {
    public g(int radius) {
        super(radius);
    }
}
