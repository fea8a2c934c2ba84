/*
 * Holds one public static final int per named color entry and nothing else: there are no methods,
 * no mutable state and no order of calls to keep. Other code reads a value by naming a field.
 * Every field is a compile-time constant, so its value is copied into each calling class when that
 * class is compiled rather than looked up here at run time. All values share the upper half 0x7f0d
 * and differ only in the low 16 bits, which run from 0x0000 to 0x019d with no two fields sharing a
 * value. Fields are listed in name order, not value order, so neighbours in the file can be far
 * apart numerically.
 */
package hui.live_library;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java still supplies a
 * public no-argument one, but an instance carries no state, so every use goes through the static
 * fields.
 */
public final class R$color {
  /**
   * The value is a constant variable, so changing it here affects only classes compiled
   * afterwards; callers already built keep the old number, and any renumbering needs every
   * dependent class rebuilt together. The top byte 0x7f is below 0x80, so the value stays positive
   * as a Java int: 0x7f0d016a is 2131558762.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d016a;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0d016b;
  public static final int abc_btn_colored_borderless_text_material = 0x7f0d016c;
  public static final int abc_btn_colored_text_material = 0x7f0d016d;
  public static final int abc_color_highlight_material = 0x7f0d016e;
  public static final int abc_hint_foreground_material_dark = 0x7f0d016f;
  public static final int abc_hint_foreground_material_light = 0x7f0d0170;
  /**
   * Declaration order is alphabetical but values are not: this field's low half 0x0001 is far
   * below the 0x016a to 0x0170 of the names just above it, so the file cannot be scanned by value.
   * A new field needs a value distinct from all others, since nothing here checks for clashes.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0d0001;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0d0171;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0d0172;
  public static final int abc_primary_text_material_dark = 0x7f0d0173;
  public static final int abc_primary_text_material_light = 0x7f0d0174;
  /**
   * Unlike the three abc_search_url_text_ fields after it, which take 0x0002 to 0x0004, this one
   * sits in the upper block with the other abc_ names above it, at 0x0175.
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
   * In the dark and light pairs in this file, dark comes first and light follows by one:
   * 0x7f0d0005 here and 0x7f0d0006 for the light field. Code that picks a variant still has to
   * name the field, because nothing in this class enforces that one-step gap.
   */
  public static final int accent_material_dark = 0x7f0d0005;
  public static final int accent_material_light = 0x7f0d0006;
  public static final int background_floating_material_dark = 0x7f0d000c;
  public static final int background_floating_material_light = 0x7f0d000d;
  public static final int background_material_dark = 0x7f0d000e;
  public static final int background_material_light = 0x7f0d000f;
  /**
   * bar_1 at 0x7f0d0010 has a skin_bar_1 counterpart at 0x7f0d0100. They are separate fields with
   * separate values, so changing one leaves the other as it is.
   */
  public static final int bar_1 = 0x7f0d0010;
  /**
   * Numbers within a family sort as text, so bg_1 is followed by bg_10 through bg_14 and only then
   * by bg_2. Values follow that same order, giving low halves of 0x0011 for bg_1, 0x0012 for bg_10
   * and 0x0017 for bg_2.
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
   * No field in this class takes 0x001f, which lies between bg_9 at 0x001e and this field at
   * 0x0020, so adjacent declarations are not always one value apart.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f0d0020;
  public static final int bright_foreground_disabled_material_light = 0x7f0d0021;
  public static final int bright_foreground_inverse_material_dark = 0x7f0d0022;
  public static final int bright_foreground_inverse_material_light = 0x7f0d0023;
  public static final int bright_foreground_material_dark = 0x7f0d0024;
  public static final int bright_foreground_material_light = 0x7f0d0025;
  /**
   * The bt_ family runs from bt_1 to bt_23, with low halves 0x0026 to 0x003c rising by one in text
   * order.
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
  /**
   * A gap separates cd_2 at 0x0040 from this field at 0x0050. Inside the common_ group, 0x0056,
   * 0x0058, 0x0059 and 0x0063 are not taken by any field, so consecutive names do not imply
   * consecutive values.
   */
  public static final int common_activity_background = 0x7f0d0050;
  /**
   * The two common_alter_dialog_ fields jump to 0x017e and 0x017f, in the upper block near the
   * abc_ values, instead of following the 0x0050 run of the other common_ names.
   */
  public static final int common_alter_dialog_left_text_color = 0x7f0d017e;
  public static final int common_alter_dialog_right_text_color = 0x7f0d017f;
  public static final int common_blue_normal = 0x7f0d0051;
  public static final int common_blue_pressed = 0x7f0d0052;
  public static final int common_border_color = 0x7f0d0053;
  public static final int common_brown_normal = 0x7f0d0054;
  public static final int common_brown_pressed = 0x7f0d0055;
  public static final int common_button_blue_pressed = 0x7f0d0057;
  public static final int common_divider_line_color = 0x7f0d005a;
  public static final int common_gray_bg = 0x7f0d005b;
  public static final int common_gray_level_1 = 0x7f0d005c;
  public static final int common_gray_level_2 = 0x7f0d005d;
  public static final int common_gray_level_3 = 0x7f0d005e;
  public static final int common_gray_level_4 = 0x7f0d005f;
  public static final int common_gray_line = 0x7f0d0060;
  public static final int common_gray_normal = 0x7f0d0061;
  public static final int common_green_normal = 0x7f0d0062;
  public static final int common_light_blue_not_enabled = 0x7f0d0064;
  public static final int common_orange_normal = 0x7f0d0065;
  public static final int common_orange_pressed = 0x7f0d0066;
  public static final int common_red_normal = 0x7f0d0067;
  public static final int common_text_color_desc = 0x7f0d0068;
  public static final int common_text_color_normal = 0x7f0d0069;
  public static final int common_text_color_title = 0x7f0d006a;
  public static final int dim_foreground_disabled_material_dark = 0x7f0d0070;
  public static final int dim_foreground_disabled_material_light = 0x7f0d0071;
  public static final int dim_foreground_material_dark = 0x7f0d0072;
  public static final int dim_foreground_material_light = 0x7f0d0073;
  public static final int error_color_material = 0x7f0d0074;
  /**
   * eye_1 to eye_8 hold the consecutive values 0x0078 to 0x007f, mirrored by skin_eye_1 to
   * skin_eye_8 at 0x012a to 0x0131.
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
   * This flipped_ field alone sits at 0x0184, while the other six flipped_ names take the
   * consecutive run 0x0080 to 0x0086.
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
  public static final int highlighted_text_material_dark = 0x7f0d008e;
  public static final int highlighted_text_material_light = 0x7f0d008f;
  public static final int line_1 = 0x7f0d0096;
  public static final int line_2 = 0x7f0d0097;
  public static final int line_3 = 0x7f0d0098;
  public static final int line_4 = 0x7f0d0099;
  public static final int line_5 = 0x7f0d009a;
  public static final int line_6 = 0x7f0d009b;
  public static final int line_7 = 0x7f0d009c;
  public static final int line_8 = 0x7f0d009d;
  /**
   * The live_common_ values from 0x00b6 to 0x00c0 skip 0x00ba, 0x00bc and 0x00bd, so stepping from
   * one of these fields to the next by adding one can land on no field at all.
   */
  public static final int live_common_blue_normal = 0x7f0d00b6;
  public static final int live_common_blue_press = 0x7f0d00b7;
  public static final int live_common_blue_unenable = 0x7f0d00b8;
  public static final int live_common_btn_stroke = 0x7f0d00b9;
  public static final int live_common_dialog_bg = 0x7f0d00bb;
  public static final int live_common_gray_1 = 0x7f0d00be;
  public static final int live_common_gray_2 = 0x7f0d00bf;
  public static final int live_common_gray_3 = 0x7f0d00c0;
  /**
   * The material_ shades run 0x00db to 0x00e6 in text order, so material_grey_50 lands at 0x00e2,
   * after material_grey_300, rather than at the start of the grey run.
   */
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
  public static final int no_skin_list_dialog_text_color = 0x7f0d00e9;
  /**
   * This is the lowest value in the class, 0x7f0d0000. The whole int is still nonzero because of
   * the shared upper half, so it never equals a plain 0.
   */
  public static final int notification_action_color_filter = 0x7f0d0000;
  public static final int notification_icon_bg_color = 0x7f0d00ea;
  public static final int notification_material_background_media_default_color = 0x7f0d00eb;
  public static final int primary_dark_material_dark = 0x7f0d00ec;
  public static final int primary_dark_material_light = 0x7f0d00ed;
  public static final int primary_material_dark = 0x7f0d00ee;
  public static final int primary_material_light = 0x7f0d00ef;
  public static final int primary_text_default_material_dark = 0x7f0d00f0;
  public static final int primary_text_default_material_light = 0x7f0d00f1;
  public static final int primary_text_disabled_material_dark = 0x7f0d00f2;
  public static final int primary_text_disabled_material_light = 0x7f0d00f3;
  public static final int ripple_material_dark = 0x7f0d00f9;
  public static final int ripple_material_light = 0x7f0d00fa;
  public static final int secondary_text_default_material_dark = 0x7f0d00fc;
  public static final int secondary_text_default_material_light = 0x7f0d00fd;
  public static final int secondary_text_disabled_material_dark = 0x7f0d00fe;
  public static final int secondary_text_disabled_material_light = 0x7f0d00ff;
  /**
   * Its skin_ counterpart, skin_selectable_titlebar_text_color, is at 0x019b, four above this
   * field's 0x0197. That puts it outside the run holding the other skin_ fields.
   */
  public static final int selectable_titlebar_text_color = 0x7f0d0197;
  /**
   * The skin_ fields from skin_bar_1 to skin_wz_9 fill one unbroken run, 0x0100 to 0x0148, which
   * is 73 values in the same text order as their names. skin_selectable_titlebar_text_color is the
   * only skin_ field outside it.
   */
  public static final int skin_bar_1 = 0x7f0d0100;
  public static final int skin_bg_1 = 0x7f0d0101;
  public static final int skin_bg_10 = 0x7f0d0102;
  public static final int skin_bg_11 = 0x7f0d0103;
  public static final int skin_bg_12 = 0x7f0d0104;
  public static final int skin_bg_13 = 0x7f0d0105;
  public static final int skin_bg_14 = 0x7f0d0106;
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
   * skin_bt_24 has no bt_24 partner, just as skin_bg_15 has no bg_15. Code that pairs each skin_
   * field with an unprefixed one has to allow for these two.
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
  public static final int skin_selectable_titlebar_text_color = 0x7f0d019b;
  public static final int skin_tab_1 = 0x7f0d013a;
  public static final int skin_tab_2 = 0x7f0d013b;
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
   * switch_thumb_material_dark and switch_thumb_material_light take 0x019c and 0x019d, the two
   * highest values in the class, while the other switch_thumb_ pairs use 0x014a to 0x014d.
   */
  public static final int switch_thumb_material_dark = 0x7f0d019c;
  public static final int switch_thumb_material_light = 0x7f0d019d;
  public static final int switch_thumb_normal_material_dark = 0x7f0d014c;
  public static final int switch_thumb_normal_material_light = 0x7f0d014d;
  public static final int tab_1 = 0x7f0d014e;
  public static final int tab_2 = 0x7f0d014f;
  public static final int tooltip_background_dark = 0x7f0d0152;
  public static final int tooltip_background_light = 0x7f0d0153;
  /**
   * transparent is a single field with no dark, light or skin_ variant. No field uses 0x0154 just
   * before it or 0x0156 to 0x015a after it.
   */
  public static final int transparent = 0x7f0d0155;
  /**
   * wz_1 to wz_13 take 0x015b to 0x0167 in text order (wz_1, wz_10 to wz_13, then wz_2 to wz_9).
   * skin_wz_ repeats the same 13 suffixes at 0x013c to 0x0148.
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
  /**
   * wz_9 at 0x7f0d0167 is the last field declared. A new field must take a low half not yet used,
   * such as one of the unused values between existing fields, because the class places no check on
   * duplicates.
   */
  public static final int wz_9 = 0x7f0d0167;
}
