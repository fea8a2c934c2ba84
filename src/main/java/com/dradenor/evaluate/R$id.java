/*
 * Holds fixed int identifiers for views: alert dialog parts, list and loading views, title bar
 * parts, three stroke join names and a few others. Unlike most classes here, the values do not
 * follow name order but come in runs close to declaration order, for example the dialog ids from
 * iknow_alert_dialog_panel_wrapper at 2131689855 to the waiting message at …874.
 */
package com.dradenor.evaluate;

public final class R$id {
    public static final int swapback=2131689818;
    public static final int content_view=2131689819;
    public static final int iknow_alert_dialog_panel_wrapper=2131689855;
    public static final int iknow_alert_dialog_title_template=2131689856;
    public static final int iknow_alert_dialog_title_text=2131689857;
    public static final int iknow_alert_dialog_title_icon=2131689858;
    public static final int iknow_alert_dialog_title_right_icon=2131689859;
    public static final int common_alert_dialog_title_line=2131689860;
    public static final int iknow_alert_dialog_content_scroll_view_panel=2131689861;
    public static final int iknow_alert_dialog_content_scroll_view=2131689862;
    public static final int iknow_alert_dialog_content_message=2131689863;
    public static final int iknow_alert_dialog_custom_panel=2131689864;
    public static final int iknow_alert_dialog_custom_content=2131689865;
    public static final int iknow_alert_dialog_button_panel=2131689866;
    public static final int iknow_alert_dialog_button1=2131689867;
    public static final int iknow_alert_dialog_button2=2131689868;
    public static final int iknow_alert_dialog_button3=2131689869;
    public static final int iknow_alert_dialog_progress_bar=2131689870;
    public static final int iknow_alert_dialog_progress_percent = 2131689871;
    public static final int iknow_alert_dialog_progress_number=2131689872;
    /**
     * This dialog id breaks that run: its value …957 lies above the other dialog ids and just
     * below the title bar ids that start at …960.
     */
    public static final int iknow_alert_dialog_progress_message=2131689957;
    public static final int iknow_alert_dialog_select_item_text=2131689873;
    public static final int iknow_alert_dialog_waiting_message=2131689874;
    public static final int layout_progress_loading=2131689891;
    public static final int layout_message_loading=2131689892;
    /**
     * As declared the list ids are out of value order: footer content layout is …900, footer
     * layout …901, more …902, empty …903 and refresh content …904, with the pull-down and
     * up-refresh containers and icons at …905 to …908.
     */
    public static final int common_listview_ll_empty=2131689903;
    public static final int common_listview_ll_footer_layout=2131689901;
    public static final int common_listview_ll_more=2131689902;
    public static final int common_listview_ll_footer_contet_layout=2131689900;
    public static final int common_listview_refresh_content_ll=2131689904;
    public static final int empty_ll=2131689889;
    public static final int common_iv_listview_image=2131689886;
    public static final int common_tv_listview_big_text=2131689887;
    public static final int common_tv_listview_small_text=2131689888;
    public static final int common_list_view_pull_down_container=2131689905;
    public static final int common_listview_refresh_pull_down_icon=2131689906;
    public static final int common_listview_refresh_up_refresh_container=2131689907;
    public static final int common_listview_refresh_up_refresh_icon=2131689908;
    /**
     * common_iv_icon (…909) comes before common_cm_chronometer (…910) in value although it is
     * declared after it; title and progress follow at …911 and …912.
     */
    public static final int common_cm_chronometer=2131689910;
    public static final int common_iv_icon=2131689909;
    public static final int common_tv_title=2131689911;
    public static final int common_pb_progress=2131689912;
    public static final int common_toast_message=2131689971;

    /**
     * The title bar ids come from separate runs: status_bar_holder_view is …535, title_left_btn
     * …724, title_bar …745 and title_line …781, while title_left_view through title_right_view3
     * fill …960 to …970.
     */
    public static final int status_bar_holder_view=2131689535;
    public static final int title_bar=2131689745;

    public static final int title_left_btn=2131689724;

    public static final int titleLayout=2131689961;
    public static final int title_left_view=2131689960;
    public static final int title_name=2131689962;
    public static final int title_right_btn=2131689963;
    public static final int title_right_second_textview=2131689964;
    public static final int title_right_view=2131689965;
    public static final int title_right_view2=2131689966;
    public static final int title_right_tv=2131689967;
    public static final int title_right_progressBar=2131689968;
    public static final int title_right_view3_container=2131689969;
    public static final int title_right_view3=2131689970;
    public static final int title_line = 2131689781;

    public static final int bevel = 2131689612;
    public static final int miter = 2131689613;
    public static final int round=2131689614;

    /**
     * The three view_ ids below take consecutive values …542 to …544 and zyb_net_img_id is …545,
     * while message_download_message_id is the lowest in the class at …507.
     */
    public static final int zyb_net_img_id=2131689545;
    public static final int message_download_message_id=2131689507;
    public static final int view_heavy_drawable=2131689542;
    public static final int view_skin_attr_extra_info=2131689543;
    public static final int view_use_skin=2131689544;


    /**
     * iv_unified_background_map (2131691119) is the highest id here, while
     * tv_unified_background_text sits far lower at …890, between empty_ll (…889) and
     * layout_progress_loading (…891).
     */
    public static final int iv_unified_background_map = 2131691119;
    public static final int tv_unified_background_text = 2131689890;
    public static final int user_bt_unlogin = 2131689893;


}
