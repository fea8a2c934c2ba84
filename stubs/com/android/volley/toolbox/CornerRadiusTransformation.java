package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's other rounded-corner transformation (radius in px), as
 * RoundCornerTransformation.
 */
public class CornerRadiusTransformation extends RoundCornerTransformation {
    public CornerRadiusTransformation(int radius) {
        super(radius);
    }
}
