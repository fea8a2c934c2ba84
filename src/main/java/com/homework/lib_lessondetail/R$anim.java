/*
 * Holds Android animation resource identifiers as public static final int constants, one per
 * entry, which the platform's resource APIs, such as AnimationUtils.loadAnimation, resolve against
 * the packaged resource table. Each field is a constant variable, so javac copies its value into
 * every class that reads it, and such a class keeps the old number until it is recompiled.
 */
package com.homework.lib_lessondetail;

public final class R$anim {
    /**
     * Values rise with the names in string order. The ten abc_ entries run without a break from
     * 2131034112 to 2131034121, so each one is exactly one more than the entry above it.
     */
    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_grow_fade_in_from_bottom = 2131034114;
    public static final int abc_popup_enter = 2131034115;
    public static final int abc_popup_exit = 2131034116;
    public static final int abc_shrink_fade_out_from_bottom = 2131034117;
    public static final int abc_slide_in_bottom = 2131034118;
    public static final int abc_slide_in_top = 2131034119;
    public static final int abc_slide_out_bottom = 2131034120;
    public static final int abc_slide_out_top = 2131034121;
    /**
     * The run breaks here, from 2131034121 to 2131034134, and more jumps follow: 2131034143 to
     * 2131034145, and 2131034165 to 2131034169. No code can derive one identifier by adding an
     * offset to another.
     */
    public static final int common_cycle_interpolator = 2131034134;
    public static final int common_dialog_cycle_interpolator = 2131034135;
    public static final int common_listview_rotate_down = 2131034138;
    public static final int common_listview_rotate_up = 2131034139;
    public static final int decelerate_cubic = 2131034140;
    public static final int dialog_bottom_enter = 2131034141;
    public static final int dialog_bottom_exit = 2131034142;
    public static final int dialog_cycle_interpolator = 2131034143;
    public static final int h5plugin_cycle_interpolator = 2131034145;
    public static final int live_activity_zoom_exit = 2131034146;
    public static final int live_base_common_cycle_interpolator = 2131034147;
    public static final int live_base_common_dialog_cycle_interpolator = 2131034148;
    public static final int live_base_photo_activity_in = 2131034149;
    public static final int live_base_slide_in_bottom = 2131034150;
    public static final int live_base_slide_out_bottom = 2131034151;
    public static final int live_choose_cate_arrow_down = 2131034154;
    public static final int live_choose_cate_arrow_up = 2131034155;
    public static final int live_common_activity_slide_in_left = 2131034156;
    public static final int live_common_activity_slide_in_right = 2131034157;
    public static final int live_common_activity_slide_out_left = 2131034158;
    public static final int live_common_activity_slide_out_right = 2131034159;
    public static final int live_common_cycle_interpolator = 2131034160;
    public static final int live_common_dialog_cycle_interpolator = 2131034161;
    public static final int live_common_photo_activity_in = 2131034162;
    public static final int live_common_photo_activity_out = 2131034163;
    public static final int live_common_view_image_bg_show = 2131034164;
    public static final int live_copy_splash_dialog_exit = 2131034165;
    public static final int popup_enter = 2131034169;
    public static final int popup_exit = 2131034170;
    public static final int push_bottom_in = 2131034171;
    public static final int slide_out_right_500 = 2131034175;
    public static final int slide_out_top = 2131034176;
    public static final int tooltip_enter = 2131034177;
    public static final int tooltip_exit = 2131034178;
}
