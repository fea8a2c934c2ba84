/*
 * Holds fixed int identifiers for interface strings such as list paging, loading and network
 * messages, deleted content notices and dialog buttons, with values rising with the names in text
 * order, from app_name at 2131230771 to user_dialog_confirm at …1149.
 */
package com.dradenor.evaluate;

public final class R$string {
    public static final int app_name=2131230771;
    public static final int network_is_broken=2131231034;
    public static final int common_list_pull_no_has_more=2131230795;
    public static final int common_resource_loading_error_msg_sub=2131230812;
    public static final int common_loading_no_login_msg_sub=2131230797;
    public static final int common_downloading=2131230793;
    public static final int common_download_error=2131230792;
    public static final int live_download_photo_error_sd=2131230969;
    public static final int live_download_photo_yet_exist_or_download_success_hint=2131230971;
    public static final int common_list_pull_load_more=2131230794;
    public static final int n_minitue_ago=2131231031;
    public static final int n_second_ago=2131231032;
    /**
     * The four content_ deletion notices take …836 to …839 in the order answer_deleted,
     * deleted_user, question_system_deleted, system_deleted.
     */
    public static final int content_deleted_user=2131230837;
    public static final int content_system_deleted=2131230839;
    public static final int content_question_system_deleted=2131230838;
    public static final int content_answer_deleted=2131230836;
    public static final int empty_inside=2131230868;

    public static final int user_activity_unlogin_login_button=2131231141;
    public static final int user_dialog_cancel = 2131231148;
    public static final int user_dialog_confirm = 2131231149;

    /**网络错误*/
    public static final int common_network_error = 2131230799;
    /**
     * common_no_network (…800) directly follows common_network_error (…799) by name, while
     * network_is_broken is a separate entry at …1034.
     */
    public static final int common_no_network = 2131230800;

    public static final int download_none_wifi_prompt=2131230865;
    public static final int common_loading_no_login_msg=2131230796;
    public static final int homework_evaluation_no_market=2131230898;
}
