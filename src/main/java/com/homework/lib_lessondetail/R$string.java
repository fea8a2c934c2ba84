/*
 * Maps string resource names to int identifiers, one public static final constant per name, so
 * code can refer to a string by field name and pass the number to Android calls such as
 * Context.getString or Resources.getString to get the text. The class has no methods and keeps no
 * state, so no call order applies and every member stands alone. Fields are listed in name order,
 * not value order, and no two fields share a value. Because each field is a compile-time constant,
 * Java copies its value into any code that reads it, so a changed value reaches callers only after
 * they are recompiled.
 */
package com.homework.lib_lessondetail;

public final class R$string {
    /**
     * The abc_ entries climb by one from 2131230720 through abc_capital_on at 2131230729, but the
     * name order then breaks that run, so neighbouring lines say nothing reliable about
     * neighbouring values.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    /**
     * These twelve fields hold 2131230750 to 2131230761 consecutively, yet sit before
     * abc_search_hint at 2131230730; adding one to the line above gives the wrong id, for example
     * abc_capital_on plus one is 2131230730, which belongs to abc_search_hint, not to this field.
     */
    public static final int abc_font_family_body_1_material = 2131230750;
    public static final int abc_font_family_body_2_material = 2131230751;
    public static final int abc_font_family_button_material = 2131230752;
    public static final int abc_font_family_caption_material = 2131230753;
    public static final int abc_font_family_display_1_material = 2131230754;
    public static final int abc_font_family_display_2_material = 2131230755;
    public static final int abc_font_family_display_3_material = 2131230756;
    public static final int abc_font_family_display_4_material = 2131230757;
    public static final int abc_font_family_headline_material = 2131230758;
    public static final int abc_font_family_menu_material = 2131230759;
    public static final int abc_font_family_subhead_material = 2131230760;
    public static final int abc_font_family_title_material = 2131230761;
    /**
     * abc_search_hint resumes the earlier run at 2131230730, which continues through
     * abc_toolbar_collapse_description at 2131230738; the values just after it are held by fields
     * listed much further down.
     */
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    /**
     * app_name is 2131230771, well above the abc_ and permission_name_ ids; as a plain int
     * constant it can also serve as a case label in a switch over resource ids.
     */
    public static final int app_name = 2131230771;
    public static final int banner_num = 2131230782;
    public static final int chapter_teacher_title = 2131230784;
    public static final int chapter_word_result_title = 2131230785;
    public static final int chapter_word_title = 2131230786;
    public static final int collection_tips = 2131230788;
    /**
     * The common_ group is consecutive from 2131230790 to 2131230802, then
     * common_resource_loading_error_msg_sub jumps to 2131230812, so callers should pick these
     * fields by name and assume no arithmetic relation between them.
     */
    public static final int common_cancel = 2131230790;
    public static final int common_capture_failed = 2131230791;
    public static final int common_download_error = 2131230792;
    public static final int common_downloading = 2131230793;
    public static final int common_list_pull_load_more = 2131230794;
    public static final int common_list_pull_no_has_more = 2131230795;
    public static final int common_loading_no_login_msg = 2131230796;
    public static final int common_loading_no_login_msg_sub = 2131230797;
    public static final int common_net_error_text = 2131230798;
    public static final int common_network_error = 2131230799;
    public static final int common_no_network = 2131230800;
    public static final int common_no_new_content_text = 2131230801;
    public static final int common_ok = 2131230802;
    public static final int common_resource_loading_error_msg_sub = 2131230812;
    /**
     * The four content_ fields occupy 2131230836 to 2131230839 in the same order as their names.
     */
    public static final int content_answer_deleted = 2131230836;
    public static final int content_deleted_user = 2131230837;
    public static final int content_question_system_deleted = 2131230838;
    public static final int content_system_deleted = 2131230839;
    public static final int disconnected_search_is_uncertain = 2131230860;
    /**
     * The download_ fields run from 2131230861 to 2131230867 in name order, directly after
     * disconnected_search_is_uncertain at 2131230860.
     */
    public static final int download_cache_display_title = 2131230861;
    public static final int download_monitor_display_title = 2131230862;
    public static final int download_monitor_left_cancel = 2131230863;
    public static final int download_monitor_right_control = 2131230864;
    public static final int download_none_wifi_prompt = 2131230865;
    public static final int download_photo_error_url = 2131230866;
    public static final int download_photo_yet_exist_or_download_success_hint = 2131230867;
    public static final int empty_inside = 2131230868;
    /**
     * The eight express_detail_ values climb by one from 2131230873 to 2131230880, with
     * express_detail_title at 2131230877 placed between progress and user_address as name order
     * requires.
     */
    public static final int express_detail_carrier_source = 2131230873;
    public static final int express_detail_carrier_waybill_number = 2131230874;
    public static final int express_detail_modify_address = 2131230875;
    public static final int express_detail_progress = 2131230876;
    public static final int express_detail_title = 2131230877;
    public static final int express_detail_user_address = 2131230878;
    public static final int express_detail_user_name = 2131230879;
    public static final int express_detail_user_phone_number = 2131230880;
    /**
     * These three fields hold 2131230897, 2131230898 and 2131230900; the step from the second to
     * the third is two, another place where adjacent lines differ by more than one.
     */
    public static final int h5plugin_no_network = 2131230897;
    public static final int homework_evaluation_no_market = 2131230898;
    public static final int homework_question_not_upload = 2131230900;
    public static final int image_preview_menu_save = 2131230908;
    /**
     * The laoshishuo_ fields run from 2131230912 to 2131230916 in name order; callers reference
     * them by these exact names, so renaming one breaks every reference to it.
     */
    public static final int laoshishuo_image_load_fail = 2131230912;
    public static final int laoshishuo_menu_cancle = 2131230913;
    public static final int laoshishuo_menu_delete = 2131230914;
    public static final int laoshishuo_menu_reply = 2131230915;
    public static final int laoshishuo_menu_report = 2131230916;
    /**
     * The live_ prefix covers the largest span in the class, from 2131230919 here to
     * live_unlogin_text at 2131231022, with gaps such as the step from live_contact_refuse at
     * 2131230967 to live_download_photo_error_sd at 2131230969.
     */
    public static final int live_access_contact_tip = 2131230919;
    /**
     * The live_base_ fields form an unbroken run from 2131230920 to 2131230953, thirty-four values
     * on thirty-four lines, so here line order and value order agree.
     */
    public static final int live_base_bottom_card_notice_things = 2131230920;
    public static final int live_base_collection_success_info = 2131230921;
    public static final int live_base_common_lesson_card_assistant_text = 2131230922;
    public static final int live_base_delete = 2131230923;
    public static final int live_base_download_cache_jump_manager = 2131230924;
    public static final int live_base_download_cache_space_all_text = 2131230925;
    public static final int live_base_download_cache_space_remain_text = 2131230926;
    public static final int live_base_exercise_book_list_empty = 2131230927;
    public static final int live_base_exercise_book_share_QQ_friend = 2131230928;
    public static final int live_base_exercise_book_share_title = 2131230929;
    public static final int live_base_exercise_book_share_wechat_friend = 2131230930;
    public static final int live_base_exercise_book_title = 2131230931;
    public static final int live_base_exercise_book_title_cancel = 2131230932;
    public static final int live_base_exercise_book_title_export = 2131230933;
    public static final int live_base_final_exam_title = 2131230934;
    public static final int live_base_homework_rate = 2131230935;
    public static final int live_base_homework_title = 2131230936;
    public static final int live_base_lesson_menu_ask_homework = 2131230937;
    public static final int live_base_lesson_menu_chartmap = 2131230938;
    public static final int live_base_lesson_menu_composition = 2131230939;
    public static final int live_base_lesson_menu_finalexam = 2131230940;
    public static final int live_base_lesson_menu_my_sign = 2131230941;
    public static final int live_base_lesson_menu_resubmit = 2131230942;
    public static final int live_base_lessonpage_playback_expired = 2131230943;
    public static final int live_base_list_empty_my_sign = 2131230944;
    public static final int live_base_message_confirm_delete = 2131230945;
    public static final int live_base_playback_empty_text = 2131230946;
    public static final int live_base_playback_expire_common_text = 2131230947;
    public static final int live_base_playback_expire_download_text = 2131230948;
    public static final int live_base_playback_expire_text = 2131230949;
    public static final int live_base_question_explain_bt = 2131230950;
    public static final int live_base_question_explain_exp = 2131230951;
    public static final int live_base_question_explain_msg = 2131230952;
    public static final int live_base_teacher_common_loading_text = 2131230953;
    /**
     * The live_calendar_ fields, live_canlendar_coursestatus_toast and the live_common_ fields
     * continue one by one from 2131230954 to 2131230965; each must be referenced by its exact
     * spelling.
     */
    public static final int live_calendar_chapter_title = 2131230954;
    public static final int live_calendar_coursestatus_item_living = 2131230955;
    public static final int live_calendar_coursestatus_item_over = 2131230956;
    public static final int live_calendar_coursestatus_item_reopentime = 2131230957;
    public static final int live_calendar_coursestatus_item_unstart = 2131230958;
    public static final int live_calendar_coursestatus_title_reopen = 2131230959;
    public static final int live_calendar_coursestatus_title_room = 2131230960;
    public static final int live_canlendar_coursestatus_toast = 2131230961;
    public static final int live_common_calcel = 2131230962;
    public static final int live_common_cancel_collection_success_info = 2131230963;
    public static final int live_common_collection_success_info = 2131230964;
    public static final int live_common_search = 2131230965;
    public static final int live_contact_allow = 2131230966;
    public static final int live_contact_refuse = 2131230967;
    public static final int live_download_photo_error_sd = 2131230969;
    public static final int live_download_photo_yet_exist_or_download_success_hint = 2131230971;
    /**
     * The live_homework_ fields hold 2131230973 to 2131230976, two above
     * live_download_photo_yet_exist_or_download_success_hint at 2131230971.
     */
    public static final int live_homework_check_again = 2131230973;
    public static final int live_homework_confirm_to_submit = 2131230974;
    public static final int live_homework_question_number = 2131230975;
    public static final int live_homework_submit_immediately = 2131230976;
    /**
     * The live_lesson_ fields run from 2131230977 to 2131230984 in name order, with
     * live_lesson_question_deatil at 2131230983 just before live_lesson_whole_solve.
     */
    public static final int live_lesson_ask_solve_question = 2131230977;
    public static final int live_lesson_assistant = 2131230978;
    public static final int live_lesson_detail_study_computer = 2131230979;
    public static final int live_lesson_detail_teacher_name = 2131230980;
    public static final int live_lesson_half_solve = 2131230981;
    public static final int live_lesson_not_solve = 2131230982;
    public static final int live_lesson_question_deatil = 2131230983;
    public static final int live_lesson_whole_solve = 2131230984;
    public static final int live_main_empty = 2131230985;
    public static final int live_my_course_expired = 2131230986;
    public static final int live_my_course_unexpired = 2131230987;
    public static final int live_no_net_toast = 2131230988;
    /**
     * live_picture at 2131230992 follows live_no_net_toast at 2131230988, a gap of four.
     */
    public static final int live_picture = 2131230992;
    public static final int live_playback_no_sign_list = 2131230993;
    public static final int live_playback_no_sign_list_guide = 2131230994;
    /**
     * The live_question_ fields run unbroken from 2131230995 to 2131231008, fourteen values on
     * fourteen lines.
     */
    public static final int live_question_already_ask_same_question = 2131230995;
    public static final int live_question_ask_same_question = 2131230996;
    public static final int live_question_ask_same_question_count = 2131230997;
    public static final int live_question_ask_teacher_question = 2131230998;
    public static final int live_question_detail_wait_tip = 2131230999;
    public static final int live_question_edit_add_pic_text = 2131231000;
    public static final int live_question_edit_ask_questions = 2131231001;
    public static final int live_question_edit_description = 2131231002;
    public static final int live_question_edit_hint_text = 2131231003;
    public static final int live_question_edit_if_abandon_question = 2131231004;
    public static final int live_question_edit_limit = 2131231005;
    public static final int live_question_edit_right_submit = 2131231006;
    public static final int live_question_edit_title = 2131231007;
    public static final int live_question_solve_thank_feedback = 2131231008;
    /**
     * These fields continue one by one up to live_teacher_score at 2131231014, after which
     * live_unlogin_text jumps to 2131231022.
     */
    public static final int live_robotchat_dial = 2131231009;
    public static final int live_score_hint = 2131231010;
    public static final int live_score_record_hind = 2131231011;
    public static final int live_score_title = 2131231012;
    public static final int live_search_list_empty_text = 2131231013;
    public static final int live_teacher_score = 2131231014;
    public static final int live_unlogin_text = 2131231022;
    /**
     * These four fields hold 2131231031 to 2131231034 consecutively.
     */
    public static final int n_minitue_ago = 2131231031;
    public static final int n_second_ago = 2131231032;
    public static final int net_work_error_init = 2131231033;
    public static final int network_is_broken = 2131231034;
    /**
     * The nine permission_name_ fields hold 2131230741 to 2131230749, lower than most ids even
     * though they appear near the end; by value they come right after
     * status_bar_notification_info_overflow at 2131230740.
     */
    public static final int permission_name_calendar = 2131230741;
    public static final int permission_name_camera = 2131230742;
    public static final int permission_name_contacts = 2131230743;
    public static final int permission_name_location = 2131230744;
    public static final int permission_name_microphone = 2131230745;
    public static final int permission_name_phone = 2131230746;
    public static final int permission_name_sensors = 2131230747;
    public static final int permission_name_sms = 2131230748;
    public static final int permission_name_storage = 2131230749;
    /**
     * The capital P in this field's name is part of it; Java field names are case-sensitive, so
     * callers must match it exactly.
     */
    public static final int photo_download_bigPic_error = 2131231094;
    public static final int photo_show_pager_count_percent = 2131231098;
    public static final int rank_empty_data = 2131231099;
    /**
     * search_menu_title and status_bar_notification_info_overflow, at 2131230739 and 2131230740,
     * are the two values that fall between the first abc_ run and the permission_name_ run.
     */
    public static final int search_menu_title = 2131230739;
    public static final int spell_test_result_correct_tip = 2131231122;
    public static final int status_bar_notification_info_overflow = 2131230740;
    /**
     * user_activity_unlogin_login_button is 2131231141, while the two user_dialog_ fields are
     * adjacent at 2131231148 and 2131231149.
     */
    public static final int user_activity_unlogin_login_button = 2131231141;
    public static final int user_dialog_cancel = 2131231148;
    public static final int user_dialog_confirm = 2131231149;
    /**
     * The last three fields hold the highest ids here; the class spans 2131230720 to 2131231241, a
     * range of 522 values for its 197 fields.
     */
    public static final int word_exercise_end_position = 2131231239;
    public static final int word_recitation_america_sound_mark = 2131231240;
    public static final int word_recitation_english_sound_mark = 2131231241;
}
