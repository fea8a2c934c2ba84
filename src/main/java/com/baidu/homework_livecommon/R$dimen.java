/*
 * Holds a flat table of named int values in one final class with no methods, so other code can
 * refer to each value by field name instead of by number. Every field but one is a static final
 * int with a literal initializer, which makes it a compile-time constant that the Java compiler
 * copies into any class that reads it. The exception, live_title_bar_height, is a blank final
 * assigned in the static initializer, so callers read it from this class at run time, and that
 * first read triggers class initialization. No two fields hold the same value, and values do not
 * rise in declaration order.
 */
package com.baidu.homework_livecommon;

/**
 * Being final, the class cannot be subclassed; with no constructor declared, the compiler supplies
 * a public no-argument one, though an instance carries no state since every field is static.
 */
public final class R$dimen {
    /**
     * A literal initializer makes the field a constant variable, so a caller compiled against this
     * class embeds the number itself: editing a value here reaches a caller only after that caller
     * is recompiled, while renaming or removing a field breaks callers at compile time.
     */
    public static final int abc_action_bar_content_inset_material = 2131296276;
    public static final int abc_action_bar_content_inset_with_nav = 2131296277;
    /**
     * Values are not sorted by declaration: this one, 2131296261, is lower than the two fields
     * above it, so code must not assume any numeric order between neighbouring fields.
     */
    public static final int abc_action_bar_default_height_material = 2131296261;
    public static final int abc_action_bar_default_padding_end_material = 2131296278;
    public static final int abc_action_bar_default_padding_start_material = 2131296279;
    public static final int abc_action_bar_elevation_material = 2131296288;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296289;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296290;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296291;
    public static final int abc_action_bar_progress_bar_size = 2131296262;
    public static final int abc_action_bar_stacked_max_height = 2131296292;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296293;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296294;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296295;
    public static final int abc_action_button_min_height_material = 2131296296;
    public static final int abc_action_button_min_width_material = 2131296297;
    public static final int abc_action_button_min_width_overflow_material = 2131296298;
    /**
     * 2131296256 is the smallest value in the class, and the values have gaps, for example no
     * field holds 2131296257 through 2131296260, so an index found by subtracting one value from
     * another does not line up with a count of fields.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296299;
    public static final int abc_button_inset_vertical_material = 2131296300;
    public static final int abc_button_padding_horizontal_material = 2131296301;
    public static final int abc_button_padding_vertical_material = 2131296302;
    public static final int abc_cascading_menus_min_smallest_width = 2131296303;
    public static final int abc_config_prefDialogWidth = 2131296266;
    public static final int abc_control_corner_material = 2131296304;
    public static final int abc_control_inset_material = 2131296305;
    public static final int abc_control_padding_material = 2131296306;
    public static final int abc_dialog_fixed_height_major = 2131296267;
    public static final int abc_dialog_fixed_height_minor = 2131296268;
    public static final int abc_dialog_fixed_width_major = 2131296269;
    public static final int abc_dialog_fixed_width_minor = 2131296270;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131296307;
    public static final int abc_dialog_list_padding_top_no_title = 2131296308;
    public static final int abc_dialog_min_width_major = 2131296271;
    public static final int abc_dialog_min_width_minor = 2131296272;
    public static final int abc_dialog_padding_material = 2131296309;
    public static final int abc_dialog_padding_top_material = 2131296310;
    public static final int abc_dialog_title_divider_material = 2131296311;
    public static final int abc_disabled_alpha_material_dark = 2131296312;
    public static final int abc_disabled_alpha_material_light = 2131296313;
    public static final int abc_dropdownitem_icon_width = 2131296314;
    public static final int abc_dropdownitem_text_padding_left = 2131296315;
    public static final int abc_dropdownitem_text_padding_right = 2131296316;
    public static final int abc_edit_text_inset_bottom_material = 2131296317;
    public static final int abc_edit_text_inset_horizontal_material = 2131296318;
    public static final int abc_edit_text_inset_top_material = 2131296319;
    public static final int abc_floating_window_z = 2131296320;
    public static final int abc_list_item_padding_horizontal_material = 2131296321;
    public static final int abc_panel_menu_list_width = 2131296322;
    public static final int abc_progress_bar_height_material = 2131296323;
    public static final int abc_search_view_preferred_height = 2131296324;
    public static final int abc_search_view_preferred_width = 2131296325;
    public static final int abc_seekbar_track_background_height_material = 2131296326;
    public static final int abc_seekbar_track_progress_height_material = 2131296327;
    public static final int abc_select_dialog_padding_start_material = 2131296328;
    public static final int abc_switch_padding = 2131296284;
    /**
     * The text size fields in this block, other than the two ending in _toolbar, take consecutive
     * values from 2131296329 up to 2131296344; the _toolbar pair instead holds 2131296263 and
     * 2131296264.
     */
    public static final int abc_text_size_body_1_material = 2131296329;
    public static final int abc_text_size_body_2_material = 2131296330;
    public static final int abc_text_size_button_material = 2131296331;
    public static final int abc_text_size_caption_material = 2131296332;
    public static final int abc_text_size_display_1_material = 2131296333;
    public static final int abc_text_size_display_2_material = 2131296334;
    public static final int abc_text_size_display_3_material = 2131296335;
    public static final int abc_text_size_display_4_material = 2131296336;
    public static final int abc_text_size_headline_material = 2131296337;
    public static final int abc_text_size_large_material = 2131296338;
    public static final int abc_text_size_medium_material = 2131296339;
    public static final int abc_text_size_menu_header_material = 2131296340;
    public static final int abc_text_size_menu_material = 2131296341;
    public static final int abc_text_size_small_material = 2131296342;
    public static final int abc_text_size_subhead_material = 2131296343;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296263;
    public static final int abc_text_size_title_material = 2131296344;
    public static final int abc_text_size_title_material_toolbar = 2131296264;
    public static final int btn_loading_size = 2131296280;
    public static final int common_dialog_bn_corner_radius = 2131296347;
    public static final int common_dialog_padding = 2131296273;
    public static final int common_listview_updatebar_height = 2131296348;
    public static final int common_listview_updatebar_height_1 = 2131296349;
    public static final int common_photo_crop_line_width = 2131296350;
    public static final int common_photo_crop_select_width = 2131296351;
    public static final int common_pop_layer_corner_radius = 2131296352;
    /**
     * The digits in these names are only part of the identifier and have no arithmetic link to the
     * value: common_text_size_14 holds 2131296354 and common_text_size_15 holds 2131296355, while
     * no field holds 2131296356.
     */
    public static final int common_text_size_14 = 2131296354;
    public static final int common_text_size_15 = 2131296355;
    public static final int common_text_size_18 = 2131296357;
    public static final int common_text_size_19 = 2131296358;
    public static final int common_text_size_20 = 2131296359;
    public static final int common_text_size_21 = 2131296360;
    public static final int common_text_size_23 = 2131296361;
    public static final int common_text_size_24 = 2131296362;
    public static final int common_text_size_38 = 2131296363;
    /**
     * Names containing _n_ are separate fields from the plain numbered ones above;
     * common_text_size_n_20 holds 2131296364 and common_text_size_20 holds 2131296359, so swapping
     * one name for the other in a caller changes the value it passes.
     */
    public static final int common_text_size_n_20 = 2131296364;
    public static final int common_text_size_n_24 = 2131296365;
    public static final int common_text_size_n_28 = 2131296366;
    public static final int common_text_size_n_32 = 2131296367;
    public static final int common_text_size_n_36 = 2131296368;
    public static final int common_text_size_n_40 = 2131296369;
    public static final int common_text_size_n_42 = 2131296370;
    public static final int common_text_size_n_46 = 2131296371;
    public static final int common_text_size_n_48 = 2131296372;
    public static final int common_title_bar_height = 2131296373;
    public static final int compat_button_inset_horizontal_material = 2131296374;
    public static final int compat_button_inset_vertical_material = 2131296375;
    public static final int compat_button_padding_horizontal_material = 2131296376;
    public static final int compat_button_padding_vertical_material = 2131296377;
    public static final int compat_control_corner_material = 2131296378;
    /**
     * These two names match abc_ fields near the top with the prefix removed, yet their values
     * differ, 2131296379 here against 2131296312 for abc_disabled_alpha_material_dark, so the two
     * sets are not interchangeable.
     */
    public static final int disabled_alpha_material_dark = 2131296379;
    public static final int disabled_alpha_material_light = 2131296380;
    public static final int drag_pic_answer_margin = 2131296281;
    public static final int fastscroll_default_thickness = 2131296384;
    public static final int fastscroll_margin = 2131296385;
    public static final int fastscroll_minimum_range = 2131296386;
    public static final int highlight_alpha_material_colored = 2131296387;
    public static final int highlight_alpha_material_dark = 2131296388;
    public static final int highlight_alpha_material_light = 2131296389;
    public static final int hint_alpha_material_dark = 2131296390;
    public static final int hint_alpha_material_light = 2131296391;
    public static final int hint_pressed_alpha_material_dark = 2131296392;
    public static final int hint_pressed_alpha_material_light = 2131296393;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296394;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296395;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296396;
    /**
     * The live_common_ fields take the consecutive values 2131296406 to 2131296422 in declaration
     * order, one per name with no gap inside that run.
     */
    public static final int live_common_font_19 = 2131296406;
    public static final int live_common_font_20 = 2131296407;
    public static final int live_common_font_24 = 2131296408;
    public static final int live_common_font_28 = 2131296409;
    public static final int live_common_font_32 = 2131296410;
    public static final int live_common_font_36 = 2131296411;
    public static final int live_common_font_48 = 2131296412;
    public static final int live_common_shell_icon_bg_height = 2131296413;
    public static final int live_common_shell_icon_bg_width = 2131296414;
    public static final int live_common_shell_icon_height = 2131296415;
    public static final int live_common_shell_icon_width = 2131296416;
    public static final int live_common_space_20 = 2131296417;
    public static final int live_common_space_30 = 2131296418;
    public static final int live_common_space_40 = 2131296419;
    public static final int live_common_space_60 = 2131296420;
    public static final int live_common_view_height = 2131296421;
    public static final int live_common_view_width = 2131296422;

    static {
        // Assigning the blank final here, above its declaration at the end of the class, compiles
        // because the name appears only on the left of an assignment; Java needs exactly one such
        // assignment to complete during class initialization, and since the value is not a
        // constant expression, switch case labels and other constant contexts cannot use this
        // field.
        live_title_bar_height = 2131296430;
    }

    /**
     * The md_ fields run in a consecutive block from 2131296432 to 2131296466 except
     * md_dialog_max_width and md_dialog_vertical_margin, which hold the much lower 2131296282 and
     * 2131296265.
     */
    public static final int md_action_corner_radius = 2131296432;
    public static final int md_bg_corner_radius = 2131296433;
    public static final int md_button_frame_vertical_padding = 2131296434;
    public static final int md_button_height = 2131296435;
    public static final int md_button_min_width = 2131296436;
    public static final int md_button_padding_frame_mid = 2131296437;
    public static final int md_button_padding_frame_side = 2131296438;
    public static final int md_button_padding_horizontal = 2131296439;
    public static final int md_button_padding_horizontal_internalexternal = 2131296440;
    public static final int md_button_padding_vertical = 2131296441;
    public static final int md_button_textpadding_horizontal = 2131296442;
    public static final int md_button_textsize = 2131296443;
    public static final int md_common_shape_circle = 2131296444;
    public static final int md_content_padding_bottom = 2131296445;
    public static final int md_content_padding_top = 2131296446;
    public static final int md_content_textsize = 2131296447;
    public static final int md_dialog_frame_margin = 2131296448;
    public static final int md_dialog_horizontal_margin = 2131296449;
    public static final int md_dialog_max_width = 2131296282;
    public static final int md_dialog_vertical_margin = 2131296265;
    public static final int md_divider_height = 2131296450;
    public static final int md_icon_margin = 2131296451;
    public static final int md_icon_max_size = 2131296452;
    public static final int md_listitem_control_margin = 2131296453;
    public static final int md_listitem_height = 2131296454;
    public static final int md_listitem_margin_left = 2131296455;
    public static final int md_listitem_textsize = 2131296456;
    public static final int md_listitem_vertical_margin = 2131296457;
    public static final int md_listitem_vertical_margin_choice = 2131296458;
    public static final int md_neutral_button_margin = 2131296459;
    public static final int md_notitle_vertical_padding = 2131296460;
    public static final int md_notitle_vertical_padding_more = 2131296461;
    public static final int md_simplelistitem_padding_top = 2131296462;
    public static final int md_title_frame_margin_bottom = 2131296463;
    public static final int md_title_frame_margin_bottom_less = 2131296464;
    public static final int md_title_min = 2131296465;
    public static final int md_title_textsize = 2131296466;
    /**
     * Most notification_ fields fall between 2131296467 and 2131296477, but four of them, such as
     * notification_content_margin_start at 2131296285, sit in the low run with other out-of-order
     * values.
     */
    public static final int notification_action_icon_size = 2131296467;
    public static final int notification_action_text_size = 2131296468;
    public static final int notification_big_circle_margin = 2131296469;
    public static final int notification_content_margin_start = 2131296285;
    public static final int notification_large_icon_height = 2131296470;
    public static final int notification_large_icon_width = 2131296471;
    public static final int notification_main_column_padding_top = 2131296286;
    public static final int notification_media_narrow_margin = 2131296287;
    public static final int notification_right_icon_size = 2131296472;
    public static final int notification_right_side_padding_top = 2131296283;
    public static final int notification_small_icon_background_padding = 2131296473;
    public static final int notification_small_icon_size_as_large = 2131296474;
    public static final int notification_subtext_size = 2131296475;
    public static final int notification_top_pad = 2131296476;
    public static final int notification_top_pad_large_text = 2131296477;
    /**
     * Although declared among high values, this field holds 2131296275, which lies in the low run
     * near the top of the class.
     */
    public static final int preview_question_picture_padding_left_or_right = 2131296275;
    public static final int spell_tip_bg_radius = 2131296478;
    public static final int spell_tip_text_margin = 2131296479;
    public static final int spell_tip_text_margin2 = 2131296480;
    public static final int spell_tip_text_padding = 2131296481;
    /**
     * The tooltip_ fields take the eight consecutive values 2131296484 to 2131296491, so here
     * declaration order and numeric order agree.
     */
    public static final int tooltip_corner_radius = 2131296484;
    public static final int tooltip_horizontal_padding = 2131296485;
    public static final int tooltip_margin = 2131296486;
    public static final int tooltip_precise_anchor_extra_offset = 2131296487;
    public static final int tooltip_precise_anchor_threshold = 2131296488;
    public static final int tooltip_vertical_padding = 2131296489;
    public static final int tooltip_y_offset_non_touch = 2131296490;
    public static final int tooltip_y_offset_touch = 2131296491;
    /**
     * These two end the literal constants with 2131296492 and 2131296493, the highest values in
     * the class.
     */
    public static final int touch_view_lesson_icon_width = 2131296492;
    public static final int touch_view_question_lesson_icon_height = 2131296493;
    /**
     * Declared without an initializer, this field holds 0 only until the static block above runs
     * during class initialization and then 2131296430 for good, a value that falls in the gap
     * between the live_common_ and md_ runs; a read from another class makes the JVM initialize
     * this class first, which reads of the literal constants do not.
     */
    public static final int live_title_bar_height;
}
