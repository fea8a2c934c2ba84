/*
 * Holds int constants for colour entries, with no logic. Within one name prefix the values follow
 * the string order of the names, not their numeric suffix, so bt_10 (0x7f0d0027) lies between bt_1
 * (0x7f0d0026) and bt_2 (0x7f0d0031), and no value can be worked out from a neighbour's. Names
 * with the skin_ prefix are separate fields with their own values, as skin_bt_1 (0x7f0d0110)
 * against bt_1.
 */
package com.dradenor.lib;

public final class R$color {
    /**
     * The common_ entries from 0x7f0d0050 to 0x7f0d006a are in name order regardless of
     * declaration order, so common_button_blue_pressed (0x7f0d0057) sorts after
     * common_brown_pressed (0x7f0d0055) even though it is declared first.
     */
    public static final int common_button_blue_pressed = 0x7f0d0057;
    public static final int common_text_color_desc = 0x7f0d0068;
    /**
     * common_text_color_title is declared before common_text_color_normal but holds the larger
     * value, 0x7f0d006a against 0x7f0d0069, which matches the order of the names.
     */
    public static final int common_text_color_title = 0x7f0d006a;
    public static final int common_text_color_normal = 0x7f0d0069;
    public static final int common_divider_line_color = 0x7f0d005a;
    public static final int common_border_color = 0x7f0d0053;
    public static final int common_brown_pressed = 0x7f0d0055;
    public static final int common_brown_normal = 0x7f0d0054;
    public static final int common_green_normal = 0x7f0d0062;
    public static final int common_red_normal = 0x7f0d0067;
    public static final int common_orange_pressed = 0x7f0d0066;
    public static final int common_orange_normal = 0x7f0d0065;
    public static final int common_gray_bg = 0x7f0d005b;
    public static final int common_gray_level_1 = 0x7f0d005c;
    public static final int common_gray_level_2 = 0x7f0d005d;
    public static final int common_gray_level_3 = 0x7f0d005e;
    public static final int common_gray_level_4 = 0x7f0d005f;
    public static final int common_gray_line = 0x7f0d0060;
    /**
     * These two, together with flipped_common_btn_text_color, selectable_titlebar_text_color and
     * skin_selectable_titlebar_text_color, lie in a separate run from 0x7f0d017e up. That run is
     * above status_bar_default (0x7f0d0149) and the wz_ block, not among their alphabetical
     * neighbours.
     */
    public static final int common_alter_dialog_left_text_color = 0x7f0d017e;
    public static final int common_alter_dialog_right_text_color = 0x7f0d017f;
    public static final int selectable_titlebar_text_color = 0x7f0d0197;
    public static final int no_skin_list_dialog_text_color = 0x7f0d00e9;
    /**
     * The skin_ fields start here and continue further down the file. Their values fill 0x7f0d0100
     * (skin_bar_1) to 0x7f0d0148 (skin_wz_9), one block apart from the unprefixed names, except
     * skin_selectable_titlebar_text_color.
     */
    public static final int skin_bar_1 = 0x7f0d0100;
    public static final int skin_line_1 = 0x7f0d0132;
    public static final int skin_bt_1 = 0x7f0d0110;
    public static final int skin_bt_2 = 0x7f0d011b;
    public static final int skin_cd_1 = 0x7f0d0128;
    public static final int skin_cd_2 = 0x7f0d0129;
    public static final int skin_eye_1 = 0x7f0d012a;
    public static final int skin_bg_1 = 0x7f0d0101;
    public static final int skin_tab_1 = 0x7f0d013a;
    public static final int skin_wz_1 = 0x7f0d013c;
    public static final int skin_wz_2 = 0x7f0d0141;
    public static final int skin_selectable_titlebar_text_color = 0x7f0d019b;
    /**
     * The wz_ values show the string ordering: wz_1 is 0x7f0d015b, wz_10 to wz_13 follow at
     * 0x7f0d015c to 0x7f0d015f, wz_2 only comes at 0x7f0d0160, and wz_9 is last at 0x7f0d0167.
     */
    public static final int wz_1 = 0x7f0d015b;
    public static final int wz_2 = 0x7f0d0160;
    public static final int wz_4 = 0x7f0d0162;
    public static final int wz_5 = 0x7f0d0163;
    public static final int wz_6 = 0x7f0d0164;
    public static final int wz_7 = 0x7f0d0165;
    public static final int wz_8 = 0x7f0d0166;
    public static final int wz_9 = 0x7f0d0167;
    public static final int wz_10 = 0x7f0d015c;
    public static final int wz_11 = 0x7f0d015d;
    public static final int wz_12 = 0x7f0d015e;
    public static final int wz_13 = 0x7f0d015f;
    public static final int bar_1 = 0x7f0d0010;
    public static final int bt_1 = 0x7f0d0026;
    public static final int bt_2 = 0x7f0d0031;
    public static final int bt_3 = 0x7f0d0036;
    public static final int bt_4 = 0x7f0d0037;
    public static final int bt_5 = 0x7f0d0038;
    public static final int bt_6 = 0x7f0d0039;
    public static final int bt_10 = 0x7f0d0027;
    public static final int bt_14 = 0x7f0d002b;
    public static final int bt_16 = 0x7f0d002d;
    public static final int bt_17 = 0x7f0d002e;
    public static final int bt_18 = 0x7f0d002f;
    public static final int bt_20 = 0x7f0d0032;
    public static final int bt_22 = 0x7f0d0034;
    public static final int line_1 = 0x7f0d0096;
    public static final int line_5 = 0x7f0d009a;
    public static final int eye_1 = 0x7f0d0078;
    public static final int tab_1 = 0x7f0d014e;
    public static final int tab_2 = 0x7f0d014f;
    /**
     * bg_1 to bg_14 span 0x7f0d0011 to 0x7f0d001e: bg_1 first, then bg_10 to bg_14 at 0x7f0d0012
     * to 0x7f0d0016, then bg_2 at 0x7f0d0017 through bg_9 at 0x7f0d001e. bg_9 and bg_10 are
     * declared further down.
     */
    public static final int bg_1 = 0x7f0d0011;
    public static final int bg_2 = 0x7f0d0017;
    public static final int bg_3 = 0x7f0d0018;
    public static final int bg_4 = 0x7f0d0019;
    public static final int bg_5 = 0x7f0d001a;
    public static final int bg_6 = 0x7f0d001b;
    public static final int bg_7 = 0x7f0d001c;
    public static final int bg_8 = 0x7f0d001d;
    public static final int bg_11 = 0x7f0d0013;
    public static final int bg_12 = 0x7f0d0014;
    public static final int bg_13 = 0x7f0d0015;
    public static final int bg_14 = 0x7f0d0016;
    /**
     * bt_23, bt_9, bt_13 and the rest of this run complete the bt_ set declared above; bt_9
     * (0x7f0d003c) holds the highest bt_ value because "9" sorts after "23" in name order.
     */
    public static final int bt_23 = 0x7f0d0035;
    public static final int bt_9 = 0x7f0d003c;
    public static final int bt_13 = 0x7f0d002a;
    public static final int bt_21 = 0x7f0d0033;
    public static final int bg_9 = 0x7f0d001e;
    public static final int bg_10 = 0x7f0d0012;
    public static final int bt_11 = 0x7f0d0028;
    public static final int bt_12 = 0x7f0d0029;
    public static final int bt_19 = 0x7f0d0030;
    public static final int bt_15 = 0x7f0d002c;
    public static final int bt_7 = 0x7f0d003a;
    public static final int bt_8 = 0x7f0d003b;
    /**
     * common_light_blue_not_enabled (0x7f0d0064) fits between common_green_normal (0x7f0d0062) and
     * common_orange_normal (0x7f0d0065) in the common_ block declared at the top.
     */
    public static final int common_light_blue_not_enabled = 0x7f0d0064;
    public static final int cd_1 = 0x7f0d003f;
    public static final int cd_2 = 0x7f0d0040;
    public static final int line_2 = 0x7f0d0097;
    public static final int line_3 = 0x7f0d0098;
    public static final int line_4 = 0x7f0d0099;
    public static final int line_6 = 0x7f0d009b;
    public static final int line_7 = 0x7f0d009c;
    public static final int line_8 = 0x7f0d009d;
    /**
     * eye_2 to eye_8 continue from eye_1 (0x7f0d0078) one value apart up to 0x7f0d007f, which sits
     * right below the flipped_ block starting at 0x7f0d0080.
     */
    public static final int eye_2 = 0x7f0d0079;
    public static final int eye_3 = 0x7f0d007a;
    public static final int eye_4 = 0x7f0d007b;
    public static final int eye_5 = 0x7f0d007c;
    public static final int eye_6 = 0x7f0d007d;
    public static final int eye_7 = 0x7f0d007e;
    public static final int eye_8 = 0x7f0d007f;
    /**
     * flipped_common_btn_text_color is the only flipped_ entry outside 0x7f0d0080 to 0x7f0d0086.
     * Within that range, flipped_common_dialog_left_btn_stroke_color is lowest although it is
     * declared last.
     */
    public static final int flipped_common_btn_text_color = 0x7f0d0184;
    public static final int flipped_common_normal_text_color = 0x7f0d0081;
    public static final int flipped_common_weak_text_color = 0x7f0d0084;
    public static final int flipped_common_strong_text_color = 0x7f0d0082;
    public static final int flipped_common_text_strong = 0x7f0d0083;
    public static final int flipped_main_color = 0x7f0d0085;
    public static final int flipped_main_color_pressed = 0x7f0d0086;
    public static final int flipped_common_dialog_left_btn_stroke_color = 0x7f0d0080;
    public static final int wz_3 = 0x7f0d0161;
    /**
     * skin_bg_15 (0x7f0d0107) has no bg_15 counterpart here, and it sorts between skin_bg_14
     * (0x7f0d0106) and skin_bg_2 (0x7f0d0108).
     */
    public static final int skin_bg_15 = 0x7f0d0107;
    public static final int common_activity_background = 0x7f0d0050;
    public static final int common_blue_normal = 0x7f0d0051;
    public static final int common_gray_normal = 0x7f0d0061;
    public static final int common_blue_pressed = 0x7f0d0052;
    public static final int skin_bg_2 = 0x7f0d0108;
    public static final int skin_bg_3 = 0x7f0d0109;
    public static final int skin_bg_4 = 0x7f0d010a;
    public static final int skin_bg_5 = 0x7f0d010b;
    public static final int skin_bg_6 = 0x7f0d010c;
    public static final int skin_bg_7 = 0x7f0d010d;
    public static final int skin_bg_8 = 0x7f0d010e;
    public static final int skin_bg_9 = 0x7f0d010f;
    public static final int skin_line_2 = 0x7f0d0133;
    public static final int skin_line_3 = 0x7f0d0134;
    public static final int skin_line_4 = 0x7f0d0135;
    public static final int skin_line_5 = 0x7f0d0136;
    public static final int skin_line_6 = 0x7f0d0137;
    public static final int skin_wz_3 = 0x7f0d0142;
    public static final int skin_wz_4 = 0x7f0d0143;
    public static final int skin_wz_5 = 0x7f0d0144;
    public static final int skin_wz_6 = 0x7f0d0145;
    public static final int skin_wz_7 = 0x7f0d0146;
    public static final int skin_wz_8 = 0x7f0d0147;
    public static final int skin_line_7 = 0x7f0d0138;
    public static final int skin_line_8 = 0x7f0d0139;
    public static final int skin_bt_19 = 0x7f0d011a;
    public static final int skin_bt_9 = 0x7f0d0127;
    public static final int skin_bt_11 = 0x7f0d0112;
    public static final int skin_bt_13 = 0x7f0d0114;
    public static final int skin_bt_15 = 0x7f0d0116;
    public static final int skin_bt_17 = 0x7f0d0118;
    public static final int skin_bt_21 = 0x7f0d011d;
    /**
     * skin_bt_24 (0x7f0d0120) has no bt_24 counterpart in this class; it sits between skin_bt_23
     * and skin_bt_3.
     */
    public static final int skin_bt_24 = 0x7f0d0120;
    public static final int skin_bg_10 = 0x7f0d0102;
    public static final int skin_bg_11 = 0x7f0d0103;
    public static final int skin_bg_12 = 0x7f0d0104;
    public static final int skin_bg_13 = 0x7f0d0105;
    public static final int skin_bg_14 = 0x7f0d0106;
    public static final int skin_wz_11 = 0x7f0d013e;
    public static final int skin_wz_9 = 0x7f0d0148;
    public static final int skin_wz_13 = 0x7f0d0140;
    public static final int skin_wz_12 = 0x7f0d013f;
    public static final int skin_wz_10 = 0x7f0d013d;
    public static final int skin_eye_4 = 0x7f0d012d;
    public static final int skin_eye_3 = 0x7f0d012c;
    public static final int skin_eye_6 = 0x7f0d012f;
    public static final int skin_eye_5 = 0x7f0d012e;
    public static final int skin_eye_8 = 0x7f0d0131;
    public static final int skin_eye_7 = 0x7f0d0130;
    public static final int skin_eye_2 = 0x7f0d012b;
    public static final int skin_tab_2 = 0x7f0d013b;
    public static final int skin_bt_4 = 0x7f0d0122;
    public static final int skin_bt_5 = 0x7f0d0123;
    public static final int skin_bt_6 = 0x7f0d0124;
    public static final int skin_bt_7 = 0x7f0d0125;
    public static final int skin_bt_8 = 0x7f0d0126;
    public static final int skin_bt_10 = 0x7f0d0111;
    public static final int skin_bt_12 = 0x7f0d0113;
    public static final int skin_bt_14 = 0x7f0d0115;
    public static final int skin_bt_16 = 0x7f0d0117;
    public static final int skin_bt_18 = 0x7f0d0119;
    public static final int skin_bt_20 = 0x7f0d011c;
    public static final int skin_bt_22 = 0x7f0d011e;
    public static final int skin_bt_23 = 0x7f0d011f;
    public static final int skin_bt_3 = 0x7f0d0121;
    /**
     * status_bar_default (0x7f0d0149) follows directly after skin_wz_9 (0x7f0d0148), the top of
     * the skin_ block.
     */
    public static final int status_bar_default = 0x7f0d0149;
}
