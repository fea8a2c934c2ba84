/*
 * Holds int constants for drawable entries and nothing else, in two main runs, each in name order.
 * The common_ names fall between 0x7f020128 and 0x7f0201c6, and the skin_ names between 0x7f0204b4
 * and 0x7f0204e2. A skin_ entry and its unprefixed twin differ in value, for example
 * common_alter_dialog_selector_pbt 0x7f02012d against skin_common_alter_dialog_selector_pbt
 * 0x7f0204be, so one cannot be derived from the other.
 */
package com.dradenor.lib;

public final class R$drawable {
    public static final int common_alert_waiting_anim_black = 0x7f020128;
    public static final int common_loading_spinner_black = 0x7f02016d;
    public static final int common_alert_waiting_anim_white = 0x7f020129;
    public static final int common_waiting_animation_rotation_black = 0x7f0201c5;
    public static final int common_waiting_animation_rotation_white = 0x7f0201c6;
    /**
     * The normal and pressed arrow images are adjacent values, 0x7f020136 and 0x7f020137, while
     * the selector named for them is at 0x7f020195, among the other common_selector_ names.
     */
    public static final int common_gray_arrow_icon_right_normal = 0x7f020136;
    public static final int common_gray_arrow_icon_right_pressed = 0x7f020137;
    public static final int common_selector_gray_arrow_icon_right = 0x7f020195;
    public static final int common_alter_dialog_selector_pbt = 0x7f02012d;
    public static final int common_alter_dialog_selector_nbt = 0x7f02012c;
    public static final int common_new_blue_bt_normal = 0x7f02016e;
    public static final int common_new_blue_bt_pressed = 0x7f02016f;
    public static final int common_selector_right_top_bt = 0x7f0201a0;
    public static final int common_shape_titlebar_bg = 0x7f0201a5;
    public static final int common_transition_placeholder = 0x7f0201bd;
    public static final int common_toast_background = 0x7f0201bb;
    public static final int common_toast_frame = 0x7f0201bc;
    /**
     * ic_launcher (0x7f02027d), the live_, new_common_, scancode_ and scrape_card_ entries lie
     * between the two main runs, apart from the common_ and skin_ names.
     */
    public static final int ic_launcher = 0x7f02027d;
    public static final int common_loading_progressbar_anim_drawable = 0x7f02016c;
    public static final int common_loading_no_login_show = 0x7f02016b;
    public static final int skin_common_loading_error_show = 0x7f0204c7;
    /**
     * The three pull-down frames are consecutive at 0x7f02015f to 0x7f020161, and their animation
     * entry sits just below them at 0x7f02015d. Likewise, the six refresh frames at 0x7f020163 to
     * 0x7f020168 follow common_listview_refresh_anim at 0x7f020162.
     */
    public static final int common_listview_pull_down_icon_1 = 0x7f02015f;
    public static final int common_listview_pull_down_icon_2 = 0x7f020160;
    public static final int common_listview_pull_down_icon_3 = 0x7f020161;
    public static final int common_listview_pull_down_anim = 0x7f02015d;
    public static final int common_listview_refresh_icon_1 = 0x7f020163;
    public static final int common_listview_refresh_icon_2 = 0x7f020164;
    public static final int common_listview_refresh_icon_3 = 0x7f020165;
    public static final int common_listview_refresh_icon_4 = 0x7f020166;
    public static final int common_listview_refresh_icon_5 = 0x7f020167;
    public static final int common_listview_refresh_icon_6 = 0x7f020168;
    public static final int common_listview_refresh_anim = 0x7f020162;
    public static final int skin_network_broken = 0x7f0204d9;
    public static final int skin_common_image_fabulous = 0x7f0204c5;
    public static final int skin_disconnected_search_uncertain = 0x7f0204d4;
    public static final int skin_common_loading_empty_show = 0x7f0204c6;
    public static final int skin_user_content_deleted = 0x7f0204e1;
    public static final int skin_user_content_forbided = 0x7f0204e2;
    public static final int skin_common_alter_dialog_selector_nbt = 0x7f0204bd;
    public static final int skin_common_alter_dialog_selector_pbt = 0x7f0204be;
    public static final int skin_common_alert_dialog_shape_t_round = 0x7f0204b7;
    /**
     * skin_common_alert_waiting_anim (0x7f0204b8) and skin_common_waiting_animation_rotation
     * (0x7f0204cd) have no black or white variants, unlike the common_ pairs declared at the top.
     */
    public static final int skin_common_alert_waiting_anim = 0x7f0204b8;
    public static final int skin_common_waiting_animation_rotation = 0x7f0204cd;
    public static final int skin_common_new_blue_bt_normal = 0x7f0204c8;
    public static final int skin_common_new_blue_bt_pressed = 0x7f0204c9;
    public static final int skin_common_selector_right_top_bt = 0x7f0204ca;
    public static final int skin_common_selector_text_color = 0x7f0204cb;
    public static final int skin_common_alert_dialog_shape_fill_box = 0x7f0204b6;
    public static final int skin_common_confirm_button_bg_normal = 0x7f0204c3;
    public static final int skin_common_confirm_button_bg_disable = 0x7f0204c2;
    public static final int skin_common_confirm_button_bg = 0x7f0204c1;
    public static final int skin_circle_message_normal = 0x7f0204b4;
    public static final int skin_common_alter_dialog_nbt_normal = 0x7f0204b9;
    public static final int skin_common_alter_dialog_nbt_pressed = 0x7f0204ba;
    public static final int skin_common_alter_dialog_pbt_normal = 0x7f0204bb;
    public static final int skin_common_alter_dialog_pbt_pressed = 0x7f0204bc;
    public static final int skin_unified_background_map = 0x7f0204e0;
    public static final int skin_titlebar_title_left_button_bg_normal = 0x7f0204dd;
    public static final int skin_titlebar_title_left_button_bg_pressed = 0x7f0204de;
    public static final int skin_titlebar_title_selector_left_button_bg = 0x7f0204df;
    public static final int new_common_title_selector_left_button_bg = 0x7f02042d;
    public static final int scancode_main_search_et_bg = 0x7f0204a2;
    public static final int live_container_course_table_icon = 0x7f02039d;
    public static final int live_search_icon = 0x7f0203f7;
    /**
     * The scrape_card_close_ trio is consecutive, 0x7f0204a5 to 0x7f0204a7, with the selector last
     * because "selector" sorts after "normal" and "pressed".
     */
    public static final int scrape_card_close_normal = 0x7f0204a5;
    public static final int scrape_card_close_pressed = 0x7f0204a6;
    public static final int scrape_card_close_selector = 0x7f0204a7;
}
