package com.android.volley.toolbox;

/**
 * Stand-in for the volley fork's second no-argument transformation (users' avatars in lists): a
 * circle crop like CircleTransformation.
 */
public class AvatarCircleTransformation extends CircleTransformation {
}
