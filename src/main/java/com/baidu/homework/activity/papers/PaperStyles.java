/*
 * Maps a course id to its display style: a text colour, a background drawable, a left icon and a
 * title icon. Each lookup is a switch over ids 1 to 9, with style 2 as the default. Any other id,
 * including 0 or a negative, therefore gets the same style as course 2. The colours are parsed
 * once, when the class is loaded.
 */
package com.baidu.homework.activity.papers;

import android.graphics.Color;

import com.baidu.homework.R;

public class PaperStyles {

    /**
     * Parsed from hex strings during class initialisation; Color.parseColor throws
     * IllegalArgumentException on a malformed string, which would make the class fail to load.
     */
    private static final int COURSE_COLOR_1 = Color.parseColor("#85eca0");
    private static final int COURSE_COLOR_2 = Color.parseColor("#74d4c7");
    private static final int COURSE_COLOR_3 = Color.parseColor("#f3959f");
    private static final int COURSE_COLOR_4 = Color.parseColor("#8ba7e1");
    private static final int COURSE_COLOR_5 = Color.parseColor("#f3ba7c");
    private static final int COURSE_COLOR_6 = Color.parseColor("#5bbdf4");
    private static final int COURSE_COLOR_7 = Color.parseColor("#f6b89c");
    private static final int COURSE_COLOR_8 = Color.parseColor("#f2d179");
    private static final int COURSE_COLOR_9 = Color.parseColor("#84ddf3");

    /**
     * Returns a resolved colour int, not a resource id, so callers pass it straight to
     * setTextColor, as LatestPaperAdapter does.
     */
    public static int getCourseColor(int courseId) {
        // This default covers ids outside 1 to 9; case 2 sets the same value explicitly.
        int color = COURSE_COLOR_2;
        switch (courseId) {
            case 1:
                color = COURSE_COLOR_1;
                break;
            case 2:
                color = COURSE_COLOR_2;
                break;
            case 3:
                color = COURSE_COLOR_3;
                break;
            case 4:
                color = COURSE_COLOR_4;
                break;
            case 5:
                color = COURSE_COLOR_5;
                break;
            case 6:
                color = COURSE_COLOR_6;
                break;
            case 7:
                color = COURSE_COLOR_7;
                break;
            case 8:
                color = COURSE_COLOR_8;
                break;
            case 9:
                color = COURSE_COLOR_9;
                break;
        }
        return color;
    }

    /**
     * Returns a drawable resource id for setBackgroundResource, as used for FreshPaperAdapter's
     * badge.
     */
    public static int getCourseBackgroundRes(int courseId) {
        // Course 2 has no case here because it is the default, so id 2 and id 12 both return
        // course_background_2.
        int drawable = R.drawable.course_background_2;
        switch (courseId) {
            case 1:
                drawable = R.drawable.course_background_1;
                break;
            case 3:
                drawable = R.drawable.course_background_3;
                break;
            case 4:
                drawable = R.drawable.course_background_4;
                break;
            case 5:
                drawable = R.drawable.course_background_5;
                break;
            case 6:
                drawable = R.drawable.course_background_6;
                break;
            case 7:
                drawable = R.drawable.course_background_7;
                break;
            case 8:
                drawable = R.drawable.course_background_8;
                break;
            case 9:
                drawable = R.drawable.course_background_9;
                break;
        }
        return drawable;
    }

    public static int getCourseIconRes(int courseId) {
        // Follows the same pattern as the background lookup: left icon 2 is the default, with
        // explicit cases for the other ids up to 9.
        int drawable = R.drawable.course_left_icon_2;
        switch (courseId) {
            case 1:
                drawable = R.drawable.course_left_icon_1;
                break;
            case 3:
                drawable = R.drawable.course_left_icon_3;
                break;
            case 4:
                drawable = R.drawable.course_left_icon_4;
                break;
            case 5:
                drawable = R.drawable.course_left_icon_5;
                break;
            case 6:
                drawable = R.drawable.course_left_icon_6;
                break;
            case 7:
                drawable = R.drawable.course_left_icon_7;
                break;
            case 8:
                drawable = R.drawable.course_left_icon_8;
                break;
            case 9:
                drawable = R.drawable.course_left_icon_9;
                break;
        }
        return drawable;
    }

    public static int getCourseTagRes(int courseId) {
        // In the title icon lookup, as in the other drawable lookups, id 2 and every id outside 1
        // to 9 share the default.
        int drawable = R.drawable.course_title_icon_2;
        switch (courseId) {
            case 1:
                drawable = R.drawable.course_title_icon_1;
                break;
            case 3:
                drawable = R.drawable.course_title_icon_3;
                break;
            case 4:
                drawable = R.drawable.course_title_icon_4;
                break;
            case 5:
                drawable = R.drawable.course_title_icon_5;
                break;
            case 6:
                drawable = R.drawable.course_title_icon_6;
                break;
            case 7:
                drawable = R.drawable.course_title_icon_7;
                break;
            case 8:
                drawable = R.drawable.course_title_icon_8;
                break;
            case 9:
                drawable = R.drawable.course_title_icon_9;
                break;
        }
        return drawable;
    }
}
