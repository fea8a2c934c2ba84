/*
 * Maps each named color resource of the com.telvonia.flip package to the int ID that Android
 * resource lookups such as Resources.getColor or ContextCompat.getColor take. The class holds
 * nothing but 414 static final int constants, so a caller just reads a field and passes the ID to
 * a lookup, with no call order or shared state to respect. Every value has the form 0x7f0d
 * followed by a 16-bit entry index, and the 414 fields use each index from 0x0000 to 0x019d once.
 * Fields are listed by name in ASCII order, while the indices form two separate name-ordered runs
 * plus five early entries, so a field's place in the list says nothing reliable about its ID.
 */
package com.telvonia.flip;

/**
 * Each field is a static final int set to a literal, which makes it a constant variable in Java
 * terms: javac copies the number into every class that reads it, so a class compiled against an
 * older value keeps that old number until it is recompiled, and the same property lets these
 * fields serve as case labels in a switch. The class is final with no declared constructor, so
 * Java supplies a public no-argument one, but an instance carries no state and every member is
 * reached through the class itself.
 */
public final class R$color {

    /**
     * Starts the high run of indices, 0x016a through 0x019d, which is ordered by name on its own
     * and interleaved with the low run in this listing. Worked split of 0x7f0d016a: the top byte
     * 0x7f is the package byte, 0x0d is the type byte shared by every field here, and 0x016a is
     * entry 362, one past entry 0x0169 (361), which closes the low run at yike_green_press.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d016a;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d016b;
    public static final int abc_btn_colored_borderless_text_material = 0x7f0d016c;
    public static final int abc_btn_colored_text_material = 0x7f0d016d;
    public static final int abc_color_highlight_material = 0x7f0d016e;
    public static final int abc_hint_foreground_material_dark = 0x7f0d016f;
    public static final int abc_hint_foreground_material_light = 0x7f0d0170;
    /**
     * Sits at index 0x0001, outside the run that begins at 0x0005 with accent_material_dark; only
     * this field, the three abc_search_url_text_ state fields and notification_action_color_filter
     * hold indices 0x0000 to 0x0004, so nothing may assume that an ID grows with the field's place
     * in the list.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0d0001;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0171;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d0172;
    public static final int abc_primary_text_material_dark = 0x7f0d0173;
    public static final int abc_primary_text_material_light = 0x7f0d0174;
    /**
     * Its three suffixed neighbours take indices 0x0002 to 0x0004, while this unsuffixed name sits
     * in the high run at 0x0175, so a shared name prefix does not put IDs side by side, and one of
     * these IDs must never be computed from another by adding an offset.
     */
    public static final int abc_search_url_text = 0x7f0d0175;
    public static final int abc_search_url_text_normal = 0x7f0d0002;
    public static final int abc_search_url_text_pressed = 0x7f0d0003;
    public static final int abc_search_url_text_selected = 0x7f0d0004;
    public static final int abc_secondary_text_material_dark = 0x7f0d0176;
    public static final int abc_secondary_text_material_light = 0x7f0d0177;
    public static final int abc_tint_btn_checkable = 0x7f0d0178;
    public static final int abc_tint_default = 0x7f0d0179;
    public static final int abc_tint_edittext = 0x7f0d017a;
    public static final int abc_tint_seek_thumb = 0x7f0d017b;
    public static final int abc_tint_spinner = 0x7f0d017c;
    public static final int abc_tint_switch_track = 0x7f0d017d;
    /**
     * Begins the low run, which climbs by one index per field in name order from 0x0005 here,
     * skipping the high-run fields and the five early entries, up to 0x0169 at yike_green_press.
     */
    public static final int accent_material_dark = 0x7f0d0005;
    public static final int accent_material_light = 0x7f0d0006;
    public static final int askteacher_activate_plan_orange = 0x7f0d0007;
    public static final int askteacher_divider_line_color = 0x7f0d0008;
    public static final int askteacher_text_color_black = 0x7f0d0009;
    public static final int askteacher_text_color_gray = 0x7f0d000a;
    public static final int askteacher_text_color_gray_light = 0x7f0d000b;
    public static final int background_floating_material_dark = 0x7f0d000c;
    public static final int background_floating_material_light = 0x7f0d000d;
    public static final int background_material_dark = 0x7f0d000e;
    public static final int background_material_light = 0x7f0d000f;
    public static final int bar_1 = 0x7f0d0010;
    /**
     * The bg_ fields sort as text, so bg_10 through bg_14 come before bg_2, and the indices follow
     * that same text order: 0x0011 for bg_1, then 0x0012 for bg_10. The number in a name therefore
     * cannot be used to compute an ID; bg_2 is 0x0017, not 0x0012.
     */
    public static final int bg_1 = 0x7f0d0011;
    public static final int bg_10 = 0x7f0d0012;
    public static final int bg_11 = 0x7f0d0013;
    public static final int bg_12 = 0x7f0d0014;
    public static final int bg_13 = 0x7f0d0015;
    public static final int bg_14 = 0x7f0d0016;
    public static final int bg_2 = 0x7f0d0017;
    public static final int bg_3 = 0x7f0d0018;
    public static final int bg_4 = 0x7f0d0019;
    public static final int bg_5 = 0x7f0d001a;
    public static final int bg_6 = 0x7f0d001b;
    public static final int bg_7 = 0x7f0d001c;
    public static final int bg_8 = 0x7f0d001d;
    public static final int bg_9 = 0x7f0d001e;
    /**
     * Like every field here, this int is a resource ID, not an ARGB color. Passed straight to a
     * method such as TextView.setTextColor(int), 0x7f0d001f would be drawn as alpha 0x7f, red
     * 0x0d, green 0x00, blue 0x1f, with no error raised, so an ID must first go through a color
     * lookup before it is used as a color.
     */
    public static final int black = 0x7f0d001f;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0020;
    public static final int bright_foreground_disabled_material_light = 0x7f0d0021;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d0022;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0023;
    public static final int bright_foreground_material_dark = 0x7f0d0024;
    public static final int bright_foreground_material_light = 0x7f0d0025;
    /**
     * bt_ runs from bt_1 to bt_23 under the same text ordering, so bt_10 through bt_19 sit between
     * bt_1 and bt_2; the skin_bt_ group further down has one more member, skin_bt_24, with no bt_
     * counterpart here.
     */
    public static final int bt_1 = 0x7f0d0026;
    public static final int bt_10 = 0x7f0d0027;
    public static final int bt_11 = 0x7f0d0028;
    public static final int bt_12 = 0x7f0d0029;
    public static final int bt_13 = 0x7f0d002a;
    public static final int bt_14 = 0x7f0d002b;
    public static final int bt_15 = 0x7f0d002c;
    public static final int bt_16 = 0x7f0d002d;
    public static final int bt_17 = 0x7f0d002e;
    public static final int bt_18 = 0x7f0d002f;
    public static final int bt_19 = 0x7f0d0030;
    public static final int bt_2 = 0x7f0d0031;
    public static final int bt_20 = 0x7f0d0032;
    public static final int bt_21 = 0x7f0d0033;
    public static final int bt_22 = 0x7f0d0034;
    public static final int bt_23 = 0x7f0d0035;
    public static final int bt_3 = 0x7f0d0036;
    public static final int bt_4 = 0x7f0d0037;
    public static final int bt_5 = 0x7f0d0038;
    public static final int bt_6 = 0x7f0d0039;
    public static final int bt_7 = 0x7f0d003a;
    public static final int bt_8 = 0x7f0d003b;
    public static final int bt_9 = 0x7f0d003c;
    public static final int button_material_dark = 0x7f0d003d;
    public static final int button_material_light = 0x7f0d003e;
    public static final int cd_1 = 0x7f0d003f;
    public static final int cd_2 = 0x7f0d0040;
    public static final int chapter_unenable_textcolor = 0x7f0d0041;
    public static final int classical_choice_list_default_item = 0x7f0d0042;
    public static final int classical_choice_list_select_item = 0x7f0d0043;
    /**
     * colorAccent and colorAccents are two distinct fields with neighbouring IDs 0x0044 and
     * 0x0045, so a one-letter slip in a name still compiles and silently selects the other
     * resource.
     */
    public static final int colorAccent = 0x7f0d0044;
    public static final int colorAccents = 0x7f0d0045;
    public static final int colorPrimary = 0x7f0d0046;
    public static final int colorPrimaryDark = 0x7f0d0047;
    /**
     * Names such as color_4CD760 or color_666666 contain hex digits, yet the field value is only
     * an index into the resource table. The color a lookup returns comes from the resource entry,
     * which this class does not hold, so the name proves nothing about the color drawn.
     */
    public static final int color_4CD760 = 0x7f0d0048;
    public static final int color_666666 = 0x7f0d0049;
    public static final int color_7f5f5f5f = 0x7f0d004a;
    public static final int color_7fb7b7b7 = 0x7f0d004b;
    public static final int color_B3B3B3 = 0x7f0d004c;
    public static final int color_DBDBDB = 0x7f0d004d;
    public static final int color_ff6b4a = 0x7f0d004e;
    public static final int color_fff4f4 = 0x7f0d004f;
    public static final int common_activity_background = 0x7f0d0050;
    /**
     * This field and the next take 0x017e and 0x017f from the high run inside the common_ block;
     * common_blue_normal then resumes the low run at 0x0051, directly after
     * common_activity_background at 0x0050.
     */
    public static final int common_alter_dialog_left_text_color = 0x7f0d017e;
    public static final int common_alter_dialog_right_text_color = 0x7f0d017f;
    public static final int common_blue_normal = 0x7f0d0051;
    public static final int common_blue_pressed = 0x7f0d0052;
    public static final int common_border_color = 0x7f0d0053;
    public static final int common_brown_normal = 0x7f0d0054;
    public static final int common_brown_pressed = 0x7f0d0055;
    public static final int common_button_blue_normal = 0x7f0d0056;
    public static final int common_button_blue_pressed = 0x7f0d0057;
    public static final int common_color_white = 0x7f0d0058;
    public static final int common_data_empty_color = 0x7f0d0059;
    public static final int common_divider_line_color = 0x7f0d005a;
    public static final int common_gray_bg = 0x7f0d005b;
    public static final int common_gray_level_1 = 0x7f0d005c;
    public static final int common_gray_level_2 = 0x7f0d005d;
    public static final int common_gray_level_3 = 0x7f0d005e;
    public static final int common_gray_level_4 = 0x7f0d005f;
    public static final int common_gray_line = 0x7f0d0060;
    public static final int common_gray_normal = 0x7f0d0061;
    public static final int common_green_normal = 0x7f0d0062;
    public static final int common_indicator = 0x7f0d0063;
    public static final int common_light_blue_not_enabled = 0x7f0d0064;
    public static final int common_orange_normal = 0x7f0d0065;
    public static final int common_orange_pressed = 0x7f0d0066;
    public static final int common_red_normal = 0x7f0d0067;
    /**
     * A second high-run pair, 0x0180 and 0x0181, splits the common_ group; common_text_color_desc
     * continues the low run at 0x0068, after common_red_normal at 0x0067.
     */
    public static final int common_share_dialog_cancel_color = 0x7f0d0180;
    public static final int common_tab_text_color = 0x7f0d0181;
    public static final int common_text_color_desc = 0x7f0d0068;
    public static final int common_text_color_normal = 0x7f0d0069;
    public static final int common_text_color_title = 0x7f0d006a;
    public static final int corner_color = 0x7f0d006b;
    public static final int coupon_common_expired_color = 0x7f0d006c;
    public static final int coupon_common_unexpired_color = 0x7f0d006d;
    public static final int course_list_filter_color = 0x7f0d0182;
    public static final int course_selector_selected_color = 0x7f0d006e;
    /**
     * courselist_subject_text_selector sorts after course_selector_selected_color because the
     * underscore, 0x5f in ASCII, comes before the letter l at 0x6c. The whole listing uses this
     * byte order, which is also why colorAccent, with A at 0x41, precedes color_4CD760.
     */
    public static final int courselist_subject_text_selector = 0x7f0d0183;
    public static final int dark_black = 0x7f0d006f;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d0070;
    public static final int dim_foreground_disabled_material_light = 0x7f0d0071;
    public static final int dim_foreground_material_dark = 0x7f0d0072;
    public static final int dim_foreground_material_light = 0x7f0d0073;
    public static final int error_color_material = 0x7f0d0074;
    public static final int exercise_detail_indicator_answer_right_color = 0x7f0d0075;
    public static final int exercise_detail_indicator_normal_color = 0x7f0d0076;
    public static final int express_already_mail_state = 0x7f0d0077;
    /**
     * eye_1 to eye_8 take eight consecutive indices, 0x0078 to 0x007f, and skin_eye_1 to
     * skin_eye_8 mirror them at 0x012a to 0x0131.
     */
    public static final int eye_1 = 0x7f0d0078;
    public static final int eye_2 = 0x7f0d0079;
    public static final int eye_3 = 0x7f0d007a;
    public static final int eye_4 = 0x7f0d007b;
    public static final int eye_5 = 0x7f0d007c;
    public static final int eye_6 = 0x7f0d007d;
    public static final int eye_7 = 0x7f0d007e;
    public static final int eye_8 = 0x7f0d007f;
    /**
     * Sits at 0x0184 in the high run, although its flipped_ neighbours use 0x0080 to 0x0086 in the
     * low run.
     */
    public static final int flipped_common_btn_text_color = 0x7f0d0184;
    public static final int flipped_common_dialog_left_btn_stroke_color = 0x7f0d0080;
    public static final int flipped_common_normal_text_color = 0x7f0d0081;
    public static final int flipped_common_strong_text_color = 0x7f0d0082;
    public static final int flipped_common_text_strong = 0x7f0d0083;
    public static final int flipped_common_weak_text_color = 0x7f0d0084;
    public static final int flipped_main_color = 0x7f0d0085;
    public static final int flipped_main_color_pressed = 0x7f0d0086;
    public static final int foreground_material_dark = 0x7f0d0087;
    public static final int foreground_material_light = 0x7f0d0088;
    public static final int h5plugin_common_gray_1 = 0x7f0d0089;
    public static final int h5plugin_common_gray_2 = 0x7f0d008a;
    public static final int h5plugin_common_gray_3 = 0x7f0d008b;
    public static final int h5plugin_white = 0x7f0d008c;
    public static final int half_transparent_90 = 0x7f0d008d;
    public static final int highlighted_text_material_dark = 0x7f0d008e;
    public static final int highlighted_text_material_light = 0x7f0d008f;
    public static final int holo_blue_dark = 0x7f0d0090;
    public static final int home_color = 0x7f0d0091;
    public static final int homework_blue = 0x7f0d0092;
    public static final int homework_blue_pressed = 0x7f0d0093;
    public static final int hx_live_room_white_color = 0x7f0d0094;
    public static final int laser_color = 0x7f0d0095;
    public static final int line_1 = 0x7f0d0096;
    public static final int line_2 = 0x7f0d0097;
    public static final int line_3 = 0x7f0d0098;
    public static final int line_4 = 0x7f0d0099;
    public static final int line_5 = 0x7f0d009a;
    public static final int line_6 = 0x7f0d009b;
    public static final int line_7 = 0x7f0d009c;
    public static final int line_8 = 0x7f0d009d;
    public static final int link_text_color = 0x7f0d009e;
    public static final int live_base_chapter_item_text_color_selector = 0x7f0d0185;
    public static final int live_base_common_divider_2 = 0x7f0d009f;
    public static final int live_base_common_normal = 0x7f0d00a0;
    public static final int live_base_common_press = 0x7f0d00a1;
    public static final int live_base_common_title_text_color_selector = 0x7f0d0186;
    public static final int live_base_course_tag_select = 0x7f0d00a2;
    public static final int live_base_download_monitor_rl_delete_bg = 0x7f0d00a3;
    public static final int live_base_homework_add_answer_bg = 0x7f0d00a4;
    public static final int live_base_homework_toolbar_bg = 0x7f0d00a5;
    public static final int live_base_lesson_detaile_head_bg = 0x7f0d00a6;
    public static final int live_base_mycourse_select_subject_item_bg = 0x7f0d00a7;
    public static final int live_base_mylesson_sign_delete_bg = 0x7f0d00a8;
    public static final int live_base_question_tip_bg = 0x7f0d00a9;
    public static final int live_base_question_tip_write_color = 0x7f0d00aa;
    public static final int live_base_rank_bottom_bg = 0x7f0d00ab;
    public static final int live_base_skin_selectable_titlebar_selector = 0x7f0d0187;
    public static final int live_calendar_course_lesson_tlselector = 0x7f0d0188;
    public static final int live_calendar_divider = 0x7f0d00ac;
    public static final int live_calendar_txt_selected_color = 0x7f0d00ad;
    public static final int live_choose_category_xuebu_bg_normal = 0x7f0d00ae;
    public static final int live_choose_course_choosed = 0x7f0d00af;
    public static final int live_choose_course_gray = 0x7f0d00b0;
    public static final int live_common_activity_background = 0x7f0d00b1;
    public static final int live_common_ad_bg = 0x7f0d00b2;
    public static final int live_common_airclass_color = 0x7f0d00b3;
    public static final int live_common_airclass_color_30 = 0x7f0d00b4;
    public static final int live_common_bg = 0x7f0d00b5;
    public static final int live_common_blue_normal = 0x7f0d00b6;
    public static final int live_common_blue_press = 0x7f0d00b7;
    public static final int live_common_blue_unenable = 0x7f0d00b8;
    public static final int live_common_btn_stroke = 0x7f0d00b9;
    public static final int live_common_card_status_orange = 0x7f0d00ba;
    public static final int live_common_dialog_bg = 0x7f0d00bb;
    public static final int live_common_divider = 0x7f0d00bc;
    public static final int live_common_end_color_airclass = 0x7f0d00bd;
    public static final int live_common_gray_1 = 0x7f0d00be;
    public static final int live_common_gray_2 = 0x7f0d00bf;
    public static final int live_common_gray_3 = 0x7f0d00c0;
    public static final int live_common_green_normal = 0x7f0d00c1;
    public static final int live_common_item_orange = 0x7f0d00c2;
    public static final int live_common_item_separator = 0x7f0d00c3;
    public static final int live_common_item_title_text_color = 0x7f0d00c4;
    public static final int live_common_layout_background = 0x7f0d00c5;
    /**
     * This field at 0x0189 and live_common_style_text_color at 0x018a are the only high-run
     * members of the live_common_ group, which otherwise fills 0x00b1 through 0x00d4.
     */
    public static final int live_common_lesson_card_price_selector = 0x7f0d0189;
    public static final int live_common_orange = 0x7f0d00c6;
    public static final int live_common_orange_2 = 0x7f0d00c7;
    public static final int live_common_right_color = 0x7f0d00c8;
    public static final int live_common_spell_tip_right = 0x7f0d00c9;
    public static final int live_common_start_color_airclass = 0x7f0d00ca;
    public static final int live_common_style_text_color = 0x7f0d018a;
    public static final int live_common_text_color = 0x7f0d00cb;
    public static final int live_common_text_item_color = 0x7f0d00cc;
    public static final int live_common_text_title_color = 0x7f0d00cd;
    public static final int live_common_title_bar_bg = 0x7f0d00ce;
    public static final int live_common_title_bar_text = 0x7f0d00cf;
    public static final int live_common_title_bar_text_selecter = 0x7f0d00d0;
    public static final int live_common_title_text_color = 0x7f0d00d1;
    public static final int live_common_titlebar_stroke = 0x7f0d00d2;
    public static final int live_common_transparent_10_black_color = 0x7f0d00d3;
    public static final int live_common_transparent_70_black_color = 0x7f0d00d4;
    public static final int live_course_category_text_color = 0x7f0d018b;
    public static final int live_divider_line_color = 0x7f0d00d5;
    /**
     * Sits at 0x018c between live_divider_line_color at 0x00d5 and live_laoshishuo_menu_bg at
     * 0x00d6, so two adjacent low-run IDs can have a high-run field between them in the listing.
     */
    public static final int live_index_filter_color = 0x7f0d018c;
    public static final int live_laoshishuo_menu_bg = 0x7f0d00d6;
    public static final int live_lesson_question_tip_bg = 0x7f0d00d7;
    public static final int live_lesson_question_tip_copy_write = 0x7f0d00d8;
    public static final int live_main_search_btn_color = 0x7f0d018d;
    public static final int live_num_textview_text_color = 0x7f0d018e;
    public static final int live_registration_more_tv_color = 0x7f0d018f;
    public static final int live_room_avater_bg = 0x7f0d00d9;
    public static final int live_selectable_titlebar_text_color = 0x7f0d0190;
    public static final int live_ui_controller_background = 0x7f0d00da;
    public static final int material_blue_grey_800 = 0x7f0d00db;
    public static final int material_blue_grey_900 = 0x7f0d00dc;
    public static final int material_blue_grey_950 = 0x7f0d00dd;
    public static final int material_deep_teal_200 = 0x7f0d00de;
    public static final int material_deep_teal_500 = 0x7f0d00df;
    public static final int material_grey_100 = 0x7f0d00e0;
    public static final int material_grey_300 = 0x7f0d00e1;
    public static final int material_grey_50 = 0x7f0d00e2;
    public static final int material_grey_600 = 0x7f0d00e3;
    public static final int material_grey_800 = 0x7f0d00e4;
    public static final int material_grey_850 = 0x7f0d00e5;
    public static final int material_grey_900 = 0x7f0d00e6;
    public static final int md_btn_selected = 0x7f0d00e7;
    public static final int md_edittext_error = 0x7f0d00e8;
    public static final int new_course_filter_text_color_selector = 0x7f0d0191;
    public static final int new_ui_course_list_filter_color = 0x7f0d0192;
    public static final int no_skin_list_dialog_text_color = 0x7f0d00e9;
    /**
     * Holds entry index 0x0000, the first of this type, even though its name sorts far down the
     * list. The full value 0x7f0d0000 is nonzero, so it never equals the 0 that Android treats as
     * a null resource ID.
     */
    public static final int notification_action_color_filter = 0x7f0d0000;
    public static final int notification_icon_bg_color = 0x7f0d00ea;
    public static final int notification_material_background_media_default_color = 0x7f0d00eb;
    public static final int paper_detail_bottom_bn_color = 0x7f0d0193;
    public static final int papers_different_type_subject_btn_text_color = 0x7f0d0194;
    public static final int passport_selectable_text_color = 0x7f0d0195;
    public static final int primary_dark_material_dark = 0x7f0d00ec;
    public static final int primary_dark_material_light = 0x7f0d00ed;
    public static final int primary_material_dark = 0x7f0d00ee;
    public static final int primary_material_light = 0x7f0d00ef;
    public static final int primary_text_default_material_dark = 0x7f0d00f0;
    public static final int primary_text_default_material_light = 0x7f0d00f1;
    public static final int primary_text_disabled_material_dark = 0x7f0d00f2;
    public static final int primary_text_disabled_material_light = 0x7f0d00f3;
    public static final int radio_middle_checked = 0x7f0d00f4;
    public static final int radio_middle_pressed = 0x7f0d00f5;
    public static final int radio_middle_unchecked = 0x7f0d00f6;
    public static final int result_point_color = 0x7f0d00f7;
    public static final int result_view = 0x7f0d00f8;
    public static final int ripple_material_dark = 0x7f0d00f9;
    public static final int ripple_material_light = 0x7f0d00fa;
    public static final int search_pic_option_button_normal = 0x7f0d00fb;
    public static final int secondary_text_default_material_dark = 0x7f0d00fc;
    public static final int secondary_text_default_material_light = 0x7f0d00fd;
    public static final int secondary_text_disabled_material_dark = 0x7f0d00fe;
    public static final int secondary_text_disabled_material_light = 0x7f0d00ff;
    public static final int select_live_question_text_blue = 0x7f0d0196;
    public static final int selectable_titlebar_text_color = 0x7f0d0197;
    public static final int selector_solve_question_text_color = 0x7f0d0198;
    /**
     * skin_bar_1 opens the skin_ fields, which fill 0x0100 to 0x0148 apart from three entries in
     * the high run. 71 of the 76 share a suffix with an unprefixed field above, such as bar_1
     * here, yet each spelling is its own ID, so swapping one for the other still compiles and
     * picks a different resource.
     */
    public static final int skin_bar_1 = 0x7f0d0100;
    public static final int skin_bg_1 = 0x7f0d0101;
    public static final int skin_bg_10 = 0x7f0d0102;
    public static final int skin_bg_11 = 0x7f0d0103;
    public static final int skin_bg_12 = 0x7f0d0104;
    public static final int skin_bg_13 = 0x7f0d0105;
    public static final int skin_bg_14 = 0x7f0d0106;
    /**
     * skin_bg_15 has no bg_15 counterpart in this class, because the unprefixed bg_ group stops at
     * bg_14, so any code that pairs the two groups by number must allow for this extra member.
     */
    public static final int skin_bg_15 = 0x7f0d0107;
    public static final int skin_bg_2 = 0x7f0d0108;
    public static final int skin_bg_3 = 0x7f0d0109;
    public static final int skin_bg_4 = 0x7f0d010a;
    public static final int skin_bg_5 = 0x7f0d010b;
    public static final int skin_bg_6 = 0x7f0d010c;
    public static final int skin_bg_7 = 0x7f0d010d;
    public static final int skin_bg_8 = 0x7f0d010e;
    public static final int skin_bg_9 = 0x7f0d010f;
    public static final int skin_bt_1 = 0x7f0d0110;
    public static final int skin_bt_10 = 0x7f0d0111;
    public static final int skin_bt_11 = 0x7f0d0112;
    public static final int skin_bt_12 = 0x7f0d0113;
    public static final int skin_bt_13 = 0x7f0d0114;
    public static final int skin_bt_14 = 0x7f0d0115;
    public static final int skin_bt_15 = 0x7f0d0116;
    public static final int skin_bt_16 = 0x7f0d0117;
    public static final int skin_bt_17 = 0x7f0d0118;
    public static final int skin_bt_18 = 0x7f0d0119;
    public static final int skin_bt_19 = 0x7f0d011a;
    public static final int skin_bt_2 = 0x7f0d011b;
    public static final int skin_bt_20 = 0x7f0d011c;
    public static final int skin_bt_21 = 0x7f0d011d;
    public static final int skin_bt_22 = 0x7f0d011e;
    public static final int skin_bt_23 = 0x7f0d011f;
    /**
     * Like skin_bg_15, skin_bt_24 has no unprefixed twin, since bt_ ends at bt_23.
     */
    public static final int skin_bt_24 = 0x7f0d0120;
    public static final int skin_bt_3 = 0x7f0d0121;
    public static final int skin_bt_4 = 0x7f0d0122;
    public static final int skin_bt_5 = 0x7f0d0123;
    public static final int skin_bt_6 = 0x7f0d0124;
    public static final int skin_bt_7 = 0x7f0d0125;
    public static final int skin_bt_8 = 0x7f0d0126;
    public static final int skin_bt_9 = 0x7f0d0127;
    public static final int skin_cd_1 = 0x7f0d0128;
    public static final int skin_cd_2 = 0x7f0d0129;
    /**
     * One of three skin_ fields in the high run; it and the two skin_selectable_ fields at 0x019a
     * and 0x019b have no unprefixed counterpart in this class.
     */
    public static final int skin_dialog_choose_grade_item_text_color = 0x7f0d0199;
    public static final int skin_eye_1 = 0x7f0d012a;
    public static final int skin_eye_2 = 0x7f0d012b;
    public static final int skin_eye_3 = 0x7f0d012c;
    public static final int skin_eye_4 = 0x7f0d012d;
    public static final int skin_eye_5 = 0x7f0d012e;
    public static final int skin_eye_6 = 0x7f0d012f;
    public static final int skin_eye_7 = 0x7f0d0130;
    public static final int skin_eye_8 = 0x7f0d0131;
    public static final int skin_line_1 = 0x7f0d0132;
    public static final int skin_line_2 = 0x7f0d0133;
    public static final int skin_line_3 = 0x7f0d0134;
    public static final int skin_line_4 = 0x7f0d0135;
    public static final int skin_line_5 = 0x7f0d0136;
    public static final int skin_line_6 = 0x7f0d0137;
    public static final int skin_line_7 = 0x7f0d0138;
    public static final int skin_line_8 = 0x7f0d0139;
    public static final int skin_selectable_text_color = 0x7f0d019a;
    public static final int skin_selectable_titlebar_text_color = 0x7f0d019b;
    public static final int skin_tab_1 = 0x7f0d013a;
    public static final int skin_tab_2 = 0x7f0d013b;
    /**
     * skin_wz_1 to skin_wz_13 take 0x013c to 0x0148 in text order, matching the wz_ group at
     * 0x015b to 0x0167 member for member.
     */
    public static final int skin_wz_1 = 0x7f0d013c;
    public static final int skin_wz_10 = 0x7f0d013d;
    public static final int skin_wz_11 = 0x7f0d013e;
    public static final int skin_wz_12 = 0x7f0d013f;
    public static final int skin_wz_13 = 0x7f0d0140;
    public static final int skin_wz_2 = 0x7f0d0141;
    public static final int skin_wz_3 = 0x7f0d0142;
    public static final int skin_wz_4 = 0x7f0d0143;
    public static final int skin_wz_5 = 0x7f0d0144;
    public static final int skin_wz_6 = 0x7f0d0145;
    public static final int skin_wz_7 = 0x7f0d0146;
    public static final int skin_wz_8 = 0x7f0d0147;
    public static final int skin_wz_9 = 0x7f0d0148;
    public static final int status_bar_default = 0x7f0d0149;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d014a;
    public static final int switch_thumb_disabled_material_light = 0x7f0d014b;
    /**
     * switch_thumb_material_dark and its _light partner close the high run at 0x019c and 0x019d,
     * the largest indices in the class, while the disabled and normal switch_thumb variants around
     * them stay in the low run.
     */
    public static final int switch_thumb_material_dark = 0x7f0d019c;
    public static final int switch_thumb_material_light = 0x7f0d019d;
    public static final int switch_thumb_normal_material_dark = 0x7f0d014c;
    public static final int switch_thumb_normal_material_light = 0x7f0d014d;
    public static final int tab_1 = 0x7f0d014e;
    public static final int tab_2 = 0x7f0d014f;
    /**
     * As with the color_ fields, the digits in text_999999 are part of a name only; the field's
     * value is the ID 0x7f0d0150.
     */
    public static final int text_999999 = 0x7f0d0150;
    public static final int text_sub_title_grey = 0x7f0d0151;
    public static final int tooltip_background_dark = 0x7f0d0152;
    public static final int tooltip_background_light = 0x7f0d0153;
    public static final int tram = 0x7f0d0154;
    /**
     * transparent is also just an ID, 0x7f0d0155, so it never equals Color.TRANSPARENT, which is
     * 0; a comparison against a transparent color has to use the resolved color, not this field.
     */
    public static final int transparent = 0x7f0d0155;
    public static final int user_yellow_bg_common_text_color = 0x7f0d0156;
    public static final int viewfinder_frame = 0x7f0d0157;
    public static final int viewfinder_mask = 0x7f0d0158;
    public static final int white = 0x7f0d0159;
    public static final int word_recite_main_right_text_color = 0x7f0d015a;
    /**
     * The wz_ group follows the same text ordering: wz_10 to wz_13 take 0x015c to 0x015f, before
     * wz_2 at 0x0160.
     */
    public static final int wz_1 = 0x7f0d015b;
    public static final int wz_10 = 0x7f0d015c;
    public static final int wz_11 = 0x7f0d015d;
    public static final int wz_12 = 0x7f0d015e;
    public static final int wz_13 = 0x7f0d015f;
    public static final int wz_2 = 0x7f0d0160;
    public static final int wz_3 = 0x7f0d0161;
    public static final int wz_4 = 0x7f0d0162;
    public static final int wz_5 = 0x7f0d0163;
    public static final int wz_6 = 0x7f0d0164;
    public static final int wz_7 = 0x7f0d0165;
    public static final int wz_8 = 0x7f0d0166;
    public static final int wz_9 = 0x7f0d0167;
    public static final int yike_green = 0x7f0d0168;
    /**
     * Ends the low run at 0x0169. The next index, 0x016a, is where the high run begins with
     * abc_background_cache_hint_selector_material_dark, so the two runs meet with no gap and no
     * overlap.
     */
    public static final int yike_green_press = 0x7f0d0169;
}
