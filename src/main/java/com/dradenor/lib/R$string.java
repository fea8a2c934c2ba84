/*
 * Holds int constants for string entries, with values in name order: common_download_error
 * (0x7f080048) precedes common_downloading (0x7f080049) although it is declared after it.
 */
package com.dradenor.lib;

public final class R$string {
    public static final int common_downloading = 0x7f080049;
    public static final int common_download_error = 0x7f080048;
    public static final int common_list_pull_no_has_more = 0x7f08004b;
    public static final int common_list_pull_load_more = 0x7f08004a;
    public static final int common_no_network = 0x7f080050;
    public static final int common_network_error = 0x7f08004f;
    public static final int common_loading_no_login_msg = 0x7f08004c;
    public static final int common_loading_no_login_msg_sub = 0x7f08004d;
    public static final int common_resource_loading_error_msg_sub = 0x7f08005c;
    /**
     * The content_ deletion messages are consecutive, from content_answer_deleted (0x7f080074) to
     * content_system_deleted (0x7f080077), with content_question_system_deleted at 0x7f080076.
     */
    public static final int content_question_system_deleted = 0x7f080076;
    public static final int empty_inside = 0x7f080094;
    public static final int content_answer_deleted = 0x7f080074;
    public static final int content_system_deleted = 0x7f080077;
    public static final int content_deleted_user = 0x7f080075;
    public static final int live_download_photo_error_sd = 0x7f0800f9;
    public static final int download_none_wifi_prompt = 0x7f080091;
    public static final int n_second_ago = 0x7f080138;
    public static final int network_is_broken = 0x7f08013a;
    /**
     * n_minitue_ago (0x7f080137) comes just below n_second_ago (0x7f080138) and network_is_broken
     * (0x7f08013a).
     */
    public static final int n_minitue_ago = 0x7f080137;
    public static final int homework_evaluation_no_market = 0x7f0800b2;
    public static final int user_dialog_confirm = 0x7f0801ad;
    public static final int live_download_photo_yet_exist_or_download_success_hint = 0x7f0800fb;
    public static final int user_dialog_cancel = 0x7f0801ac;
    public static final int user_activity_unlogin_login_button = 0x7f0801a5;
}
