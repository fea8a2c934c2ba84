/*
 * Maps names to the int identifiers of string resources, so code can ask the platform's resource
 * system for a string through a named constant instead of a bare number. The class holds only
 * public static final int fields, with no methods, no mutable state and no order of calls. Every
 * value shares the high 16 bits 0x7f08 and differs only in the low 16 bits, which is what tells
 * the entries apart. Fields appear in name order, but the values do not all follow that order. A
 * first block of low values is split among the abc_, permission_name_, search_menu_title and
 * status_bar_ names, and from account_safe_bound_phone_account on the values rise by one with each
 * name.
 */
package com.telvonia.flip;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. The
 * class is top-level and its simple name contains a dollar sign, which Java allows in identifiers,
 * so references are written as R$string.name.
 */
public final class R$string {

	/**
	 * Every field here is a compile-time constant, since it is static, final, primitive and set
	 * from a literal. Because of that, javac copies the number into each class that reads it, and
	 * changing a value without recompiling those readers leaves them holding the old number. The
	 * same property lets these names serve as case labels in a switch. Each value must equal the
	 * id the packaged resource table gives the matching string. Otherwise
	 * android.content.res.Resources returns some other resource for it, or throws
	 * Resources.NotFoundException if no resource has that id.
	 */
	public static final int abc_action_bar_home_description = 0x7f080000;
	/**
	 * This value, 0x7f080001, is one above its neighbour's 0x7f080000. The abc_ names outside
	 * abc_font_family_ count up by one per name from low bits 0x0000 to 0x0012, which gives
	 * nineteen values across the entries listed here and below.
	 */
	public static final int abc_action_bar_home_description_format = 0x7f080001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;

	public static final int abc_action_bar_up_description  = 0x7f080003;
	public static final int abc_action_menu_overflow_description  = 0x7f080004;

	public static final int abc_action_mode_done = 0x7f080005;

	public static final int abc_activity_chooser_view_see_all = 0x7f080006;

	public static final int abc_activitychooserview_choose_application = 0x7f080007;

	/**
	 * The abc_capital_off and abc_capital_on pair take 0x0008 and 0x0009. The next value in this
	 * numeric run, 0x000a, does not belong to the next line in the file but to abc_search_hint,
	 * further down past the font block.
	 */
	public static final int abc_capital_off = 0x7f080008;

	public static final int abc_capital_on = 0x7f080009;

	/**
	 * The twelve abc_font_family_ names take twelve consecutive values, 0x7f08001e to 0x7f080029,
	 * since 0x29 - 0x1e + 1 = 12. In the listing they still sit between abc_capital_on
	 * (0x7f080009) and abc_search_hint (0x7f08000a). A field's place in the file therefore does
	 * not predict its value, and a neighbour's value cannot be inferred from its position.
	 */
	public static final int abc_font_family_body_1_material  = 0x7f08001e;

	public static final int abc_font_family_body_2_material  = 0x7f08001f;

	public static final int abc_font_family_button_material  = 0x7f080020;

	public static final int abc_font_family_caption_material = 0x7f080021;

	public static final int abc_font_family_display_1_material = 0x7f080022;

	public static final int abc_font_family_display_2_material  = 0x7f080023;

	public static final int abc_font_family_display_3_material = 0x7f080024;

	public static final int abc_font_family_display_4_material = 0x7f080025;

	public static final int abc_font_family_headline_material = 0x7f080026;

	public static final int abc_font_family_menu_material  = 0x7f080027;

	public static final int abc_font_family_subhead_material = 0x7f080028;

	/**
	 * abc_font_family_title_material, 0x7f080029, is the top of the font block. The upper run
	 * begins one above it, at 0x7f08002a, so these blocks leave no gap between them.
	 */
	public static final int abc_font_family_title_material  = 0x7f080029;

	/**
	 * The low run resumes here at 0x7f08000a, one past abc_capital_on's 0x7f080009. This confirms
	 * that the font lines above are outside that sequence.
	 */
	public static final int abc_search_hint = 0x7f08000a;

	public static final int abc_searchview_description_clear = 0x7f08000b;

	public static final int abc_searchview_description_query = 0x7f08000c;

	public static final int abc_searchview_description_search  = 0x7f08000d;

	public static final int abc_searchview_description_submit  = 0x7f08000e;

	public static final int abc_searchview_description_voice  = 0x7f08000f;

	public static final int abc_shareactionprovider_share_with  = 0x7f080010;

	public static final int abc_shareactionprovider_share_with_application  = 0x7f080011;

	/**
	 * abc_toolbar_collapse_description, 0x7f080012, closes the abc_ run. The next low values,
	 * 0x0013 and 0x0014, belong to search_menu_title and status_bar_notification_info_overflow,
	 * which sit far down the file among the s names.
	 */
	public static final int abc_toolbar_collapse_description  = 0x7f080012;

	/**
	 * From here on the values rise by one per name. This entry is 0x7f08002a, one above the last
	 * font value 0x7f080029, and app_name, nine names further down, is 0x7f080033.
	 */
	public static final int account_safe_bound_phone_account = 0x7f08002a;

	/**
	 * The four address_hasads_ names take 0x2b to 0x2e and the four address_noads_ names take 0x2f
	 * to 0x32. Within each prefix, the order content, leftbtn, rightbtn, title is plain character
	 * order.
	 */
	public static final int address_hasads_content  = 0x7f08002b;

	public static final int address_hasads_leftbtn  = 0x7f08002c;

	public static final int address_hasads_rightbtn = 0x7f08002d;

	public static final int address_hasads_title = 0x7f08002e;

	public static final int address_noads_content = 0x7f08002f;

	public static final int address_noads_leftbtn = 0x7f080030;

	public static final int address_noads_rightbtn  = 0x7f080031;

	public static final int address_noads_title = 0x7f080032;

	public static final int app_name  = 0x7f080033;

	/**
	 * The numbered suffixes 1, 2 and 3 sort in digit order, which gives 0x34, 0x35 and 0x36. A
	 * tenth name ending in 10 would sort between 1 and 2 under character comparison, not after 3.
	 */
	public static final int ask_only_picture_content1  = 0x7f080034;

	public static final int ask_only_picture_content2  = 0x7f080035;

	public static final int ask_only_picture_content3  = 0x7f080036;

	public static final int askteacher_common_loading_text  = 0x7f080037;

	public static final int askteacher_coupon_exchange_empty_code_text  = 0x7f080038;

	public static final int askteacher_coupon_exchange_success_text  = 0x7f080039;

	public static final int askteacher_coupon_low_version_toast  = 0x7f08003a;

	public static final int askteacher_feedback_title  = 0x7f08003b;

	public static final int askteacher_parent_title = 0x7f08003c;

	public static final int autoanswer_choose_grade_title = 0x7f08003d;

	public static final int banner_num = 0x7f08003e;

	public static final int bind_tips = 0x7f08003f;

	public static final int chapter_teacher_title = 0x7f080040;

	public static final int chapter_word_result_title  = 0x7f080041;

	public static final int chapter_word_title = 0x7f080042;

	public static final int circle_submiting  = 0x7f080043;

	public static final int collection_tips  = 0x7f080044;

	public static final int common_back  = 0x7f080045;

	/**
	 * common_cancel (0x46), user_dialog_cancel (0x1ac), live_common_calcel (0xf2) and
	 * game_video_hint_dialog_cancel (0xa5) are four separate ids. A similar name never means a
	 * shared resource, so changing or removing one leaves the others as they are.
	 */
	public static final int common_cancel  = 0x7f080046;

	public static final int common_capture_failed  = 0x7f080047;

	public static final int common_download_error  = 0x7f080048;

	public static final int common_downloading  = 0x7f080049;

	public static final int common_list_pull_load_more  = 0x7f08004a;

	public static final int common_list_pull_no_has_more = 0x7f08004b;

	public static final int common_loading_no_login_msg  = 0x7f08004c;

	public static final int common_loading_no_login_msg_sub  = 0x7f08004d;

	/**
	 * common_net_error_text (0x4e) sorts before common_network_error (0x4f). After the shared
	 * "net", the underscore (0x5f) compares below the letter w (0x77).
	 */
	public static final int common_net_error_text = 0x7f08004e;

	public static final int common_network_error  = 0x7f08004f;

	/**
	 * common_no_network (0x50), h5plugin_no_network (0xb1), live_no_net_toast (0x10c) and
	 * network_is_broken (0x13a) are distinct constants. Code that checks for one of them in a
	 * switch does not match the others.
	 */
	public static final int common_no_network = 0x7f080050;

	public static final int common_no_new_content_text = 0x7f080051;

	public static final int common_ok  = 0x7f080052;

	public static final int common_platform_pay_dialog_quit_message = 0x7f080053;

	public static final int common_platform_pay_dialog_refresh_message = 0x7f080054;

	public static final int common_platform_pay_dialog_refresh_text = 0x7f080055;

	public static final int common_platform_pay_dialog_refresh_title  = 0x7f080056;

	public static final int common_platform_pay_discount_study_coin_text  = 0x7f080057;

	public static final int common_platform_pay_discount_text  = 0x7f080058;

	public static final int common_platform_pay_need_text = 0x7f080059;

	public static final int common_platform_pay_no_coin_text  = 0x7f08005a;

	public static final int common_platform_pay_text  = 0x7f08005b;

	public static final int common_resource_loading_error_msg_sub = 0x7f08005c;

	public static final int common_share_fail  = 0x7f08005d;

	public static final int common_share_fail_nosd = 0x7f08005e;

	public static final int common_share_invite  = 0x7f08005f;

	public static final int common_share_prepare  = 0x7f080060;

	public static final int common_share_share  = 0x7f080061;

	public static final int common_share_sina_weibo_fail = 0x7f080062;

	public static final int common_share_succes = 0x7f080063;

	public static final int common_share_weixin_fail = 0x7f080064;

	public static final int common_share_yingyongbao = 0x7f080065;

	public static final int common_timeline_unsupport = 0x7f080066;

	public static final int common_tip = 0x7f080067;

	public static final int common_update_fail_no_sdcard  = 0x7f080068;

	public static final int common_vcode_error  = 0x7f080069;

	/**
	 * The common_vcode_ names fill 0x69 through 0x6f, seven values in a row. They are adjacent
	 * only because their names sort together, and nothing else in this class groups them.
	 */
	public static final int common_vcode_input_tip  = 0x7f08006a;

	public static final int common_vcode_load_fail  = 0x7f08006b;

	public static final int common_vcode_refresh  = 0x7f08006c;

	public static final int common_vcode_refresh_fail = 0x7f08006d;

	public static final int common_vcode_submit = 0x7f08006e;

	public static final int common_vcode_title  = 0x7f08006f;

	public static final int common_weixin_api_not_supported = 0x7f080070;

	public static final int common_weixin_not_installed  = 0x7f080071;

	public static final int composition_loading = 0x7f080072;

	public static final int composition_search_dialog_clear_history = 0x7f080073;

	public static final int content_answer_deleted  = 0x7f080074;

	public static final int content_deleted_user  = 0x7f080075;

	public static final int content_question_system_deleted  = 0x7f080076;

	public static final int content_system_deleted  = 0x7f080077;

	public static final int coupon_already_use_coupon  = 0x7f080078;

	public static final int coupon_expire_coupon = 0x7f080079;

	public static final int coupon_invalid_coupon  = 0x7f08007a;

	public static final int coupon_list_title  = 0x7f08007b;

	/**
	 * The debug_ entries, 0x7c through 0x8a, are ordinary constants in the same run. This class
	 * attaches no condition to them and does nothing to set them apart from the rest.
	 */
	public static final int debug_action_test = 0x7f08007c;

	public static final int debug_key_cache_url  = 0x7f08007d;

	public static final int debug_key_cuid  = 0x7f08007e;

	public static final int debug_key_hotfix  = 0x7f08007f;

	public static final int debug_key_https = 0x7f080080;

	public static final int debug_key_lesson  = 0x7f080081;

	public static final int debug_key_liveid  = 0x7f080082;

	public static final int debug_key_liveid_zego = 0x7f080083;

	public static final int debug_key_push  = 0x7f080084;

	public static final int debug_key_scanner = 0x7f080085;

	public static final int debug_key_tips  = 0x7f080086;

	public static final int debug_key_uid = 0x7f080087;

	public static final int debug_key_url = 0x7f080088;

	public static final int debug_key_voice = 0x7f080089;

	public static final int debug_showconsole = 0x7f08008a;

	/**
	 * delete (0x8b) and live_base_delete (0xcb) are separate ids, as are laoshishuo_menu_delete
	 * (0xc2) and live_base_message_confirm_delete (0xe1).
	 */
	public static final int delete  = 0x7f08008b;

	public static final int disconnected_search_is_uncertain = 0x7f08008c;

	public static final int download_cache_display_title  = 0x7f08008d;

	public static final int download_monitor_display_title  = 0x7f08008e;

	public static final int download_monitor_left_cancel  = 0x7f08008f;

	public static final int download_monitor_right_control  = 0x7f080090;

	public static final int download_none_wifi_prompt = 0x7f080091;

	/**
	 * download_photo_error_url (0x92) and live_download_photo_error_url (0xfa) differ only by a
	 * prefix but hold different ids. The same holds for the two
	 * ..._yet_exist_or_download_success_hint entries, 0x93 and 0xfb.
	 */
	public static final int download_photo_error_url  = 0x7f080092;

	public static final int download_photo_yet_exist_or_download_success_hint = 0x7f080093;

	public static final int empty_inside = 0x7f080094;

	public static final int empty_page  = 0x7f080095;

	public static final int exercise_answer_right = 0x7f080096;

	public static final int exercise_answer_wrong = 0x7f080097;

	public static final int exercise_share_text  = 0x7f080098;

	public static final int express_detail_carrier_source = 0x7f080099;

	public static final int express_detail_carrier_waybill_number = 0x7f08009a;

	public static final int express_detail_modify_address  = 0x7f08009b;

	public static final int express_detail_progress  = 0x7f08009c;

	public static final int express_detail_title  = 0x7f08009d;

	public static final int express_detail_user_address  = 0x7f08009e;

	public static final int express_detail_user_name  = 0x7f08009f;

	public static final int express_detail_user_phone_number  = 0x7f0800a0;

	public static final int flash_mode  = 0x7f0800a1;

	public static final int game_fight_record_error_network_content  = 0x7f0800a2;

	public static final int game_pve_pay_info_confirm_button  = 0x7f0800a3;

	public static final int game_pve_pay_info_confirm_message  = 0x7f0800a4;

	public static final int game_video_hint_dialog_cancel  = 0x7f0800a5;

	public static final int game_video_hint_dialog_ok  = 0x7f0800a6;

	public static final int game_video_hint_dialog_title  = 0x7f0800a7;

	/**
	 * Each grade_display_name_ name is a prefix of its _new twin, and the shorter string sorts
	 * first. So the pairs alternate: junior1 0xa8, junior1_new 0xa9, junior2 0xaa, junior2_new
	 * 0xab, junior3 0xac, junior3_new 0xad.
	 */
	public static final int grade_display_name_junior1  = 0x7f0800a8;

	public static final int grade_display_name_junior1_new  = 0x7f0800a9;

	public static final int grade_display_name_junior2  = 0x7f0800aa;

	public static final int grade_display_name_junior2_new  = 0x7f0800ab;

	public static final int grade_display_name_junior3  = 0x7f0800ac;

	public static final int grade_display_name_junior3_new  = 0x7f0800ad;

	public static final int grade_head_tip_junior = 0x7f0800ae;

	public static final int grade_head_tip_primary = 0x7f0800af;

	public static final int grade_head_tip_senior = 0x7f0800b0;

	public static final int h5plugin_no_network = 0x7f0800b1;

	public static final int homework_evaluation_no_market = 0x7f0800b2;

	public static final int homework_list_answer_prompt  = 0x7f0800b3;

	public static final int homework_question_not_upload = 0x7f0800b4;

	public static final int homework_user_item_about = 0x7f0800b5;

	public static final int homework_user_item_advise  = 0x7f0800b6;

	public static final int homework_user_item_device_check  = 0x7f0800b7;

	public static final int homework_user_item_report  = 0x7f0800b8;

	public static final int homework_user_item_setting  = 0x7f0800b9;

	public static final int image_explorer_anwer  = 0x7f0800ba;

	public static final int image_explorer_rotate_right  = 0x7f0800bb;

	public static final int image_preview_menu_save  = 0x7f0800bc;

	public static final int index_index_ask  = 0x7f0800bd;

	public static final int index_index_live = 0x7f0800be;

	public static final int index_index_me  = 0x7f0800bf;

	public static final int laoshishuo_image_load_fail = 0x7f0800c0;

	public static final int laoshishuo_menu_cancle = 0x7f0800c1;

	public static final int laoshishuo_menu_delete = 0x7f0800c2;

	public static final int laoshishuo_menu_reply = 0x7f0800c3;

	public static final int laoshishuo_menu_report = 0x7f0800c4;

	/**
	 * list_user_sex_boy (0xc5) and user_sex_boy (0x1fd) are unrelated constants, and so are
	 * list_user_sex_girl (0xc6) and user_sex_girl (0x1ff).
	 */
	public static final int list_user_sex_boy = 0x7f0800c5;

	public static final int list_user_sex_girl = 0x7f0800c6;

	public static final int live_access_contact_tip  = 0x7f0800c7;

	public static final int live_base_bottom_card_notice_things  = 0x7f0800c8;

	public static final int live_base_collection_success_info = 0x7f0800c9;

	public static final int live_base_common_lesson_card_assistant_text  = 0x7f0800ca;

	public static final int live_base_delete  = 0x7f0800cb;

	public static final int live_base_download_cache_jump_manager = 0x7f0800cc;

	public static final int live_base_download_cache_space_all_text  = 0x7f0800cd;

	public static final int live_base_download_cache_space_remain_text = 0x7f0800ce;

	public static final int live_base_exercise_book_list_empty  = 0x7f0800cf;

	/**
	 * The name order compares character codes, so the uppercase Q (0x51) sorts below the lowercase
	 * t (0x74). That puts ..._share_QQ_friend at 0xd0, just ahead of ..._share_title at 0xd1.
	 */
	public static final int live_base_exercise_book_share_QQ_friend  = 0x7f0800d0;

	public static final int live_base_exercise_book_share_title  = 0x7f0800d1;

	public static final int live_base_exercise_book_share_wechat_friend = 0x7f0800d2;

	public static final int live_base_exercise_book_title  = 0x7f0800d3;

	public static final int live_base_exercise_book_title_cancel  = 0x7f0800d4;

	public static final int live_base_exercise_book_title_export  = 0x7f0800d5;

	public static final int live_base_final_exam_title  = 0x7f0800d6;

	public static final int live_base_homework_rate  = 0x7f0800d7;

	public static final int live_base_homework_title  = 0x7f0800d8;

	public static final int live_base_lesson_menu_ask_homework  = 0x7f0800d9;

	public static final int live_base_lesson_menu_chartmap  = 0x7f0800da;

	public static final int live_base_lesson_menu_composition  = 0x7f0800db;

	public static final int live_base_lesson_menu_finalexam = 0x7f0800dc;

	public static final int live_base_lesson_menu_my_sign = 0x7f0800dd;

	public static final int live_base_lesson_menu_resubmit  = 0x7f0800de;

	public static final int live_base_lessonpage_playback_expired = 0x7f0800df;

	public static final int live_base_list_empty_my_sign  = 0x7f0800e0;

	public static final int live_base_message_confirm_delete  = 0x7f0800e1;

	public static final int live_base_playback_empty_text = 0x7f0800e2;

	public static final int live_base_playback_expire_common_text = 0x7f0800e3;

	public static final int live_base_playback_expire_download_text = 0x7f0800e4;

	public static final int live_base_playback_expire_text  = 0x7f0800e5;

	public static final int live_base_question_explain_bt  = 0x7f0800e6;

	public static final int live_base_question_explain_exp  = 0x7f0800e7;

	public static final int live_base_question_explain_msg  = 0x7f0800e8;

	public static final int live_base_teacher_common_loading_text = 0x7f0800e9;

	public static final int live_calendar_chapter_title  = 0x7f0800ea;

	public static final int live_calendar_coursestatus_item_living  = 0x7f0800eb;

	public static final int live_calendar_coursestatus_item_over  = 0x7f0800ec;

	public static final int live_calendar_coursestatus_item_reopentime = 0x7f0800ed;

	public static final int live_calendar_coursestatus_item_unstart = 0x7f0800ee;

	public static final int live_calendar_coursestatus_title_reopen  = 0x7f0800ef;

	public static final int live_calendar_coursestatus_title_room  = 0x7f0800f0;

	/**
	 * live_canlendar_coursestatus_toast, spelled as it stands, sorts after every live_calendar_
	 * name because n is above l. It takes 0xf1, right after live_calendar_coursestatus_title_room
	 * at 0xf0.
	 */
	public static final int live_canlendar_coursestatus_toast = 0x7f0800f1;

	/**
	 * live_common_calcel (0xf2) precedes live_common_cancel_collection_success_info (0xf3) because
	 * l sorts below n. live_common_collection_success_info (0xf4) is distinct from
	 * live_base_collection_success_info (0xc9).
	 */
	public static final int live_common_calcel  = 0x7f0800f2;

	public static final int live_common_cancel_collection_success_info  = 0x7f0800f3;

	public static final int live_common_collection_success_info  = 0x7f0800f4;

	public static final int live_common_search  = 0x7f0800f5;

	public static final int live_contact_allow = 0x7f0800f6;

	public static final int live_contact_refuse  = 0x7f0800f7;

	public static final int live_course_detail_content  = 0x7f0800f8;

	public static final int live_download_photo_error_sd  = 0x7f0800f9;

	public static final int live_download_photo_error_url  = 0x7f0800fa;

	public static final int live_download_photo_yet_exist_or_download_success_hint = 0x7f0800fb;

	public static final int live_home_modify_grade_fail  = 0x7f0800fc;

	public static final int live_homework_check_again = 0x7f0800fd;

	public static final int live_homework_confirm_to_submit  = 0x7f0800fe;

	public static final int live_homework_question_number  = 0x7f0800ff;

	public static final int live_homework_submit_immediately  = 0x7f080100;

	public static final int live_lesson_ask_solve_question  = 0x7f080101;

	public static final int live_lesson_assistant = 0x7f080102;

	public static final int live_lesson_detail_study_computer = 0x7f080103;

	public static final int live_lesson_detail_teacher_name  = 0x7f080104;

	public static final int live_lesson_half_solve  = 0x7f080105;

	public static final int live_lesson_not_solve  = 0x7f080106;

	public static final int live_lesson_question_deatil  = 0x7f080107;

	public static final int live_lesson_whole_solve  = 0x7f080108;

	public static final int live_main_empty  = 0x7f080109;

	public static final int live_my_course_expired  = 0x7f08010a;

	public static final int live_my_course_unexpired  = 0x7f08010b;

	public static final int live_no_net_toast  = 0x7f08010c;

	/**
	 * The three live_pay_ entries take 0x10d, 0x10e and 0x10f. In a switch over a chosen payment
	 * label, each needs its own case, since no two share a value.
	 */
	public static final int live_pay_alipay  = 0x7f08010d;

	public static final int live_pay_qq = 0x7f08010e;

	public static final int live_pay_weixin  = 0x7f08010f;

	public static final int live_picture  = 0x7f080110;

	public static final int live_playback_no_sign_list  = 0x7f080111;

	public static final int live_playback_no_sign_list_guide  = 0x7f080112;

	public static final int live_question_already_ask_same_question  = 0x7f080113;

	public static final int live_question_ask_same_question  = 0x7f080114;

	public static final int live_question_ask_same_question_count  = 0x7f080115;

	public static final int live_question_ask_teacher_question  = 0x7f080116;

	public static final int live_question_detail_wait_tip = 0x7f080117;

	public static final int live_question_edit_add_pic_text  = 0x7f080118;

	public static final int live_question_edit_ask_questions  = 0x7f080119;

	public static final int live_question_edit_description  = 0x7f08011a;

	public static final int live_question_edit_hint_text  = 0x7f08011b;

	public static final int live_question_edit_if_abandon_question  = 0x7f08011c;

	public static final int live_question_edit_limit  = 0x7f08011d;

	public static final int live_question_edit_right_submit  = 0x7f08011e;

	public static final int live_question_edit_title  = 0x7f08011f;

	public static final int live_question_solve_thank_feedback  = 0x7f080120;

	public static final int live_robotchat_dial  = 0x7f080121;

	public static final int live_score_hint  = 0x7f080122;

	public static final int live_score_record_hind  = 0x7f080123;

	public static final int live_score_title = 0x7f080124;

	public static final int live_search_list_empty_text  = 0x7f080125;

	public static final int live_teacher_score  = 0x7f080126;

	public static final int live_ui_init_lessoncontent_error  = 0x7f080127;

	public static final int live_ui_init_lessoncontent_loading = 0x7f080128;

	public static final int live_ui_init_verification_error = 0x7f080129;

	public static final int live_ui_logout_dialog_btn  = 0x7f08012a;

	public static final int live_ui_logout_dialog_text  = 0x7f08012b;

	public static final int live_ui_logout_dialog_title  = 0x7f08012c;

	public static final int live_ui_room_info = 0x7f08012d;

	public static final int live_unlogin_text  = 0x7f08012e;

	public static final int logout_login_again  = 0x7f08012f;

	public static final int logout_login_success  = 0x7f080130;

	public static final int logout_title  = 0x7f080131;

	public static final int logout_waiting  = 0x7f080132;

	public static final int modify_password_account_exist_content= 0x7f080133;

	public static final int modify_password_phone_number_not_standard= 0x7f080134;

	public static final int modify_password_waiting  = 0x7f080135;

	public static final int multiplex_empty_string  = 0x7f080136;

	public static final int n_minitue_ago = 0x7f080137;

	public static final int n_second_ago = 0x7f080138;

	public static final int net_work_error_init = 0x7f080139;

	public static final int network_is_broken = 0x7f08013a;

	public static final int new_password  = 0x7f08013b;

	public static final int no_coupons  = 0x7f08013c;

	public static final int papers_home_empty_login_title = 0x7f08013d;

	public static final int papers_home_empty_title  = 0x7f08013e;

	public static final int papers_home_title  = 0x7f08013f;

	public static final int papers_number_of_people_done  = 0x7f080140;

	public static final int papers_specific_subject_list_recently_exercise_title = 0x7f080141;

	public static final int papers_specific_subject_list_title  = 0x7f080142;

	public static final int papers_specific_subject_real_type = 0x7f080143;

	public static final int papers_specific_subject_simulate_type  = 0x7f080144;

	public static final int papers_subject_bottom_empty_hint  = 0x7f080145;

	public static final int papers_subject_head_empty_hint  = 0x7f080146;

	public static final int papers_subject_head_fail_hint  = 0x7f080147;

	/**
	 * pass_too_short_tip (0x148) sorts before every passport_ name (0x149 on) because the
	 * underscore (0x5f) compares below p (0x70).
	 */
	public static final int pass_too_short_tip  = 0x7f080148;

	public static final int passport_appeal_for_sms  = 0x7f080149;

	public static final int passport_appeal_no_pass  = 0x7f08014a;

	public static final int passport_appeal_passed  = 0x7f08014b;

	public static final int passport_appeal_review  = 0x7f08014c;

	public static final int passport_appeal_tip1= 0x7f08014d;

	public static final int passport_appeal_tip2= 0x7f08014e;

	public static final int passport_bind_failed  = 0x7f08014f;

	public static final int passport_bind_phone = 0x7f080150;

	public static final int passport_bind_phone_confirm = 0x7f080151;

	public static final int passport_bind_phone_new_password  = 0x7f080152;

	public static final int passport_bind_phone_prompt  = 0x7f080153;

	public static final int passport_bind_phone_tip  = 0x7f080154;

	public static final int passport_bind_success = 0x7f080155;

	public static final int passport_btn_confirm  = 0x7f080156;

	public static final int passport_can_receive_sms  = 0x7f080157;

	public static final int passport_cancel_appeal_cancel  = 0x7f080158;

	public static final int passport_cancel_appeal_continue  = 0x7f080159;

	public static final int passport_cancel_appeal_message  = 0x7f08015a;

	public static final int passport_change_password_success  = 0x7f08015b;

	public static final int passport_change_phone  = 0x7f08015c;

	public static final int passport_check_Identity  = 0x7f08015d;

	public static final int passport_finish_check  = 0x7f08015e;

	public static final int passport_get_verify_code  = 0x7f08015f;

	public static final int passport_loading  = 0x7f080160;

	public static final int passport_modify_password= 0x7f080161;

	public static final int passport_modify_phone_index_tip1  = 0x7f080162;

	public static final int passport_modify_phone_index_tip2  = 0x7f080163;

	public static final int passport_net_error  = 0x7f080164;

	public static final int passport_net_refresh_tip1  = 0x7f080165;

	public static final int passport_net_refresh_tip2  = 0x7f080166;

	public static final int passport_password = 0x7f080167;

	/**
	 * passport_phone_number (0x168) and user_phone_number (0x1ce) are separate entries. The
	 * user_phone_number_ family continues from 0x1cf to 0x1e9 under its own prefix.
	 */
	public static final int passport_phone_number  = 0x7f080168;

	public static final int passport_send_verify_code_success = 0x7f080169;

	public static final int passport_set_password  = 0x7f08016a;

	public static final int passport_verify_code  = 0x7f08016b;

	/**
	 * passport_verify_code_remaining_time (0x16c), user_phone_number_verify_code_remaning_time
	 * (0x1e8) and verify_count_down (0x205) are three distinct ids, despite their related names.
	 */
	public static final int passport_verify_code_remaining_time  = 0x7f08016c;

	public static final int passport_verify_code_tip  = 0x7f08016d;

	public static final int passport_verify_confirm= 0x7f08016e;

	public static final int pay_name_enable  = 0x7f08016f;

	public static final int pay_name_hint_mesg  = 0x7f080170;

	public static final int pay_name_mesg  = 0x7f080171;

	public static final int pay_name_notchina  = 0x7f080172;

	public static final int pay_name_overcount = 0x7f080173;

	public static final int pay_name_positive_btn = 0x7f080174;

	public static final int pay_name_tille = 0x7f080175;

	/**
	 * The value falls back to 0x7f080015 here, though the names around it have values near 0x175.
	 * The nine permission_name_ entries fill 0x15 to 0x1d, between
	 * status_bar_notification_info_overflow (0x14) and the font block (0x1e).
	 */
	public static final int permission_name_calendar = 0x7f080015;

	public static final int permission_name_camera  = 0x7f080016;

	public static final int permission_name_contacts = 0x7f080017;

	public static final int permission_name_location = 0x7f080018;

	public static final int permission_name_microphone  = 0x7f080019;

	public static final int permission_name_phone  = 0x7f08001a;

	public static final int permission_name_sensors  = 0x7f08001b;

	public static final int permission_name_sms  = 0x7f08001c;

	public static final int permission_name_storage  = 0x7f08001d;

	/**
	 * photo_download_bigPic_error is 0x176, one above pay_name_tille's 0x175. The permission_name_
	 * lines between them take no slot in the upper run.
	 */
	public static final int photo_download_bigPic_error  = 0x7f080176;

	public static final int photo_load_picture_error = 0x7f080177;

	public static final int photo_read_picture_error = 0x7f080178;

	public static final int photo_rotate_picture_error = 0x7f080179;

	public static final int photo_show_pager_count_percent = 0x7f08017a;

	public static final int rank_empty_data  = 0x7f08017b;

	public static final int re_pass_enter  = 0x7f08017c;

	public static final int same_phone_error_tip= 0x7f08017d;

	public static final int search_en_comp_detail_eval  = 0x7f08017e;

	public static final int search_en_comp_detail_title  = 0x7f08017f;

	public static final int search_en_comp_error_title  = 0x7f080180;

	public static final int search_en_comp_home_guide  = 0x7f080181;

	public static final int search_en_comp_home_record  = 0x7f080182;

	public static final int search_en_comp_home_title  = 0x7f080183;

	public static final int search_en_comp_modify_dialog_message  = 0x7f080184;

	public static final int search_en_comp_modify_dialog_quit  = 0x7f080185;

	public static final int search_en_comp_modify_dialog_retain  = 0x7f080186;

	public static final int search_en_comp_modify_dialog_title  = 0x7f080187;

	public static final int search_en_comp_modify_empty_know  = 0x7f080188;

	public static final int search_en_comp_modify_empty_message  = 0x7f080189;

	public static final int search_en_comp_modify_submit = 0x7f08018a;

	public static final int search_en_comp_modify_word_num  = 0x7f08018b;

	public static final int search_en_comp_record_del_msg  = 0x7f08018c;

	public static final int search_en_comp_record_empty_tips = 0x7f08018d;

	/**
	 * search_menu_title is 0x7f080013, far below the values of the names around it.
	 * set_password_login_hint_content (0x18e) follows search_en_comp_record_empty_tips (0x18d)
	 * with no gap.
	 */
	public static final int search_menu_title = 0x7f080013;

	public static final int set_password_login_hint_content  = 0x7f08018e;

	public static final int set_password_password_error_hint  = 0x7f08018f;

	public static final int set_password_register_hint_content = 0x7f080190;

	public static final int share_weibo_invite_content = 0x7f080191;

	public static final int spell_test_result_correct_tip  = 0x7f080192;

	/**
	 * status_bar_notification_info_overflow is 0x7f080014, part of the low block.
	 * summary_enable_https (0x193) directly follows spell_test_result_correct_tip (0x192).
	 */
	public static final int status_bar_notification_info_overflow  = 0x7f080014;

	public static final int summary_enable_https = 0x7f080193;

	public static final int summary_enable_tips  = 0x7f080194;

	public static final int summary_enable_voice = 0x7f080195;

	public static final int summary_switch_env = 0x7f080196;

	public static final int take_photo = 0x7f080197;

	public static final int test_paper_detail_save_title_hint  = 0x7f080198;

	public static final int test_paper_open_detail_loading  = 0x7f080199;

	public static final int test_paper_open_detail_loading_fail = 0x7f08019a;

	public static final int third_party_set_bound_hint = 0x7f08019b;

	public static final int try_again_exit_app  = 0x7f08019c;

	public static final int user_about_agreement  = 0x7f08019d;

	public static final int user_about_privacy_agreement = 0x7f08019e;

	public static final int user_about_rate  = 0x7f08019f;

	public static final int user_account_clear_cache  = 0x7f0801a0;

	public static final int user_account_modify_password= 0x7f0801a1;

	public static final int user_account_set_password  = 0x7f0801a2;

	public static final int user_accumulated_wealth = 0x7f0801a3;

	public static final int user_activity_profile_title  = 0x7f0801a4;

	public static final int user_activity_unlogin_login_button  = 0x7f0801a5;

	public static final int user_activity_unlogin_title  = 0x7f0801a6;

	public static final int user_birthday  = 0x7f0801a7;

	public static final int user_change_password  = 0x7f0801a8;

	public static final int user_check_version_newest  = 0x7f0801a9;

	public static final int user_class  = 0x7f0801aa;

	public static final int user_dengji  = 0x7f0801ab;

	public static final int user_dialog_cancel  = 0x7f0801ac;

	public static final int user_dialog_confirm  = 0x7f0801ad;

	public static final int user_dialog_edit_hint_old_password  = 0x7f0801ae;

	public static final int user_dialog_forget_old_password = 0x7f0801af;

	public static final int user_dialog_input_error_password  = 0x7f0801b0;

	public static final int user_dialog_input_error_password_summary = 0x7f0801b1;

	public static final int user_dialog_input_password_invalid = 0x7f0801b2;

	public static final int user_dialog_verify_old_password  = 0x7f0801b3;

	public static final int user_dialog_verify_old_password_summary  = 0x7f0801b4;

	public static final int user_dialog_verify_password_error  = 0x7f0801b5;

	public static final int user_dialog_verify_password_waiting  = 0x7f0801b6;

	public static final int user_exit_account  = 0x7f0801b7;

	public static final int user_express_address  = 0x7f0801b8;

	public static final int user_grade  = 0x7f0801b9;

	public static final int user_grade_choose  = 0x7f0801ba;

	public static final int user_grade_update_error  = 0x7f0801bb;

	public static final int user_grade_update_success  = 0x7f0801bc;

	public static final int user_grade_update_waiting  = 0x7f0801bd;

	public static final int user_image  = 0x7f0801be;

	public static final int user_image_update_success  = 0x7f0801bf;

	public static final int user_image_update_waiting  = 0x7f0801c0;

	public static final int user_image_upload_failed  = 0x7f0801c1;

	public static final int user_image_upload_waiting  = 0x7f0801c2;

	public static final int user_invitation_title  = 0x7f0801c3;

	public static final int user_manual_upgrade  = 0x7f0801c4;

	public static final int user_manual_upgrade_cancel  = 0x7f0801c5;

	public static final int user_manual_upgrade_ok  = 0x7f0801c6;

	public static final int user_nickname  = 0x7f0801c7;

	public static final int user_nickname_input_hint  = 0x7f0801c8;

	public static final int user_nickname_input_invalid  = 0x7f0801c9;

	public static final int user_nickname_set_summary  = 0x7f0801ca;

	public static final int user_nickname_set_title  = 0x7f0801cb;

	public static final int user_nickname_update_success  = 0x7f0801cc;

	public static final int user_nickname_update_waiting  = 0x7f0801cd;

	public static final int user_phone_number= 0x7f0801ce;

	public static final int user_phone_number_area_code = 0x7f0801cf;

	public static final int user_phone_number_bind_another_duplicate  = 0x7f0801d0;

	public static final int user_phone_number_bind_another_prompt  = 0x7f0801d1;

	public static final int user_phone_number_bind_confirm  = 0x7f0801d2;

	public static final int user_phone_number_bind_input_empty  = 0x7f0801d3;

	public static final int user_phone_number_binding_prompt = 0x7f0801d4;

	public static final int user_phone_number_blank = 0x7f0801d5;

	public static final int user_phone_number_complete_prompt  = 0x7f0801d6;

	public static final int user_phone_number_complete_title  = 0x7f0801d7;

	public static final int user_phone_number_enter_content  = 0x7f0801d8;

	public static final int user_phone_number_get_verification_code_failed  = 0x7f0801d9;

	public static final int user_phone_number_input_empty  = 0x7f0801da;

	public static final int user_phone_number_input_hint  = 0x7f0801db;

	public static final int user_phone_number_input_verified_code_hint = 0x7f0801dc;

	public static final int user_phone_number_input_verified_code_prompt = 0x7f0801dd;

	public static final int user_phone_number_resend_verify_message_waiting  = 0x7f0801de;

	public static final int user_phone_number_send_verify_message  = 0x7f0801df;

	public static final int user_phone_number_send_verify_message_success = 0x7f0801e0;

	public static final int user_phone_number_send_verify_message_waiting = 0x7f0801e1;

	public static final int user_phone_number_update_bind_success  = 0x7f0801e2;

	public static final int user_phone_number_update_bind_waiting = 0x7f0801e3;

	public static final int user_phone_number_update_input_invalid  = 0x7f0801e4;

	public static final int user_phone_number_update_verify_code_get_success = 0x7f0801e5;

	public static final int user_phone_number_update_verify_code_input_failed = 0x7f0801e6;

	public static final int user_phone_number_verify_code_receive_timeout = 0x7f0801e7;

	public static final int user_phone_number_verify_code_remaning_time  = 0x7f0801e8;

	public static final int user_phone_number_verify_code_resend  = 0x7f0801e9;

	public static final int user_protocol  = 0x7f0801ea;

	public static final int user_qq  = 0x7f0801eb;

	public static final int user_qq_number  = 0x7f0801ec;

	public static final int user_recommend_school_empty = 0x7f0801ed;

	public static final int user_recommend_school_error = 0x7f0801ee;

	public static final int user_recommend_school_loading  = 0x7f0801ef;

	public static final int user_recommend_school_no  = 0x7f0801f0;

	public static final int user_school  = 0x7f0801f1;

	public static final int user_school_bind_waiting  = 0x7f0801f2;

	public static final int user_school_choose  = 0x7f0801f3;

	public static final int user_school_choose_title_city = 0x7f0801f4;

	public static final int user_school_choose_title_province  = 0x7f0801f5;

	public static final int user_school_choose_title_region = 0x7f0801f6;

	public static final int user_school_choose_title_school  = 0x7f0801f7;

	public static final int user_school_choose_title_school_with_grade  = 0x7f0801f8;

	public static final int user_school_time  = 0x7f0801f9;

	public static final int user_settings_about  = 0x7f0801fa;

	public static final int user_settings_set  = 0x7f0801fb;

	public static final int user_sex  = 0x7f0801fc;

	public static final int user_sex_boy  = 0x7f0801fd;

	public static final int user_sex_choose  = 0x7f0801fe;

	public static final int user_sex_girl  = 0x7f0801ff;

	public static final int user_sex_unknown  = 0x7f080200;

	public static final int user_sex_update_error  = 0x7f080201;

	public static final int user_sex_update_success  = 0x7f080202;

	public static final int user_sex_update_waiting  = 0x7f080203;

	public static final int user_verify_code_complete_title  = 0x7f080204;

	public static final int verify_count_down  = 0x7f080205;

	public static final int verify_get_again  = 0x7f080206;

	public static final int word_exercise_end_position  = 0x7f080207;

	public static final int word_recitation_america_sound_mark = 0x7f080208;

	/**
	 * At 0x7f080209 this is the highest value in the class. No two names here share a value, and
	 * any field added must take the id the resource table gives it rather than a hand-picked next
	 * number. Otherwise lookups through the new name return whatever resource already holds that
	 * id.
	 */
	public static final int word_recitation_english_sound_mark = 0x7f080209;
}
