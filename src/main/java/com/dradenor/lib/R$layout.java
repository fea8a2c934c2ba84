/*
 * Holds int constants for layout entries and nothing else.
 */
package com.dradenor.lib;

public final class R$layout {

    /**
     * The common_alert_dialog_ layouts are consecutive, from 0x7f04003b for custom up to
     * 0x7f040042 for waiting, with the five select_ variants filling 0x7f04003d to 0x7f040041.
     */
    public static final int common_alert_dialog_custom = 0x7f04003b;
    public static final int common_alert_dialog_progress = 0x7f04003c;
    public static final int common_title_bar = 0x7f040060;
    /**
     * The no_skin_ select layouts (0x7f04018f to 0x7f040191) mirror three
     * common_alert_dialog_select_ names but hold different values.
     */
    public static final int no_skin_common_alert_dialog_select_item = 0x7f04018f;
    public static final int unified_background_map_layout = 0x7f0401d6;
    public static final int no_skin_common_alert_dialog_select_item_singlechoice = 0x7f040190;
    public static final int no_skin_common_alert_dialog_select_nonavi_item = 0x7f040191;
    public static final int base_layout = 0x7f040035;
    public static final int common_alert_dialog_select = 0x7f04003d;
    public static final int common_alert_dialog_select_item = 0x7f04003e;
    public static final int common_alert_dialog_select_item_multichoice = 0x7f04003f;
    public static final int common_alert_dialog_select_item_singlechoice = 0x7f040040;
    public static final int common_alert_dialog_select_nonavi_item = 0x7f040041;
    public static final int common_alert_dialog_waiting = 0x7f040042;
    public static final int common_transient_toast = 0x7f040062;
    public static final int common_progress_dialog = 0x7f04005c;
    public static final int common_notification = 0x7f040055;
    public static final int common_listview_layout = 0x7f040051;
    public static final int common_listview_vw_update_bar = 0x7f040053;
    public static final int common_listview_vw_update_bar_1 = 0x7f040054;
    public static final int common_listview_vw_footer = 0x7f040052;
    public static final int common_recyclerview_layout = 0x7f04005d;
    /**
     * The seven common_layout_listview_ entries fill 0x7f040048 (deleted) to 0x7f04004e
     * (no_network) in name order, and common_layout_load_error_retry follows at 0x7f04004f.
     */
    public static final int common_layout_listview_header_empty = 0x7f04004b;
    public static final int common_layout_listview_no_login = 0x7f04004d;
    public static final int common_layout_listview_loading = 0x7f04004c;
    public static final int common_layout_listview_no_network = 0x7f04004e;
    public static final int common_layout_listview_error = 0x7f04004a;
    public static final int common_layout_listview_empty = 0x7f040049;
    public static final int common_layout_listview_deleted = 0x7f040048;
    public static final int common_layout_load_error_retry = 0x7f04004f;
    /**
     * common_title_bar_old (0x7f040061) sits between common_title_bar (0x7f040060) and
     * common_transient_toast (0x7f040062).
     */
    public static final int common_title_bar_old = 0x7f040061;
};
