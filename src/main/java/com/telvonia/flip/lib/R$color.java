package com.telvonia.flip.lib;

/**
 * A final class whose members are all static, so callers reach each id through the class name and
 * never need an instance; final also blocks subclassing. Renaming a field breaks every caller that
 * names it, but changing a constant's value only reaches callers after they are recompiled, since
 * constant values are copied into callers at compile time.
 */
public final class R$color {
    /**
     * Fields are listed in name order, not value order, so the first field is not the smallest id.
     * This abc_ group mostly climbs from 2131558762, but several members further down the group
     * carry much lower values.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558762;
    public static final int abc_background_cache_hint_selector_material_light = 2131558763;
    public static final int abc_btn_colored_borderless_text_material = 2131558764;
    public static final int abc_btn_colored_text_material = 2131558765;
    public static final int abc_color_highlight_material = 2131558766;
    public static final int abc_hint_foreground_material_dark = 2131558767;
    public static final int abc_hint_foreground_material_light = 2131558768;
    /**
     * This id, 2131558401, is far below its neighbours 2131558768 and 2131558769. It shows that
     * name order and value order differ, so code must not find an id by position or by comparing
     * values.
     */
    public static final int abc_input_method_navigation_guard = 2131558401;
    public static final int abc_primary_text_disable_only_material_dark = 2131558769;
    public static final int abc_primary_text_disable_only_material_light = 2131558770;
    public static final int abc_primary_text_material_dark = 2131558771;
    public static final int abc_primary_text_material_light = 2131558772;
    public static final int abc_search_url_text = 2131558773;
    public static final int abc_search_url_text_normal = 2131558402;
    public static final int abc_search_url_text_pressed = 2131558403;
    public static final int abc_search_url_text_selected = 2131558404;
    public static final int abc_secondary_text_material_dark = 2131558774;
    public static final int abc_secondary_text_material_light = 2131558775;
    public static final int abc_tint_btn_checkable = 2131558776;
    public static final int abc_tint_default = 2131558777;
    public static final int abc_tint_edittext = 2131558778;
    public static final int abc_tint_seek_thumb = 2131558779;
    public static final int abc_tint_spinner = 2131558780;
    public static final int abc_tint_switch_track = 2131558781;
    public static final int accent_material_dark = 2131558405;
    public static final int accent_material_light = 2131558406;
    public static final int background_floating_material_dark = 2131558412;
    public static final int background_floating_material_light = 2131558413;
    public static final int background_material_dark = 2131558414;
    public static final int background_material_light = 2131558415;
    /**
     * The numbered series sort as strings, so bg_10 through bg_14 come between bg_1 and bg_2. That
     * means bg_1 + 1 gives 2131558418, which is bg_10, not bg_2 at 2131558423. Pick each id by
     * name rather than adding an offset to a base.
     */
    public static final int bar_1 = 2131558416;
    public static final int bg_1 = 2131558417;
    public static final int bg_10 = 2131558418;
    public static final int bg_11 = 2131558419;
    public static final int bg_12 = 2131558420;
    public static final int bg_13 = 2131558421;
    public static final int bg_14 = 2131558422;
    public static final int bg_2 = 2131558423;
    public static final int bg_3 = 2131558424;
    public static final int bg_4 = 2131558425;
    public static final int bg_5 = 2131558426;
    public static final int bg_6 = 2131558427;
    public static final int bg_7 = 2131558428;
    public static final int bg_8 = 2131558429;
    public static final int bg_9 = 2131558430;
    /**
     * The bright_, dim_ and later primary_ and secondary_ entries come in _dark and _light pairs
     * whose values differ by one. That closeness comes from name order only, and no shown code
     * reads one from the other.
     */
    public static final int bright_foreground_disabled_material_dark = 2131558432;
    public static final int bright_foreground_disabled_material_light = 2131558433;
    public static final int bright_foreground_inverse_material_dark = 2131558434;
    public static final int bright_foreground_inverse_material_light = 2131558435;
    public static final int bright_foreground_material_dark = 2131558436;
    public static final int bright_foreground_material_light = 2131558437;
    /**
     * The bt_ series has 23 entries, bt_1 to bt_23, sorted as strings like the bg_ series. For
     * example, bt_2 is 2131558449, eleven above bt_1, because bt_10 to bt_19 sit between them.
     */
    public static final int bt_1 = 2131558438;
    public static final int bt_10 = 2131558439;
    public static final int bt_11 = 2131558440;
    public static final int bt_12 = 2131558441;
    public static final int bt_13 = 2131558442;
    public static final int bt_14 = 2131558443;
    public static final int bt_15 = 2131558444;
    public static final int bt_16 = 2131558445;
    public static final int bt_17 = 2131558446;
    public static final int bt_18 = 2131558447;
    public static final int bt_19 = 2131558448;
    public static final int bt_2 = 2131558449;
    public static final int bt_20 = 2131558450;
    public static final int bt_21 = 2131558451;
    public static final int bt_22 = 2131558452;
    public static final int bt_23 = 2131558453;
    public static final int bt_3 = 2131558454;
    public static final int bt_4 = 2131558455;
    public static final int bt_5 = 2131558456;
    public static final int bt_6 = 2131558457;
    public static final int bt_7 = 2131558458;
    public static final int bt_8 = 2131558459;
    public static final int bt_9 = 2131558460;
    public static final int button_material_dark = 2131558461;
    public static final int button_material_light = 2131558462;
    public static final int cd_1 = 2131558463;
    public static final int cd_2 = 2131558464;
    /**
     * colorAccent and colorAccents differ by one trailing letter but name two separate ids,
     * 2131558468 and 2131558469. Passing the wrong one would compile and resolve without error.
     */
    public static final int colorAccent = 2131558468;
    public static final int colorAccents = 2131558469;
    public static final int colorPrimary = 2131558470;
    public static final int colorPrimaryDark = 2131558471;
    /**
     * The common_ group skips values, for example from 2131558485 to 2131558487 and from
     * 2131558487 to 2131558490. So the ids in one name group are not a contiguous block and cannot
     * be looped over as a range.
     */
    public static final int common_activity_background = 2131558480;
    public static final int common_blue_normal = 2131558481;
    public static final int common_blue_pressed = 2131558482;
    public static final int common_border_color = 2131558483;
    public static final int common_brown_normal = 2131558484;
    public static final int common_brown_pressed = 2131558485;
    public static final int common_button_blue_pressed = 2131558487;
    public static final int common_divider_line_color = 2131558490;
    public static final int common_gray_bg = 2131558491;
    public static final int common_gray_level_1 = 2131558492;
    public static final int common_gray_level_2 = 2131558493;
    public static final int common_gray_level_3 = 2131558494;
    public static final int common_gray_level_4 = 2131558495;
    public static final int common_gray_line = 2131558496;
    public static final int common_gray_normal = 2131558497;
    public static final int common_green_normal = 2131558498;
    public static final int common_light_blue_not_enabled = 2131558500;
    public static final int common_orange_normal = 2131558501;
    public static final int common_orange_pressed = 2131558502;
    public static final int common_red_normal = 2131558503;
    public static final int common_text_color_desc = 2131558504;
    public static final int common_text_color_normal = 2131558505;
    public static final int common_text_color_title = 2131558506;
    public static final int corner_color = 2131558507;
    public static final int dark_black = 2131558511;
    public static final int dim_foreground_disabled_material_dark = 2131558512;
    public static final int dim_foreground_disabled_material_light = 2131558513;
    public static final int dim_foreground_material_dark = 2131558514;
    public static final int dim_foreground_material_light = 2131558515;
    public static final int error_color_material = 2131558516;
    /**
     * eye_1 to eye_8 are eight entries, the same count as skin_eye_1 to skin_eye_8 further down.
     * That is unlike bg_ and bt_, whose skin_ counterparts each have one more entry.
     */
    public static final int eye_1 = 2131558520;
    public static final int eye_2 = 2131558521;
    public static final int eye_3 = 2131558522;
    public static final int eye_4 = 2131558523;
    public static final int eye_5 = 2131558524;
    public static final int eye_6 = 2131558525;
    public static final int eye_7 = 2131558526;
    public static final int eye_8 = 2131558527;
    /**
     * The flipped_ fields are spread over two places: seven here and flipped_common_btn_text_color
     * in the unsorted block near the end. A search by prefix must cover both places.
     */
    public static final int flipped_common_dialog_left_btn_stroke_color = 2131558528;
    public static final int flipped_common_normal_text_color = 2131558529;
    public static final int flipped_common_strong_text_color = 2131558530;
    public static final int flipped_common_text_strong = 2131558531;
    public static final int flipped_common_weak_text_color = 2131558532;
    public static final int flipped_main_color = 2131558533;
    public static final int flipped_main_color_pressed = 2131558534;
    public static final int foreground_material_dark = 2131558535;
    public static final int foreground_material_light = 2131558536;
    public static final int h5plugin_common_gray_1 = 2131558537;
    public static final int h5plugin_common_gray_2 = 2131558538;
    public static final int h5plugin_common_gray_3 = 2131558539;
    public static final int h5plugin_white = 2131558540;
    public static final int highlighted_text_material_dark = 2131558542;
    public static final int highlighted_text_material_light = 2131558543;
    public static final int holo_blue_dark = 2131558544;
    public static final int hx_live_room_white_color = 2131558548;
    public static final int laser_color = 2131558549;
    /**
     * line_1 to line_8 match skin_line_1 to skin_line_8 in count. Their values run in steps of one
     * here only because no other name falls between them in sort order.
     */
    public static final int line_1 = 2131558550;
    public static final int line_2 = 2131558551;
    public static final int line_3 = 2131558552;
    public static final int line_4 = 2131558553;
    public static final int line_5 = 2131558554;
    public static final int line_6 = 2131558555;
    public static final int line_7 = 2131558556;
    public static final int line_8 = 2131558557;
    /**
     * Most ids in the live_common_ series step by one, but some values are skipped, such as
     * 2131558593 to 2131558598 and 2131558602 to 2131558606. A further live_common_ entry sits in
     * the unsorted block near the end.
     */
    public static final int live_common_activity_background = 2131558577;
    public static final int live_common_ad_bg = 2131558578;
    public static final int live_common_airclass_color = 2131558579;
    public static final int live_common_airclass_color_30 = 2131558580;
    public static final int live_common_bg = 2131558581;
    public static final int live_common_blue_normal = 2131558582;
    public static final int live_common_blue_press = 2131558583;
    public static final int live_common_blue_unenable = 2131558584;
    public static final int live_common_btn_stroke = 2131558585;
    public static final int live_common_dialog_bg = 2131558587;
    public static final int live_common_divider = 2131558588;
    public static final int live_common_end_color_airclass = 2131558589;
    public static final int live_common_gray_1 = 2131558590;
    public static final int live_common_gray_2 = 2131558591;
    public static final int live_common_gray_3 = 2131558592;
    public static final int live_common_green_normal = 2131558593;
    public static final int live_common_orange = 2131558598;
    public static final int live_common_orange_2 = 2131558599;
    public static final int live_common_right_color = 2131558600;
    public static final int live_common_spell_tip_right = 2131558601;
    public static final int live_common_start_color_airclass = 2131558602;
    public static final int live_common_title_bar_bg = 2131558606;
    public static final int live_common_title_bar_text = 2131558607;


    /**
     * The value jumps from 2131558607 to 2131558610. One of the skipped values, 2131558608,
     * belongs to live_common_title_bar_text_selecter, which is declared far below rather than
     * here.
     */
    public static final int live_common_titlebar_stroke = 2131558610;
    public static final int live_common_transparent_10_black_color = 2131558611;
    public static final int live_common_transparent_70_black_color = 2131558612;
    public static final int live_room_avater_bg = 2131558617;
    public static final int live_ui_controller_background = 2131558618;
    public static final int material_blue_grey_800 = 2131558619;
    public static final int material_blue_grey_900 = 2131558620;
    public static final int material_blue_grey_950 = 2131558621;
    public static final int material_deep_teal_200 = 2131558622;
    public static final int material_deep_teal_500 = 2131558623;
    public static final int material_grey_100 = 2131558624;
    public static final int material_grey_300 = 2131558625;
    public static final int material_grey_50 = 2131558626;
    public static final int material_grey_600 = 2131558627;
    public static final int material_grey_800 = 2131558628;
    public static final int material_grey_850 = 2131558629;
    public static final int material_grey_900 = 2131558630;
    public static final int md_btn_selected = 2131558631;
    public static final int md_edittext_error = 2131558632;
    public static final int no_skin_list_dialog_text_color = 2131558633;
    /**
     * Holds the smallest value in the class, 2131558400, even though its name sorts late. Lowest
     * value and first name are different fields here, which confirms that order cannot be used to
     * look an id up.
     */
    public static final int notification_action_color_filter = 2131558400;
    public static final int notification_icon_bg_color = 2131558634;
    public static final int notification_material_background_media_default_color = 2131558635;
    public static final int primary_dark_material_dark = 2131558636;
    public static final int primary_dark_material_light = 2131558637;
    public static final int primary_material_dark = 2131558638;
    public static final int primary_material_light = 2131558639;
    public static final int primary_text_default_material_dark = 2131558640;
    public static final int primary_text_default_material_light = 2131558641;
    public static final int primary_text_disabled_material_dark = 2131558642;
    public static final int primary_text_disabled_material_light = 2131558643;
    public static final int result_point_color = 2131558647;
    public static final int result_view = 2131558648;
    public static final int ripple_material_dark = 2131558649;
    public static final int ripple_material_light = 2131558650;
    public static final int secondary_text_default_material_dark = 2131558652;
    public static final int secondary_text_default_material_light = 2131558653;
    public static final int secondary_text_disabled_material_dark = 2131558654;
    public static final int secondary_text_disabled_material_light = 2131558655;
    /**
     * The skin_ fields repeat many unprefixed names, such as bar_1 and skin_bar_1, but with their
     * own separate values. The counts do not always match: skin_bg_ runs to 15 while bg_ stops at
     * 14, so a mapping that strips or adds the prefix must handle a name with no partner.
     */
    public static final int skin_bar_1 = 2131558656;
    public static final int skin_bg_1 = 2131558657;
    public static final int skin_bg_10 = 2131558658;
    public static final int skin_bg_11 = 2131558659;
    public static final int skin_bg_12 = 2131558660;
    public static final int skin_bg_13 = 2131558661;
    public static final int skin_bg_14 = 2131558662;
    public static final int skin_bg_15 = 2131558663;
    public static final int skin_bg_2 = 2131558664;
    public static final int skin_bg_3 = 2131558665;
    public static final int skin_bg_4 = 2131558666;
    public static final int skin_bg_5 = 2131558667;
    public static final int skin_bg_6 = 2131558668;
    public static final int skin_bg_7 = 2131558669;
    public static final int skin_bg_8 = 2131558670;
    public static final int skin_bg_9 = 2131558671;
    /**
     * skin_bt_ has 24 entries against 23 for bt_. skin_bt_24 therefore has no unprefixed
     * counterpart, and building the name bt_24 would point at a field that does not exist.
     */
    public static final int skin_bt_1 = 2131558672;
    public static final int skin_bt_10 = 2131558673;
    public static final int skin_bt_11 = 2131558674;
    public static final int skin_bt_12 = 2131558675;
    public static final int skin_bt_13 = 2131558676;
    public static final int skin_bt_14 = 2131558677;
    public static final int skin_bt_15 = 2131558678;
    public static final int skin_bt_16 = 2131558679;
    public static final int skin_bt_17 = 2131558680;
    public static final int skin_bt_18 = 2131558681;
    public static final int skin_bt_19 = 2131558682;
    public static final int skin_bt_2 = 2131558683;
    public static final int skin_bt_20 = 2131558684;
    public static final int skin_bt_21 = 2131558685;
    public static final int skin_bt_22 = 2131558686;
    public static final int skin_bt_23 = 2131558687;
    public static final int skin_bt_24 = 2131558688;
    public static final int skin_bt_3 = 2131558689;
    public static final int skin_bt_4 = 2131558690;
    public static final int skin_bt_5 = 2131558691;
    public static final int skin_bt_6 = 2131558692;
    public static final int skin_bt_7 = 2131558693;
    public static final int skin_bt_8 = 2131558694;
    public static final int skin_bt_9 = 2131558695;
    public static final int skin_cd_1 = 2131558696;
    public static final int skin_cd_2 = 2131558697;
    public static final int skin_eye_1 = 2131558698;
    public static final int skin_eye_2 = 2131558699;
    public static final int skin_eye_3 = 2131558700;
    public static final int skin_eye_4 = 2131558701;
    public static final int skin_eye_5 = 2131558702;
    public static final int skin_eye_6 = 2131558703;
    public static final int skin_eye_7 = 2131558704;
    public static final int skin_eye_8 = 2131558705;
    public static final int skin_line_1 = 2131558706;
    public static final int skin_line_2 = 2131558707;
    public static final int skin_line_3 = 2131558708;
    public static final int skin_line_4 = 2131558709;
    public static final int skin_line_5 = 2131558710;
    public static final int skin_line_6 = 2131558711;
    public static final int skin_line_7 = 2131558712;
    public static final int skin_line_8 = 2131558713;

    public static final int skin_tab_1 = 2131558714;
    public static final int skin_tab_2 = 2131558715;
    /**
     * skin_wz_ and wz_ both hold 13 entries, 1 to 13, each sorted as strings, so the position of a
     * number matches between the two lists.
     */
    public static final int skin_wz_1 = 2131558716;
    public static final int skin_wz_10 = 2131558717;
    public static final int skin_wz_11 = 2131558718;
    public static final int skin_wz_12 = 2131558719;
    public static final int skin_wz_13 = 2131558720;
    public static final int skin_wz_2 = 2131558721;
    public static final int skin_wz_3 = 2131558722;
    public static final int skin_wz_4 = 2131558723;
    public static final int skin_wz_5 = 2131558724;
    public static final int skin_wz_6 = 2131558725;
    public static final int skin_wz_7 = 2131558726;
    public static final int skin_wz_8 = 2131558727;
    public static final int skin_wz_9 = 2131558728;
    /**
     * After status_bar_default the values again step mostly by one, but not always. For example,
     * tab_2 at 2131558735 is followed by tooltip_background_dark at 2131558738.
     */
    public static final int status_bar_default = 2131558729;
    public static final int switch_thumb_disabled_material_dark = 2131558730;
    public static final int switch_thumb_disabled_material_light = 2131558731;
    public static final int switch_thumb_normal_material_dark = 2131558732;
    public static final int switch_thumb_normal_material_light = 2131558733;
    public static final int tab_1 = 2131558734;
    public static final int tab_2 = 2131558735;

    public static final int tooltip_background_dark = 2131558738;
    public static final int tooltip_background_light = 2131558739;
    /**
     * transparent and white are plain ids like every other field here. Their names say nothing
     * about their actual colors, which live in the resource data the ids point to.
     */
    public static final int transparent = 2131558741;
    public static final int viewfinder_frame = 2131558743;
    public static final int viewfinder_mask = 2131558744;
    public static final int white = 2131558745;

    public static final int wz_1 = 2131558747;
    public static final int wz_10 = 2131558748;
    public static final int wz_11 = 2131558749;
    public static final int wz_12 = 2131558750;
    public static final int wz_13 = 2131558751;
    public static final int wz_2 = 2131558752;
    public static final int wz_3 = 2131558753;
    public static final int wz_4 = 2131558754;
    public static final int wz_5 = 2131558755;
    public static final int wz_6 = 2131558756;
    public static final int wz_7 = 2131558757;
    public static final int wz_8 = 2131558758;
    public static final int wz_9 = 2131558759;
    /**
     * The fields from here on are outside name order and mostly carry values from 2131558782
     * upward, above every sorted field. New fields should not be assumed to belong in either the
     * sorted part or this tail.
     */
    public static final int flipped_common_btn_text_color = 2131558788;
    /**
     * Unlike the other fields, this one and the next have no initializer. They are blank finals,
     * so they are not constant expressions: callers read them at run time, which first initializes
     * the class, and they cannot be used as switch case labels.
     */
    public static final int common_alter_dialog_left_text_color;
    public static final int common_alter_dialog_right_text_color;
    public static final int live_common_style_text_color = 2131558794;
    public static final int live_selectable_titlebar_text_color = 2131558800;
    /**
     * Its value, 2131558608, falls between live_common_title_bar_text (2131558607) and
     * live_common_titlebar_stroke (2131558610), though it is declared here in the tail. Its
     * spelling "selecter" must be used exactly as written.
     */
    public static final int live_common_title_bar_text_selecter = 2131558608;
    public static final int selectable_titlebar_text_color = 2131558807;
    public static final int skin_selectable_titlebar_text_color = 2131558811;

    public static final int switch_thumb_material_dark = 2131558812;

    /**
     * The light counterpart is one above its dark partner, 2131558813, like the other dark/light
     * pairs. Nothing in the shown code depends on that offset.
     */
    public static final int switch_thumb_material_light = 2131558813;

    static {
        common_alter_dialog_left_text_color = 2131558782;
        common_alter_dialog_right_text_color = 2131558783;
    }
}
