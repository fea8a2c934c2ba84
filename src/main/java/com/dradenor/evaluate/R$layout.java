/*
 * Holds fixed int identifiers for layouts, with values rising with the names in text order, from
 * base_layout at 2130968629 to unified_background_map_layout at …9046.
 */
package com.dradenor.evaluate;

public final class R$layout {
    public static final int base_layout=2130968629;

    /**
     * Despite the declaration order, vw_footer (…658) comes first, then vw_update_bar (…659) and
     * vw_update_bar_1 (…660), with common_listview_layout just below at …657.
     */
    public static final int common_listview_vw_footer=2130968658;
    public static final int common_listview_vw_update_bar_1=2130968660;

    public static final int common_notification=2130968661;
    public static final int common_listview_vw_update_bar=2130968659;
    public static final int common_listview_layout=2130968657;

    /**
     * The no_skin_ select item layouts (…975 to …977) repeat the names of
     * common_alert_dialog_select_item, its singlechoice variant and the nonavi item, whose values
     * are …638, …640 and …641.
     */
    public static final int no_skin_common_alert_dialog_select_item=2130968975;
    public static final int no_skin_common_alert_dialog_select_item_singlechoice=2130968976;
    public static final int no_skin_common_alert_dialog_select_nonavi_item=2130968977;

    /** 空界面 */
    public static final int common_layout_listview_empty=2130968649;
    /**
     * The list state layouts take …648 to …655 in text order: deleted, empty, error, header_empty,
     * loading, no_login, no_network, then load_error_retry.
     */
    public static final int common_layout_listview_deleted=2130968648;
    public static final int common_layout_load_error_retry=2130968655;

    public static final int common_layout_listview_header_empty =2130968651;
    public static final int common_layout_listview_loading = 2130968652;
    public static final int common_layout_listview_error = 2130968650;
    public static final int common_layout_listview_no_network = 2130968654;
    public static final int common_layout_listview_no_login = 2130968653;
    public static final int common_progress_dialog=2130968668;
    public static final int common_transient_toast=2130968674;
    public static final int common_title_bar=2130968672;
    public static final int common_title_bar_old=2130968673;
    public static final int common_alert_dialog_progress=2130968636;
    public static final int common_alert_dialog_select=2130968637;
    public static final int common_alert_dialog_select_item=2130968638;
    public static final int common_alert_dialog_select_item_multichoice=2130968639;
    public static final int common_alert_dialog_select_item_singlechoice=2130968640;
    public static final int common_alert_dialog_select_nonavi_item=2130968641;
    public static final int common_alert_dialog_waiting=2130968642;
    public static final int common_alert_dialog_custom=2130968635;
    public static final int common_recyclerview_layout=2130968669;

    /**统一图判背景布局*/
    public static final int unified_background_map_layout=2130969046;

}
