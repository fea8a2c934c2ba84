package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's second no-argument transformation (avatars in lists): a circle
 * crop like d.
 */
public class e extends d {
}
