/*
 * Holds int constants for view ids and nothing else. Values are not in declaration order, and in
 * places not in name order either, so an id cannot be relied on to follow from the one declared
 * beside it.
 */
package com.dradenor.lib;

public final class R$id {
    public static final int titleLayout = 0x7f0f01e9;
    /**
     * message_download_message_id (0x7f0f0023) belongs with status_bar_holder_view and the view_
     * and zyb_ ids in a low run from 0x7f0f0023 to 0x7f0f0049, far below the title ids further
     * down.
     */
    public static final int message_download_message_id = 0x7f0f0023;
    public static final int tv_unified_background_text = 0x7f0f01a2;
    public static final int empty_ll = 0x7f0f01a1;
    public static final int common_pb_progress = 0x7f0f01b8;
    public static final int iknow_alert_dialog_select_item_text = 0x7f0f0191;
    public static final int common_toast_message = 0x7f0f01f3;
    /**
     * The iknow_alert_dialog_ values from 0x7f0f017f (panel_wrapper) to 0x7f0f0192
     * (waiting_message) are not in name order. The title ids come at 0x7f0f0180 to 0x7f0f0183, the
     * content and custom panels at 0x7f0f0185 to 0x7f0f0189, and button_panel with button1 to
     * button3 only at 0x7f0f018a to 0x7f0f018d.
     */
    public static final int iknow_alert_dialog_panel_wrapper = 0x7f0f017f;
    public static final int iknow_alert_dialog_title_template = 0x7f0f0180;
    public static final int iknow_alert_dialog_title_text = 0x7f0f0181;
    public static final int iknow_alert_dialog_title_icon = 0x7f0f0182;
    public static final int iknow_alert_dialog_title_right_icon = 0x7f0f0183;
    public static final int iknow_alert_dialog_progress_bar = 0x7f0f018e;
    public static final int iknow_alert_dialog_progress_percent = 0x7f0f018f;
    public static final int iknow_alert_dialog_progress_number = 0x7f0f0190;
    public static final int iknow_alert_dialog_waiting_message = 0x7f0f0192;
    public static final int iknow_alert_dialog_button_panel = 0x7f0f018a;
    public static final int iknow_alert_dialog_button1 = 0x7f0f018b;
    public static final int iknow_alert_dialog_button2 = 0x7f0f018c;
    public static final int iknow_alert_dialog_button3 = 0x7f0f018d;
    public static final int iknow_alert_dialog_content_scroll_view_panel = 0x7f0f0185;
    public static final int iknow_alert_dialog_content_scroll_view = 0x7f0f0186;
    public static final int iknow_alert_dialog_content_message = 0x7f0f0187;
    public static final int iknow_alert_dialog_custom_panel = 0x7f0f0188;
    public static final int iknow_alert_dialog_custom_content = 0x7f0f0189;
    /**
     * iknow_alert_dialog_progress_message (0x7f0f01e5) lies outside that run, and the value
     * 0x7f0f0184 inside the run belongs to common_alert_dialog_title_line.
     */
    public static final int iknow_alert_dialog_progress_message = 0x7f0f01e5;
    public static final int common_iv_listview_image = 0x7f0f019e;
    public static final int common_tv_listview_big_text = 0x7f0f019f;
    public static final int common_tv_listview_small_text = 0x7f0f01a0;
    public static final int common_listview_ll_footer_layout = 0x7f0f01ad;
    public static final int common_listview_ll_footer_contet_layout = 0x7f0f01ac;
    public static final int common_listview_ll_empty = 0x7f0f01af;
    public static final int common_list_view_pull_down_container = 0x7f0f01b1;
    public static final int common_listview_ll_more = 0x7f0f01ae;
    public static final int common_listview_refresh_content_ll = 0x7f0f01b0;
    public static final int common_listview_refresh_pull_down_icon = 0x7f0f01b2;
    public static final int common_listview_refresh_up_refresh_container = 0x7f0f01b3;
    public static final int common_listview_refresh_up_refresh_icon = 0x7f0f01b4;
    public static final int common_iv_icon = 0x7f0f01b5;
    public static final int common_tv_title = 0x7f0f01b7;
    public static final int common_cm_chronometer = 0x7f0f01b6;
    public static final int layout_progress_loading = 0x7f0f01a3;
    public static final int user_bt_unlogin = 0x7f0f01a5;
    public static final int layout_message_loading = 0x7f0f01a4;
    public static final int common_alert_dialog_title_line = 0x7f0f0184;
    /**
     * miter, bevel and round hold 0x7f0f008d, 0x7f0f008c and 0x7f0f008e, so bevel is lowest though
     * declared second.
     */
    public static final int miter = 0x7f0f008d;
    public static final int bevel = 0x7f0f008c;
    public static final int round = 0x7f0f008e;
    public static final int title_line = 0x7f0f0135;
    public static final int swapback = 0x7f0f015a;
    public static final int content_view = 0x7f0f015b;
    public static final int zyb_net_img_id = 0x7f0f0049;
    public static final int view_heavy_drawable = 0x7f0f0046;
    public static final int view_skin_attr_extra_info = 0x7f0f0047;
    public static final int view_use_skin = 0x7f0f0048;
    public static final int title_bar = 0x7f0f0111;
    /**
     * title_left_btn (0x7f0f00fc), title_bar (0x7f0f0111) and title_line (0x7f0f0135) sit well
     * below the other title_ ids. Those run from title_left_view at 0x7f0f01e8 to
     * title_right_view3 at 0x7f0f01f2, with titleLayout at 0x7f0f01e9 among them.
     */
    public static final int title_left_btn = 0x7f0f00fc;
    public static final int title_right_btn = 0x7f0f01eb;
    public static final int title_name = 0x7f0f01ea;
    public static final int title_left_view = 0x7f0f01e8;
    public static final int title_right_view = 0x7f0f01ed;
    public static final int title_right_view2 = 0x7f0f01ee;
    public static final int title_right_view3 = 0x7f0f01f2;
    public static final int title_right_view3_container = 0x7f0f01f1;
    public static final int title_right_tv = 0x7f0f01ef;
    public static final int title_right_second_textview = 0x7f0f01ec;
    public static final int title_right_progressBar = 0x7f0f01f0;
    public static final int status_bar_holder_view = 0x7f0f003f;
    /**
     * iv_unified_background_map (0x7f0f066f) is far above every other id here, while
     * tv_unified_background_text is 0x7f0f01a2.
     */
    public static final int iv_unified_background_map = 0x7f0f066f;
}
