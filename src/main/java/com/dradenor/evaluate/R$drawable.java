/*
 * Holds fixed int identifiers for drawables: common_ images and selectors, skin_ counterparts and
 * a few screen-specific icons. Values rise with the names in text order, not in declaration order,
 * so skin_circle_message_normal, declared near the top, has 2130838708 and sits among the skin_
 * entries by value.
 */
package com.dradenor.evaluate;

public final class R$drawable {
    /**
     * common_alert_waiting_anim_black (…800) is below common_alter_dialog_selector_nbt (…804)
     * because "alert" sorts before "alter".
     */
    public static final int common_alter_dialog_selector_nbt=2130837804;
    public static final int common_alert_waiting_anim_black=2130837800;
    public static final int common_loading_spinner_black=2130837869;
    public static final int common_alter_dialog_selector_pbt=2130837805;
    public static final int common_selector_gray_arrow_icon_right=2130837909;
    public static final int common_alert_waiting_anim_white=2130837801;
    public static final int skin_circle_message_normal = 2130838708;

    /**
     * Normal and pressed variants take adjacent values: the arrow icon has …814 and …815, the new
     * blue button …870 and …871, while common_selector_gray_arrow_icon_right is a separate, later
     * entry at …909.
     */
    public static final int common_gray_arrow_icon_right_normal=2130837814;
    public static final int common_gray_arrow_icon_right_pressed=2130837815;
    public static final int common_new_blue_bt_normal=2130837870;
    public static final int common_new_blue_bt_pressed=2130837871;
    public static final int common_selector_right_top_bt=2130837920;
    public static final int common_shape_titlebar_bg=2130837925;
    public static final int common_toast_background=2130837947;
    public static final int common_toast_frame=2130837948;
    public static final int common_transition_placeholder=2130837949;
    public static final int common_waiting_animation_rotation_black=2130837957;
    public static final int common_waiting_animation_rotation_white=2130837958;
    public static final int common_loading_no_login_show=2130837867;

    /**
     * Among the listview frames, common_listview_pull_down_anim (…853) precedes pull_down_icon_1
     * to 3 (…855 to …857), then refresh_anim (…858) and refresh_icon_1 to 6 (…859 to …864); the
     * loading entries follow at …867 to …869.
     */
    public static final int common_loading_progressbar_anim_drawable=2130837868;
    public static final int common_listview_pull_down_anim=2130837853;
    public static final int common_listview_refresh_anim=2130837858;
    public static final int common_listview_refresh_icon_1=2130837859;
    public static final int common_listview_refresh_icon_2=2130837860;
    public static final int common_listview_refresh_icon_3=2130837861;
    public static final int common_listview_refresh_icon_4=2130837862;
    public static final int common_listview_refresh_icon_5=2130837863;
    public static final int common_listview_refresh_icon_6=2130837864;
    public static final int common_listview_pull_down_icon_1=2130837855;
    public static final int common_listview_pull_down_icon_2=2130837856;
    public static final int common_listview_pull_down_icon_3=2130837857;

    /**
     * These names start a second, higher band, from ic_launcher at 2130838141 to
     * scrape_card_close_selector at …8695, below every skin_ entry.
     */
    public static final int ic_launcher=2130838141;
    public static final int live_container_course_table_icon=2130838429;
    public static final int live_search_icon=2130838519;
    public static final int new_common_title_selector_left_button_bg=2130838573;
    public static final int scancode_main_search_et_bg=2130838690;
    public static final int scrape_card_close_normal=2130838693;
    public static final int scrape_card_close_pressed=2130838694;
    public static final int scrape_card_close_selector=2130838695;

    /**
     * The skin_common_ set repeats several common_ names (alter dialog selectors, new blue button,
     * right top button, waiting animation) with values …8710 to …8733; skin_ names outside common_
     * follow from …8740 to …8754.
     */
    public static final int skin_common_alert_dialog_shape_fill_box=2130838710;
    public static final int skin_common_alert_dialog_shape_t_round=2130838711;
    public static final int skin_common_alert_waiting_anim=2130838712;
    public static final int skin_common_alter_dialog_nbt_normal=2130838713;
    public static final int skin_common_alter_dialog_nbt_pressed=2130838714;
    public static final int skin_common_alter_dialog_pbt_normal=2130838715;
    public static final int skin_common_alter_dialog_pbt_pressed=2130838716;
    public static final int skin_common_alter_dialog_selector_nbt=2130838717;
    public static final int skin_common_alter_dialog_selector_pbt=2130838718;
    public static final int skin_common_confirm_button_bg=2130838721;
    public static final int skin_common_confirm_button_bg_disable=2130838722;
    public static final int skin_common_confirm_button_bg_normal=2130838723;
    public static final int skin_common_image_fabulous=2130838725;
    public static final int skin_common_loading_empty_show=2130838726;
    public static final int skin_common_loading_error_show=2130838727;
    public static final int skin_common_new_blue_bt_normal=2130838728;
    public static final int skin_common_new_blue_bt_pressed=2130838729;
    public static final int skin_common_selector_right_top_bt=2130838730;
    public static final int skin_common_selector_text_color=2130838731;
    public static final int skin_common_waiting_animation_rotation=2130838733;
    public static final int skin_disconnected_search_uncertain=2130838740;
    public static final int skin_network_broken=2130838745;
    public static final int skin_titlebar_title_left_button_bg_normal=2130838749;
    public static final int skin_titlebar_title_left_button_bg_pressed=2130838750;
    public static final int skin_titlebar_title_selector_left_button_bg=2130838751;
    public static final int skin_unified_background_map=2130838752;
    public static final int skin_user_content_deleted=2130838753;
    public static final int skin_user_content_forbided=2130838754;

}
