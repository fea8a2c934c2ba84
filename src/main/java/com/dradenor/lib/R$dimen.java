/*
 * Holds int constants for dimension entries, with values in name order;
 * common_listview_updatebar_height (0x7f09005c) comes before common_listview_updatebar_height_1
 * (0x7f09005d) although it is declared after it.
 */
package com.dradenor.lib;

public final class R$dimen {
    public static final int common_listview_updatebar_height_1 = 0x7f09005d;
    public static final int common_listview_updatebar_height = 0x7f09005c;
    public static final int common_dialog_bn_corner_radius = 0x7f09005b;
    public static final int common_pop_layer_corner_radius = 0x7f090060;
    public static final int common_photo_crop_line_width = 0x7f09005e;
    public static final int common_photo_crop_select_width = 0x7f09005f;
    /**
     * The number in a text size name is not encoded in its value: common_text_size_15 is
     * 0x7f090063 and common_text_size_18 is 0x7f090065. The n_ sizes continue from 0x7f09006c for
     * n_20.
     */
    public static final int common_text_size_14 = 0x7f090062;
    public static final int common_text_size_15 = 0x7f090063;
    public static final int common_text_size_18 = 0x7f090065;
    public static final int common_text_size_19 = 0x7f090066;
    public static final int common_text_size_20 = 0x7f090067;
    public static final int common_text_size_21 = 0x7f090068;
    public static final int common_text_size_23 = 0x7f090069;
    public static final int common_text_size_24 = 0x7f09006a;
    public static final int common_text_size_38 = 0x7f09006b;
    public static final int common_text_size_n_20 = 0x7f09006c;
    public static final int common_text_size_n_24 = 0x7f09006d;
    public static final int common_text_size_n_28 = 0x7f09006e;
    public static final int common_text_size_n_32 = 0x7f09006f;
    public static final int common_text_size_n_36 = 0x7f090070;
    public static final int common_text_size_n_40 = 0x7f090071;
    public static final int common_text_size_n_42 = 0x7f090072;
    public static final int common_text_size_n_46 = 0x7f090073;
    public static final int common_text_size_n_48 = 0x7f090074;
    public static final int common_title_bar_height = 0x7f090075;
    /**
     * common_dialog_padding (0x7f090011) is far below the common_ block, so it does not follow its
     * alphabetical neighbours here.
     */
    public static final int common_dialog_padding = 0x7f090011;
}
