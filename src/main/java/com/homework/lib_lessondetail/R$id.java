/*
 * Maps each name to a fixed int value and does nothing else. The one class here has only public
 * static final int fields, with no methods, no instance state and no required call order, so other
 * code reads a value by naming its field. Each field is set from an int literal, which makes it a
 * compile-time constant that Java copies into every class compiled against it. An edited value
 * reaches those callers only after they are recompiled, and reading a field does not run this
 * class's initialization.
 */
package com.homework.lib_lessondetail;

/**
 * The class is final and declares no constructor, so it cannot be subclassed and Java gives it an
 * implicit public no-argument constructor. An instance would hold nothing, because every member is
 * static. The values below show no ordering that matches the names, so only == comparisons between
 * them have a meaning; comparisons with <, > or subtraction do not.
 */
public final class R$id {
  /**
   * act_search_root_ll (2131689723) is lower than act_search_hint_tv (2131689726), and
   * act_search_index_ll is 2131689731. Fields that share a prefix are therefore neither in value
   * order nor in one contiguous block.
   */
  public static final int act_search_hint_tv = 2131689726;
  
  public static final int act_search_index_ll = 2131689731;
  
  public static final int act_search_root_ll = 2131689723;
  
  /**
   * action0 is 2131690951, while action_bar, declared next, is 2131689695, a gap of 1256. A
   * field's value has no relation to where it is declared.
   */
  public static final int action0 = 2131690951;
  
  /**
   * action_bar (2131689695) is one above action_bar_container (2131689694), and action_bar_root is
   * 2131689690. Within this prefix the value order runs against the name order in places.
   */
  public static final int action_bar = 2131689695;
  
  public static final int action_bar_activity_content = 2131689472;
  
  public static final int action_bar_container = 2131689694;
  
  public static final int action_bar_root = 2131689690;
  
  public static final int action_bar_spinner = 2131689473;
  
  public static final int action_bar_subtitle = 2131689662;
  
  public static final int action_bar_title = 2131689661;
  
  public static final int action_container = 2131690948;
  
  public static final int action_context_bar = 2131689696;
  
  public static final int action_divider = 2131690955;
  
  public static final int action_image = 2131690949;
  
  public static final int action_menu_divider = 2131689474;
  
  public static final int action_menu_presenter = 2131689475;
  
  /**
   * action_mode_bar_stub (2131689691) is one below action_mode_bar (2131689692), the reverse of
   * their declaration order.
   */
  public static final int action_mode_bar = 2131689692;
  
  public static final int action_mode_bar_stub = 2131689691;
  
  public static final int action_mode_close_button = 2131689663;
  
  public static final int action_text = 2131690950;
  
  public static final int actions = 2131690962;
  
  public static final int activity_chooser_view_content = 2131689664;
  
  public static final int add = 2131689586;
  
  public static final int alertTitle = 2131689683;
  
  public static final int arm_long = 2131690703;
  
  public static final int async = 2131689600;
  
  public static final int auto_focus = 2131689477;
  
  public static final int autoanswer_webview_loading = 2131690505;
  
  public static final int back = 2131689746;
  
  public static final int back_ghost = 2131690300;
  
  public static final int banner = 2131690492;
  
  public static final int banner_first_frame = 2131691207;
  
  public static final int banner_image_view = 2131691205;
  
  public static final int banner_number_tv = 2131691203;
  
  public static final int banner_round_fl = 2131691204;
  
  public static final int banner_surface_view_container = 2131691206;
  
  public static final int banner_video_pause_iv = 2131691208;
  
  /**
   * barrier is 2131689560, and chains, dimensions, direct, none and standard take 2131689561
   * through 2131689565. Consecutive values can belong to fields declared far apart, so adding one
   * to a value need not give a nearby field.
   */
  public static final int barrier = 2131689560;
  
  public static final int bevel = 2131689612;
  
  public static final int blocking = 2131689601;
  
  /**
   * bottom is 2131689546, and end, left, right, start and top follow at 2131689547 through
   * 2131689551. Then gone, invisible, parent, percent, spread, wrap, packed and spread_inside take
   * 2131689552 through 2131689559. One unbroken run of values thus ties together fields spread
   * across the whole alphabet.
   */
  public static final int bottom = 2131689546;
  
  public static final int bottom_container = 2131690518;
  
  public static final int btn_ask = 2131690268;
  
  public static final int btn_cancel = 2131691218;
  
  public static final int btn_click = 2131690373;
  
  public static final int btn_course_title_renewal = 2131690448;
  
  public static final int btn_live = 2131690868;
  
  public static final int btn_live_base_question_ask_teacher = 2131690070;
  
  public static final int btn_live_base_read_after_exercise_radio_play = 2131690484;
  
  public static final int btn_live_base_voice_test = 2131690406;
  
  public static final int btn_manager_delete = 2131690333;
  
  public static final int btn_manager_select_all = 2131690332;
  
  public static final int btn_next = 2131690612;
  
  public static final int buttom_container = 2131690882;
  
  public static final int buttonPanel = 2131689670;
  
  public static final int button_expired = 2131689993;
  
  public static final int button_unexpired = 2131689991;
  
  public static final int cache_loading_view = 2131690337;
  
  public static final int calendar_view = 2131690317;
  
  public static final int cancel_action = 2131690952;
  
  public static final int cancel_iv = 2131690491;
  
  /**
   * cb_dl_item_course_check is 2131690339 and cb_dl_item_lesson_check is 2131690345. The five
   * values between them belong to fields such as tv_dl_item_course_name (2131690341) and
   * ll_dl_item_lesson_layout (2131690344).
   */
  public static final int cb_dl_item_course_check = 2131690339;
  
  public static final int cb_dl_item_lesson_check = 2131690345;
  
  public static final int center = 2131689566;
  
  public static final int chains = 2131689561;
  
  public static final int chapter_detail_child_llyt = 2131690278;
  
  public static final int chapter_detail_description_text = 2131690280;
  
  public static final int chapter_detail_guide_img = 2131690276;
  
  public static final int chapter_detail_main_item_cache = 2131690285;
  
  public static final int chapter_detail_main_item_hint = 2131690286;
  
  public static final int chapter_detail_main_item_input_classroom_text = 2131690287;
  
  public static final int chapter_detail_main_item_title = 2131690284;
  
  public static final int chapter_detail_main_llyt = 2131690283;
  
  public static final int chapter_detail_slyt = 2131690272;
  
  public static final int chapter_detail_teacher_name_text = 2131690282;
  
  public static final int chapter_detail_time_text = 2131690281;
  
  public static final int chapter_detail_title_text = 2131690279;
  
  public static final int chat_progress = 2131690657;
  
  public static final int checkbox = 2131689686;
  
  public static final int choose_content_list = 2131690879;
  
  public static final int choose_list_sub = 2131690881;
  
  public static final int choose_list_xuebu = 2131690880;
  
  public static final int choose_second_list = 2131690883;
  
  public static final int choose_tab_container = 2131690645;
  
  public static final int chronometer = 2131690959;
  
  public static final int close = 2131690498;
  
  public static final int close_iv = 2131691216;
  
  public static final int common_alert_dialog_title_line = 2131689860;
  
  public static final int common_cm_chronometer = 2131689910;
  
  public static final int common_iv_icon = 2131689909;
  
  public static final int common_iv_listview_image = 2131689886;
  
  public static final int common_lesson_card_teacher_view = 2131690848;
  
  public static final int common_list_pull_view = 2131690298;
  
  public static final int common_list_view_pull_down_container = 2131689905;
  
  public static final int common_listview_ll_empty = 2131689903;
  
  public static final int common_listview_ll_footer_contet_layout = 2131689900;
  
  public static final int common_listview_ll_footer_layout = 2131689901;
  
  public static final int common_listview_ll_more = 2131689902;
  
  public static final int common_listview_refresh_content_ll = 2131689904;
  
  public static final int common_listview_refresh_pull_down_icon = 2131689906;
  
  public static final int common_listview_refresh_up_refresh_container = 2131689907;
  
  public static final int common_listview_refresh_up_refresh_icon = 2131689908;
  
  public static final int common_pb_progress = 2131689912;
  
  public static final int common_photo_iv_loading = 2131689929;
  
  public static final int common_photo_pb_loading = 2131689717;
  
  public static final int common_photo_rl_loading = 2131689928;
  
  public static final int common_search_history = 2131690670;
  
  public static final int common_toast_message = 2131689971;
  
  public static final int common_tv_listview_big_text = 2131689887;
  
  public static final int common_tv_listview_small_text = 2131689888;
  
  public static final int common_tv_title = 2131689911;
  
  public static final int container = 2131690841;
  
  public static final int content = 2131690489;
  
  public static final int contentPanel = 2131689673;
  
  public static final int content_layout = 2131689478;
  
  public static final int content_view = 2131689819;
  
  public static final int content_view_course_msg = 2131690229;
  
  public static final int course_content_list = 2131690054;
  
  public static final int course_name_ll = 2131690946;
  
  public static final int course_status = 2131690059;
  
  public static final int course_status_ll = 2131690945;
  
  public static final int course_subject = 2131690061;
  
  public static final int course_tag = 2131690859;
  
  public static final int course_text = 2131690728;
  
  public static final int course_title_expire_info = 2131690449;
  
  public static final int course_title_expire_rl = 2131690447;
  
  public static final int course_title_info = 2131690438;
  
  public static final int course_title_rank = 2131690442;
  
  public static final int course_title_teacher_name = 2131690445;
  
  public static final int course_title_teacher_tag = 2131690444;
  
  public static final int course_title_title = 2131690443;
  
  public static final int course_to_learn_container = 2131690451;
  
  public static final int course_to_learn_empty = 2131690465;
  
  public static final int course_to_learn_empty_tv1 = 2131690466;
  
  public static final int course_to_learn_exits = 2131690452;
  
  public static final int course_to_learn_exits_enter = 2131690460;
  
  public static final int course_to_learn_exits_enter_info = 2131690462;
  
  public static final int course_to_learn_exits_enter_parent = 2131690459;
  
  public static final int course_to_learn_exits_enter_tv = 2131690461;
  
  public static final int course_to_learn_exits_info = 2131690454;
  
  public static final int course_to_learn_exits_info_container = 2131690455;
  
  public static final int course_to_learn_exits_info_num = 2131690456;
  
  public static final int course_to_learn_exits_preview_container = 2131690464;
  
  public static final int course_to_learn_exits_time_name = 2131690458;
  
  public static final int course_to_learn_exits_title = 2131690457;
  
  public static final int course_to_learn_exits_title_container = 2131690453;
  
  public static final int course_type = 2131690063;
  
  public static final int course_type_ll = 2131690947;
  
  public static final int custom = 2131689680;
  
  public static final int customPanel = 2131689679;
  
  public static final int decode = 2131689479;
  
  public static final int decode_failed = 2131689480;
  
  public static final int decode_succeeded = 2131689481;
  
  public static final int decor_content_parent = 2131689693;
  
  public static final int default_activity_button = 2131689667;
  
  public static final int deposit_price_view = 2131690840;
  
  public static final int dialog_guide_view = 2131689816;
  
  public static final int dialog_sub_title = 2131690706;
  
  public static final int dimensions = 2131689562;
  
  public static final int direct = 2131689563;
  
  public static final int discount_container = 2131690846;
  
  public static final int divide = 2131690861;
  
  public static final int divider = 2131690241;
  
  public static final int divider_align = 2131690783;
  
  public static final int divider_match = 2131690784;
  
  public static final int divider_subject_and_type = 2131690648;
  
  public static final int edit_query = 2131689697;
  
  public static final int empty_content = 2131690585;
  
  public static final int empty_image = 2131690212;
  
  public static final int empty_img_ll = 2131690370;
  
  public static final int empty_ll = 2131689889;
  
  public static final int empty_view_tv = 2131690940;
  
  public static final int end = 2131689547;
  
  public static final int end_padder = 2131690965;
  
  public static final int entry_ban_card_price_tv = 2131690724;
  
  public static final int entry_ban_card_st_num_tv = 2131690722;
  
  public static final int error_btn_check_download = 2131690944;
  
  public static final int error_btn_try_again = 2131690943;
  
  public static final int error_img_ll = 2131690942;
  
  public static final int evaluation_description_text = 2131690732;
  
  public static final int evaluation_edit = 2131690733;
  
  public static final int evaluation_submit_btn = 2131690734;
  
  public static final int exercise_titlebar = 2131689989;
  
  public static final int exit_btn = 2131690726;
  
  public static final int expand_activities_button = 2131689665;
  
  public static final int expanded_menu = 2131689685;
  
  public static final int feedback = 2131690440;
  
  public static final int feedback_ghost = 2131690301;
  
  public static final int filtrate_root_view = 2131690006;
  
  public static final int finish_text = 2131690471;
  
  public static final int fl_add_answer = 2131690378;
  
  public static final int fl_circle_content = 2131690607;
  
  public static final int fl_container = 2131689730;
  
  public static final int fl_content = 2131690610;
  
  public static final int fl_my_course_container = 2131690510;
  
  public static final int flyt_live_base_homework_material = 2131690385;
  
  public static final int fm_expired = 2131689992;
  
  public static final int fm_unexpired = 2131689990;
  
  public static final int forever = 2131689602;
  
  public static final int fr_content_container = 2131690001;
  
  public static final int fr_rank_item_user_small_class_name = 2131690576;
  
  public static final int fragment_course_name_ll = 2131690060;
  
  public static final int fragment_course_status_ll = 2131690058;
  
  public static final int fragment_course_type_ll = 2131690062;
  
  public static final int fram_calendar_day = 2131690631;
  
  public static final int fram_live_base_question_ask_teacher = 2131690069;
  
  public static final int friend_layout_nearlyclass_profiles_ll__wrapper = 2131690737;
  
  public static final int friend_profiles_tv_grade = 2131690739;
  
  public static final int friend_profiles_tv_level = 2131690738;
  
  public static final int go_to_select_course = 2131690941;
  
  public static final int gone = 2131689552;
  
  public static final int grade_text = 2131690366;
  
  public static final int group = 2131690441;
  
  public static final int group_ghost = 2131690302;
  
  public static final int half_empty_and_error_img = 2131690371;
  
  public static final int half_empty_and_error_text = 2131690372;
  
  public static final int header_alpha_view = 2131690056;
  
  public static final int header_tab = 2131690303;
  
  public static final int home = 2131689483;
  
  public static final int home_banner_container = 2131691202;
  
  public static final int homepage_calendar_bg = 2131690771;
  
  public static final int homework_and_final_id = 2131689484;
  
  public static final int homework_stats_container = 2131690522;
  
  public static final int homework_stats_im = 2131690523;
  
  public static final int homework_status = 2131690524;
  
  public static final int horizontal = 2131689659;
  
  /**
   * how_learn, how_learn_iv, how_learn_title and how_learn_description take 2131690427 to
   * 2131690430, and the set ending in 1 takes 2131690431 to 2131690434. The set ending in 2 has no
   * bare how_learn2 field and takes 2131690435 to 2131690437. So how_learn_iv, how_learn_iv1 and
   * how_learn_iv2 are 2131690428, 2131690432 and 2131690435, steps of 4 then 3, and no fixed
   * stride leads from one to the next.
   */
  public static final int how_learn = 2131690427;
  
  public static final int how_learn1 = 2131690431;
  
  public static final int how_learn_description = 2131690430;
  
  public static final int how_learn_description1 = 2131690434;
  
  public static final int how_learn_description2 = 2131690437;
  
  public static final int how_learn_iv = 2131690428;
  
  public static final int how_learn_iv1 = 2131690432;
  
  public static final int how_learn_iv2 = 2131690435;
  
  public static final int how_learn_title = 2131690429;
  
  public static final int how_learn_title1 = 2131690433;
  
  public static final int how_learn_title2 = 2131690436;
  
  public static final int icon = 2131689669;
  
  public static final int icon_group = 2131690963;
  
  public static final int id_stickynavlayout_topview = 2131689485;
  
  public static final int im_imageview = 2131690660;
  
  public static final int im_view_image_bg = 2131690661;
  
  public static final int im_viewpager = 2131690662;
  
  public static final int image = 2131689666;
  
  public static final int imagebtn_live_base_homework_back = 2131690399;
  
  public static final int img_calendar_coursestatus = 2131690634;
  
  public static final int img_chapter_result_addscore = 2131690644;
  
  public static final int img_layout = 2131690695;
  
  public static final int img_live_base_question_detail_same_question = 2131690805;
  
  public static final int img_live_chapter_result_exit = 2131690642;
  
  public static final int img_live_chapter_result_occupied = 2131690289;
  
  public static final int img_live_chapter_result_retry = 2131690641;
  
  public static final int img_live_lesson_menu = 2131690501;
  
  public static final int img_live_lesson_menu_red_point = 2131690503;
  
  public static final int img_scrollto_today = 2131690774;
  
  public static final int img_url = 2131690251;
  
  public static final int imge_chapter_result_back = 2131690293;
  
  public static final int info = 2131690960;
  
  public static final int invisible = 2131689553;
  
  public static final int italic = 2131689603;
  
  public static final int item_choosecourse_filtrate_content_tv = 2131690227;
  
  public static final int item_choosecourse_filtrate_rl = 2131690226;
  
  public static final int item_choosecourse_filtrate_select_iv = 2131690228;
  
  public static final int item_express = 2131690450;
  
  public static final int item_icon = 2131690735;
  
  public static final int item_my_group_detail = 2131690446;
  
  public static final int item_name = 2131690782;
  
  public static final int item_title = 2131690736;
  
  public static final int item_touch_helper_previous_elevation = 2131689486;
  
  public static final int iv_arrow0 = 2131690727;
  
  public static final int iv_cache_item_copy = 2131690326;
  
  public static final int iv_cache_item_status = 2131690329;
  
  public static final int iv_cache_item_status_anim = 2131690330;
  
  public static final int iv_delete = 2131690391;
  
  public static final int iv_dl_item_arrow_status = 2131690342;
  
  public static final int iv_dl_item_lesson_operate = 2131690353;
  
  public static final int iv_dl_item_lesson_operate_circle = 2131690352;
  
  public static final int iv_drag_exercise_back = 2131690357;
  
  public static final int iv_entry_ban_card_flag = 2131690718;
  
  public static final int iv_future = 2131690315;
  
  public static final int iv_image = 2131690390;
  
  /**
   * iv_lesson_card_teacher_avatar0 to avatar3 are consecutive, 2131690233 to 2131690236, so
   * avatar0 + i gives the avatar with suffix i for i from 0 to 3. For i = 4 the sum is 2131690237,
   * which is tv_lesson_card_teacher_name, not a fifth avatar.
   */
  public static final int iv_lesson_card_teacher_avatar0 = 2131690233;
  
  public static final int iv_lesson_card_teacher_avatar1 = 2131690234;
  
  public static final int iv_lesson_card_teacher_avatar2 = 2131690235;
  
  public static final int iv_lesson_card_teacher_avatar3 = 2131690236;
  
  public static final int iv_lesson_detail_right_arrow = 2131690474;
  
  public static final int iv_new = 2131691108;
  
  public static final int iv_save_picture = 2131689932;
  
  public static final int iv_submit_button = 2131690674;
  
  public static final int iv_touch_question_bottom_line = 2131690693;
  
  public static final int iv_touch_question_image = 2131690689;
  
  public static final int iv_touch_question_status = 2131690691;
  
  public static final int iv_unified_background_map = 2131691119;
  
  public static final int iv_view = 2131691106;
  
  public static final int launch_product_query = 2131689487;
  
  public static final int lay_calendar_titlebar = 2131690772;
  
  public static final int layout_content = 2131690482;
  
  public static final int layout_message_loading = 2131689892;
  
  public static final int layout_progress_loading = 2131689891;
  
  public static final int left = 2131689548;
  
  public static final int left_layout = 2131690367;
  
  public static final int left_layout_image_btn = 2131690676;
  
  public static final int left_layout_progress_loading = 2131690678;
  
  public static final int left_layout_text_view = 2131690677;
  
  public static final int lesson_card_info_container = 2131690847;
  
  public static final int lesson_detail_close = 2131690426;
  
  public static final int lesson_detail_content = 2131690410;
  
  public static final int lesson_detail_express_address_text = 2131690424;
  
  public static final int lesson_detail_express_description_text = 2131690417;
  
  public static final int lesson_detail_express_handout_llyt = 2131690418;
  
  public static final int lesson_detail_express_handout_text = 2131690419;
  
  public static final int lesson_detail_express_modify_text = 2131690420;
  
  public static final int lesson_detail_express_name_text = 2131690422;
  
  public static final int lesson_detail_express_phone_text = 2131690423;
  
  public static final int lesson_detail_express_progress_text = 2131690413;
  
  public static final int lesson_detail_express_sclview = 2131690411;
  
  public static final int lesson_detail_express_source_llyt = 2131690414;
  
  public static final int lesson_detail_express_source_text = 2131690415;
  
  public static final int lesson_detail_express_state_text = 2131690412;
  
  public static final int lesson_detail_express_user_info_llyt = 2131690421;
  
  public static final int lesson_detail_express_waybill_text = 2131690416;
  
  public static final int lesson_detail_rl = 2131690275;
  
  public static final int lesson_detail_tv = 2131690277;
  
  public static final int lesson_detail_write_address_text = 2131690425;
  
  public static final int line = 2131689605;
  
  public static final int line1 = 2131689488;
  
  public static final int line3 = 2131689489;
  
  public static final int line_lesson_card_divider = 2131690836;
  
  public static final int line_search_course_divider = 2131690856;
  
  public static final int linearlay_live_chapter_result_addscore = 2131690640;
  
  public static final int linearlay_live_chapter_result_getscore = 2131690643;
  
  public static final int listMode = 2131689567;
  
  public static final int list_item = 2131689668;
  
  public static final int listen_panel = 2131690495;
  
  public static final int listen_record = 2131690497;
  
  public static final int listen_standard_sound = 2131690496;
  
  public static final int listpview_live_base_mycourse_mainview = 2131690531;
  
  public static final int live_ani = 2131690624;
  
  public static final int live_base_author_name = 2131690402;
  
  public static final int live_base_bottom_card = 2131690304;
  
  public static final int live_base_copy_weixin = 2131690404;
  
  public static final int live_base_course_title_back_img = 2131690310;
  
  public static final int live_base_course_title_line_view = 2131690313;
  
  public static final int live_base_course_title_share_img = 2131690312;
  
  public static final int live_base_course_title_tar = 2131690309;
  
  public static final int live_base_course_title_text = 2131690311;
  
  public static final int live_base_exercise_book_pager = 2131690270;
  
  public static final int live_base_exercise_book_tab = 2131690269;
  
  public static final int live_base_friendly_reminder = 2131690405;
  
  public static final int live_base_homework_exercisebook_detail_item_fail = 2131690590;
  
  public static final int live_base_homework_exercisebook_detail_item_loading = 2131690589;
  
  public static final int live_base_homework_exercisebook_detail_item_ppll = 2131690586;
  
  public static final int live_base_homework_exercisebook_detail_item_viewpager = 2131690588;
  
  public static final int live_base_homework_exercisebook_detail_item_webview = 2131690587;
  
  public static final int live_base_homework_material_img = 2131690387;
  
  public static final int live_base_homework_material_viewpager = 2131690388;
  
  public static final int live_base_homework_material_webview = 2131690386;
  
  public static final int live_base_item_container_consult = 2131690064;
  
  public static final int live_base_main_course_tag = 2131690837;
  
  public static final int live_base_main_course_title = 2131690838;
  
  public static final int live_base_mycourse_description_text = 2131690520;
  
  public static final int live_base_mycourse_status_img = 2131690519;
  
  public static final int live_base_mylesson_delete_btn = 2131690538;
  
  public static final int live_base_mylesson_list_item_checkbox = 2131690541;
  
  public static final int live_base_mylesson_list_item_ll = 2131690540;
  
  public static final int live_base_mylesson_list_item_screenshot = 2131690542;
  
  public static final int live_base_mylesson_list_item_time = 2131690545;
  
  public static final int live_base_mylesson_list_item_type = 2131690544;
  
  public static final int live_base_mylesson_pullview = 2131690537;
  
  public static final int live_base_mylesson_sign_list_head_tv = 2131690539;
  
  public static final int live_base_mylesson_sign_list_item_img = 2131690543;
  
  public static final int live_base_mylesson_sign_pager = 2131690536;
  
  public static final int live_base_mylesson_sign_tab = 2131690535;
  
  public static final int live_base_mystudy_task_auto_layout = 2131690546;
  
  public static final int live_base_mystudy_task_item_content = 2131690553;
  
  public static final int live_base_mystudy_task_item_relative = 2131690550;
  
  public static final int live_base_mystudy_task_item_tip = 2131690554;
  
  public static final int live_base_mystudy_task_item_title = 2131690552;
  
  public static final int live_base_mystudy_task_item_type = 2131690551;
  
  public static final int live_base_mystudy_task_list = 2131690549;
  
  public static final int live_base_mystudy_task_open_hide = 2131690547;
  
  public static final int live_base_question_explain_bt = 2131689741;
  
  public static final int live_base_weixin = 2131690403;
  
  public static final int live_base_work_question_description_text = 2131689777;
  
  public static final int live_base_yikevideo_list_recyview = 2131690509;
  
  public static final int live_calendar_course_item_enable = 2131690778;
  
  public static final int live_calendar_course_item_unable = 2131690321;
  
  public static final int live_calendar_courselay = 2131690776;
  
  /**
   * live_calendar_coursestatus_title, room, unlive, playback and task hold 2131690625 to
   * 2131690629 in that order, and live_calendar_lesson_nodata follows at 2131690630. They are
   * declared as playback, room, task, title, unlive, so declaration order does not match value
   * order.
   */
  public static final int live_calendar_coursestatus_playback = 2131690628;
  
  public static final int live_calendar_coursestatus_room = 2131690626;
  
  public static final int live_calendar_coursestatus_task = 2131690629;
  
  public static final int live_calendar_coursestatus_title = 2131690625;
  
  public static final int live_calendar_coursestatus_unlive = 2131690627;
  
  public static final int live_calendar_coursetitle = 2131690623;
  
  public static final int live_calendar_coursetitle_type = 2131690622;
  
  public static final int live_calendar_lesson_nodata = 2131690630;
  
  public static final int live_choose_subject_item_iv = 2131690653;
  
  public static final int live_choose_subject_item_tv = 2131690652;
  
  public static final int live_common_card_llyt = 2131690656;
  
  public static final int live_common_card_teacher_avatar_rlimg = 2131690654;
  
  public static final int live_common_card_teacher_name_text = 2131690655;
  
  public static final int live_common_class_priase_user_header = 2131690658;
  
  public static final int live_common_empty_img = 2131690663;
  
  public static final int live_common_empty_tv = 2131690664;
  
  public static final int live_common_error_img = 2131690665;
  
  public static final int live_common_error_tv = 2131690666;
  
  public static final int live_common_pendant_jewelry = 2131690659;
  
  public static final int live_common_toast_message = 2131690685;
  
  public static final int live_common_tv_clear = 2131690671;
  
  public static final int live_common_web_ad_error_img = 2131690593;
  
  public static final int live_common_web_ad_llyt = 2131690591;
  
  public static final int live_common_web_ad_view = 2131690594;
  
  public static final int live_common_web_ad_webview = 2131690592;
  
  public static final int live_concern_radio_group = 2131690712;
  
  public static final int live_container_ad_root_layout = 2131689490;
  
  public static final int live_container_dialog_root_layout = 2131689491;
  
  public static final int live_count_down_chortv = 2131690854;
  
  public static final int live_course_resubmit_entrance = 2131690779;
  
  public static final int live_empty_im = 2131690533;
  
  public static final int live_grade_llyt = 2131690305;
  
  public static final int live_grade_text = 2131690306;
  
  public static final int live_home_course_card_llyt = 2131690757;
  
  public static final int live_homepage_calendarview = 2131690775;
  
  public static final int live_homepage_coursetitle = 2131690777;
  
  public static final int live_homework_photo_tip_textview = 2131690392;
  
  public static final int live_homework_question_img = 2131690382;
  
  public static final int live_homework_question_number_text = 2131690374;
  
  public static final int live_homework_question_status_img = 2131690376;
  
  public static final int live_homework_question_type_text = 2131690375;
  
  public static final int live_homework_result_recyimg = 2131690395;
  
  public static final int live_homework_result_tip_llyt = 2131690397;
  
  public static final int live_homework_result_tip_textview = 2131690398;
  
  public static final int live_homework_viewpager = 2131690377;
  
  public static final int live_lesson_divider = 2131690811;
  
  public static final int live_lesson_empty = 2131690796;
  
  public static final int live_lesson_eye_protect_img = 2131690794;
  
  public static final int live_lesson_eye_protect_label_img = 2131690795;
  
  public static final int live_lesson_item_container = 2131690855;
  
  public static final int live_lesson_keyboard_tag = 2131689493;
  
  public static final int live_lesson_question_image = 2131690798;
  
  public static final int live_lesson_question_view_item = 2131690799;
  
  public static final int live_lesson_question_view_item_avatar = 2131690800;
  
  public static final int live_lesson_question_view_item_content = 2131690808;
  
  public static final int live_lesson_question_view_item_duty = 2131690802;
  
  public static final int live_lesson_question_view_item_name = 2131690801;
  
  public static final int live_lesson_question_view_item_pic = 2131690810;
  
  public static final int live_lesson_question_view_item_time = 2131690803;
  
  public static final int live_lesson_question_view_item_voice = 2131690809;
  
  public static final int live_lesson_question_wait_tip = 2131690884;
  
  public static final int live_main_course_banner = 2131690857;
  
  public static final int live_main_course_more = 2131690812;
  
  public static final int live_main_list = 2131689778;
  
  public static final int live_main_season_course_label_rlimg = 2131690860;
  
  public static final int live_main_season_course_label_tv = 2131690716;
  
  public static final int live_main_teacher_say_item_container = 2131690580;
  
  public static final int live_my_course_empty_lv = 2131690532;
  
  public static final int live_my_course_guide = 2131690407;
  
  public static final int live_pdf_QQ_friend = 2131690556;
  
  public static final int live_pdf_share_cancel = 2131690558;
  
  public static final int live_pdf_wechat_friend = 2131690557;
  
  /**
   * live_photo_from_list through live_photo_show_small_url take 2131689494 to 2131689503 in
   * declaration order, so here value order matches. That holds only for these ten fields and for
   * no prefix in general.
   */
  public static final int live_photo_from_list = 2131689494;
  
  public static final int live_photo_from_source = 2131689495;
  
  public static final int live_photo_need_answer = 2131689496;
  
  public static final int live_photo_question_content = 2131689497;
  
  public static final int live_photo_question_courseid = 2131689498;
  
  public static final int live_photo_question_gradeid = 2131689499;
  
  public static final int live_photo_question_qid = 2131689500;
  
  public static final int live_photo_question_uid = 2131689501;
  
  public static final int live_photo_show_big_url = 2131689502;
  
  public static final int live_photo_show_small_url = 2131689503;
  
  public static final int live_rank_list_lv = 2131690569;
  
  public static final int live_rank_list_mine_container = 2131690564;
  
  public static final int live_rank_list_mine_info_avatar = 2131690565;
  
  public static final int live_rank_list_mine_info_grade_num = 2131690568;
  
  public static final int live_rank_list_mine_info_rank_num = 2131690566;
  
  public static final int live_rank_list_mine_info_rank_total = 2131690567;
  
  public static final int live_rank_root_complete = 2131690563;
  
  public static final int live_rank_root_loading = 2131690561;
  
  public static final int live_rank_root_loading_pb = 2131690562;
  
  /**
   * The live_search_ fields between 2131689729 and 2131689735 share that span with fl_container
   * (2131689730) and act_search_index_ll (2131689731). live_search_lesson_tv is 2131690908, far
   * outside it.
   */
  public static final int live_search_btn = 2131689729;
  
  public static final int live_search_clear_iv = 2131689734;
  
  public static final int live_search_history = 2131689733;
  
  public static final int live_search_history_ll = 2131689735;
  
  public static final int live_search_hotview = 2131689732;
  
  public static final int live_search_lesson_tv = 2131690908;
  
  public static final int live_search_result_list = 2131690067;
  
  public static final int live_submit_question_add_pic = 2131691222;
  
  public static final int live_submit_question_add_pic_text = 2131689773;
  
  public static final int live_submit_question_container = 2131689769;
  
  public static final int live_submit_question_delete = 2131691223;
  
  public static final int live_submit_question_input = 2131689770;
  
  public static final int live_submit_question_input_number = 2131689774;
  
  public static final int live_submit_question_limit = 2131689776;
  
  public static final int live_submit_question_total_number = 2131689775;
  
  public static final int live_view_question_arrow = 2131690917;
  
  public static final int live_view_question_details = 2131690797;
  
  public static final int live_view_question_solve = 2131690885;
  
  public static final int live_view_question_tip = 2131690914;
  
  public static final int live_view_question_tip_copy_write = 2131690916;
  
  public static final int live_view_question_tip_image = 2131690915;
  
  public static final int live_xuebu_text = 2131690307;
  
  public static final int ll_all_content = 2131690603;
  
  public static final int ll_bottom_content = 2131690611;
  
  public static final int ll_common_lesson_card_small_class = 2131690833;
  
  public static final int ll_course = 2131690320;
  
  public static final int ll_course_container = 2131690318;
  
  public static final int ll_dl_item_course_layout = 2131690338;
  
  public static final int ll_dl_item_lesson_layout = 2131690344;
  
  public static final int ll_dl_item_more_layout = 2131690355;
  
  public static final int ll_download_cache_list_view = 2131690322;
  
  public static final int ll_entry_ban_card_avatar_list = 2131690721;
  
  public static final int ll_entry_ban_card_title = 2131690858;
  
  public static final int ll_entry_ban_root = 2131690714;
  
  public static final int ll_image_layout_container = 2131690394;
  
  public static final int ll_lesson_card_content_layout = 2131690814;
  
  public static final int ll_lesson_card_discount_layout = 2131690817;
  
  public static final int ll_lesson_card_price_layout = 2131690821;
  
  /**
   * ll_lesson_card_teacher_container0, 1 and 2 are 2131690788, 2131690790 and 2131690792.
   * tv_lesson_card_teacher_name0 to 2 sit between them at 2131690789, 2131690791 and 2131690793.
   * So container0 + 1 is name0, unlike the avatar fields, where adding 1 reaches the next avatar.
   */
  public static final int ll_lesson_card_teacher_container0 = 2131690788;
  
  public static final int ll_lesson_card_teacher_container1 = 2131690790;
  
  public static final int ll_lesson_card_teacher_container2 = 2131690792;
  
  public static final int ll_lesson_info_content_new = 2131690826;
  
  public static final int ll_lesson_info_content_old = 2131690819;
  
  public static final int ll_lesson_info_price_layout = 2131690828;
  
  public static final int ll_menu_item = 2131690217;
  
  public static final int ll_monitor_manager_container = 2131690331;
  
  public static final int ll_position_content = 2131690604;
  
  public static final int ll_record_container = 2131690393;
  
  public static final int ll_search_bar = 2131689725;
  
  public static final int ll_sugar_beans_nav_points = 2131691105;
  
  public static final int ll_table_layout = 2131690316;
  
  public static final int ll_three_content = 2131690608;
  
  public static final int ll_topic_class_container = 2131690746;
  
  public static final int ll_touch_option_layout = 2131690687;
  
  public static final int ll_touch_question_layout = 2131690686;
  
  public static final int ll_touch_submit_tip = 2131690688;
  
  public static final int ll_two_content = 2131690609;
  
  public static final int llyt_live_base_final_exam = 2131690364;
  
  public static final int llyt_live_base_question_detail_same_question = 2131690804;
  
  public static final int llyt_mycourse_container = 2131690526;
  
  public static final int lottie_layer_name = 2131689504;
  
  public static final int lpview_lesson_resubmit_course = 2131690500;
  
  public static final int ltr = 2131689598;
  
  public static final int ltv_lesson_card_teacher_group = 2131690839;
  
  public static final int ltv_lesson_card_teacher_view = 2131690818;
  
  public static final int ltv_lesson_card_title_view = 2131690815;
  
  public static final int lv_chapter_detail_item = 2131690274;
  
  public static final int lv_chapter_detail_main = 2131690273;
  
  public static final int lv_display_download_list = 2131690335;
  
  public static final int main_content = 2131690512;
  
  public static final int maskview = 2131690005;
  
  /**
   * md_buttonDefaultNeutral (2131691085) is below md_buttonDefaultNegative (2131691086), and
   * md_buttonDefaultPositive is 2131691087. The three fill one run of values, but not in
   * declaration order.
   */
  public static final int md_buttonDefaultNegative = 2131691086;
  
  public static final int md_buttonDefaultNeutral = 2131691085;
  
  public static final int md_buttonDefaultPositive = 2131691087;
  
  public static final int md_content = 2131689999;
  
  public static final int md_contentListViewFrame = 2131690008;
  
  public static final int md_contentRecyclerView = 2131690009;
  
  public static final int md_contentScrollView = 2131689998;
  
  public static final int md_control = 2131690261;
  
  public static final int md_customViewFrame = 2131690004;
  
  public static final int md_icon = 2131691090;
  
  public static final int md_icon_right = 2131691091;
  
  public static final int md_label = 2131691088;
  
  public static final int md_minMax = 2131690007;
  
  public static final int md_promptCheckbox = 2131690000;
  
  public static final int md_root = 2131690003;
  
  public static final int md_title = 2131690260;
  
  public static final int md_titleFrame = 2131691089;
  
  public static final int media_actions = 2131690954;
  
  public static final int menu_close = 2131690216;
  
  public static final int message = 2131690730;
  
  public static final int message_download_message_id = 2131689507;
  
  public static final int message_im_session_id = 2131689509;
  
  public static final int message_tabindicator = 2131689994;
  
  public static final int middle_layout = 2131690368;
  
  public static final int mike_icon = 2131690696;
  
  public static final int miter = 2131689613;
  
  public static final int more_photo_show_viewpager = 2131690213;
  
  public static final int multiply = 2131689581;
  
  public static final int my_course_divider = 2131690525;
  
  public static final int my_course_tab_title_id = 2131689515;
  
  public static final int my_name_is_container = 2131690057;
  
  public static final int my_sign_item_id = 2131689516;
  
  public static final int new_ui_lesson_status = 2131690238;
  
  public static final int new_ui_teacher_list = 2131690232;
  
  public static final int new_ui_tv_title = 2131690231;
  
  public static final int new_ui_tv_type = 2131690230;
  
  public static final int new_ui_watch_btn = 2131690239;
  
  public static final int next_question = 2131690499;
  
  /**
   * none is 2131689564, not 0. Every value in this class is above two billion, so no field holds 0
   * or a negative number, and 0 or -1 cannot collide with any of them as an unset marker. Casting
   * any of them to short or char keeps only the low 16 bits and loses the value.
   */
  public static final int none = 2131689564;
  
  public static final int normal = 2131689568;
  
  public static final int notification_background = 2131690961;
  
  public static final int notification_main_column = 2131690957;
  
  public static final int notification_main_column_container = 2131690956;
  
  public static final int old_class = 2131690469;
  
  public static final int out_divider = 2131690511;
  
  public static final int packed = 2131689558;
  
  public static final int pager = 2131689517;
  
  public static final int pager_count = 2131690214;
  
  public static final int pager_drag_exercise_content = 2131690356;
  
  public static final int parent = 2131689554;
  
  public static final int parentPanel = 2131689672;
  
  public static final int pb_loading = 2131690383;
  
  public static final int pdllyt_live_base_homework_material = 2131690384;
  
  public static final int people_num = 2131690621;
  
  public static final int percent = 2131689555;
  
  public static final int pi_img = 2131690613;
  
  public static final int pi_progress = 2131690614;
  
  /**
   * playSeekBar (2131690702) is declared before playButton (2131690701) yet is one higher.
   */
  public static final int playSeekBar = 2131690702;
  
  public static final int playButton = 2131690701;
  
  public static final int pre_class = 2131690470;
  
  public static final int price_container = 2131690850;
  
  public static final int progress_circular = 2131689529;
  
  public static final int progress_horizontal = 2131689530;
  
  public static final int prompt_text = 2131690698;
  
  public static final int proName = 2131690254;
  
  public static final int pronounce_view_america = 2131690601;
  
  public static final int pronounce_view_english = 2131690598;
  
  public static final int question_display_empty_head = 2131690886;
  
  public static final int question_display_empty_tv = 2131690887;
  
  public static final int question_display_fragment_lv = 2131690068;
  
  public static final int question_display_info_bottom_line = 2131690249;
  
  public static final int question_display_info_second_name = 2131690246;
  
  public static final int question_display_info_second_time = 2131690247;
  
  public static final int question_display_info_third_status = 2131690244;
  
  public static final int question_display_info_title = 2131690245;
  
  public static final int question_display_iv = 2131690243;
  
  /**
   * question_display_title_left_btn, question_display_title_rg, question_display_title_radio_all,
   * question_display_title_my_red and question_display_vp hold 2131689736 to 2131689740 in that
   * order. That is not their declaration order.
   */
  public static final int question_display_title_left_btn = 2131689736;
  
  public static final int question_display_title_my_red = 2131689739;
  
  public static final int question_display_title_radio_all = 2131689738;
  
  public static final int question_display_title_rg = 2131689737;
  
  public static final int question_display_vp = 2131689740;
  
  public static final int question_head_second_info = 2131691210;
  
  public static final int quit = 2131689531;
  
  public static final int radio = 2131689688;
  
  public static final int rank_extra_foot_tv = 2131690559;
  
  public static final int rank_extra_tv = 2131690560;
  
  public static final int rank_item_rank_flag_im = 2131690570;
  
  public static final int rank_item_rank_flag_tv = 2131690571;
  
  public static final int rank_item_user_avatar = 2131690573;
  
  public static final int rank_item_user_info_container = 2131690572;
  
  public static final int rank_item_user_info_grade_container = 2131690574;
  
  public static final int rank_item_user_info_grade_num = 2131690578;
  
  public static final int rank_item_user_info_name = 2131690575;
  
  /**
   * fr_rank_item_user_small_class_name (2131690576) and rank_item_user_small_class_name
   * (2131690577) are adjacent and differ only by a prefix. They are separate fields with separate
   * values, so one cannot stand in for the other.
   */
  public static final int rank_item_user_small_class_name = 2131690577;
  
  public static final int rank_item_user_view_bottom_line = 2131690579;
  
  public static final int rating = 2131690731;
  
  public static final int rating_container = 2131690729;
  
  public static final int rb_result_text = 2131690493;
  
  public static final int reciprocal_text = 2131690699;
  
  public static final int recommend_class_name = 2131691214;
  
  public static final int recommend_class_subject_tv = 2131691212;
  
  public static final int recommend_left_rl = 2131691211;
  
  public static final int recommend_remain_time = 2131691215;
  
  public static final int recommend_teacher_icon_iv = 2131691213;
  
  public static final int recycle_grade = 2131690707;
  
  /**
   * recycle_img_calendar_day (2131690632) sits between fram_calendar_day (2131690631) and
   * tv_calendar_day (2131690633). These three names hold consecutive values although they are
   * declared in different places.
   */
  public static final int recycle_img_calendar_day = 2131690632;
  
  public static final int recycle_lesson_menu = 2131690308;
  
  public static final int recyview_mycourse_subject = 2131690939;
  
  public static final int relativelay_chapter_result_bg = 2131690288;
  
  public static final int restart = 2131689610;
  
  public static final int restart_preview = 2131689532;
  
  public static final int result_icon = 2131690694;
  
  public static final int result_root = 2131690263;
  
  public static final int return_scan_result = 2131689533;
  
  public static final int reverse = 2131689611;
  
  public static final int right = 2131689549;
  
  public static final int right_icon = 2131690964;
  
  public static final int right_layout = 2131690369;
  
  public static final int right_layout_image_btn = 2131690681;
  
  public static final int right_layout_progress_loading = 2131690682;
  
  public static final int right_layout_text_view = 2131690680;
  
  public static final int right_side = 2131690958;
  
  public static final int rim_eng_pic = 2131690481;
  
  public static final int rim_header_bg = 2131690264;
  
  public static final int rl_action_bottom = 2131690292;
  
  public static final int rl_america_sound_mark = 2131690599;
  
  public static final int rl_delete_loading_layout = 2131690336;
  
  public static final int rl_dl_item_lesson_index_layout = 2131690348;
  
  public static final int rl_dl_item_lesson_info_layout = 2131690346;
  
  public static final int rl_download_cache_bottom_container = 2131690323;
  
  public static final int rl_english_sound_mark = 2131690596;
  
  public static final int rl_filter_ban_subject_container = 2131690742;
  
  public static final int rl_filter_course_container = 2131690740;
  
  public static final int rl_filter_season_container = 2131690744;
  
  public static final int rl_layout = 2131690700;
  
  public static final int rl_lesson_card_root_layout = 2131690813;
  
  public static final int rl_live_description = 2131690843;
  
  public static final int rl_live_lesson_detail_buy_after_test = 2131690408;
  
  public static final int rl_live_lesson_detail_test = 2131690486;
  
  public static final int rl_title_container = 2131690267;
  
  public static final int rl_touch_question_result = 2131690692;
  
  public static final int rllay_dialog_bg = 2131690488;
  
  public static final int rlyt_filter_subject = 2131690527;
  
  public static final int rlyt_filter_subject_type = 2131690529;
  
  public static final int rlyt_live_base_final_exam = 2131690361;
  
  public static final int round = 2131689614;
  
  public static final int round_container = 2131690616;
  
  public static final int rtl = 2131689599;
  
  public static final int rv_left = 2131690010;
  
  public static final int rv_right = 2131690011;
  
  public static final int rv_subject = 2131690002;
  
  public static final int scanner_toolbar_back = 2131691082;
  
  public static final int scanner_view = 2131689762;
  
  public static final int score = 2131690786;
  
  public static final int screen = 2131689582;
  
  public static final int screen_pic_container = 2131689742;
  
  public static final int screen_pic_iv = 2131689743;
  
  public static final int scrollIndicatorDown = 2131689678;
  
  public static final int scrollIndicatorUp = 2131689674;
  
  public static final int scrollView = 2131689675;
  
  public static final int search_back_btn = 2131690667;
  
  public static final int search_badge = 2131689699;
  
  public static final int search_bar = 2131689698;
  
  public static final int search_button = 2131689700;
  
  public static final int search_close_btn = 2131689705;
  
  public static final int search_edit_frame = 2131689701;
  
  public static final int search_go_btn = 2131689707;
  
  public static final int search_item_content_textview = 2131690672;
  
  public static final int search_mag_icon = 2131689702;
  
  public static final int search_plate = 2131689703;
  
  public static final int search_src_text = 2131689704;
  
  public static final int search_sugg_item_summary = 2131691084;
  
  public static final int search_sugg_item_word = 2131691083;
  
  public static final int search_tv = 2131690669;
  
  public static final int search_voice_btn = 2131689708;
  
  public static final int search_word_del = 2131689728;
  
  public static final int search_word_et = 2131689727;
  
  public static final int selected_icon = 2131690785;
  
  public static final int select_dialog_listview = 2131689709;
  
  public static final int shadow = 2131690463;
  
  public static final int shortcut = 2131689687;
  
  /**
   * solve_question_not_solve, half_solve and whole_solve are 2131691219, 2131691220 and
   * 2131691221. Their value order (not, half, whole) differs from their declaration order (half,
   * not, whole).
   */
  public static final int solve_question_half_solve = 2131691220;
  
  public static final int solve_question_not_solve = 2131691219;
  
  public static final int solve_question_whole_solve = 2131691221;
  
  public static final int spacer = 2131689671;
  
  public static final int split_action_bar = 2131689534;
  
  public static final int spread = 2131689556;
  
  public static final int spread_inside = 2131689559;
  
  public static final int src_atop = 2131689583;
  
  public static final int src_in = 2131689584;
  
  public static final int src_over = 2131689585;
  
  public static final int standard = 2131689565;
  
  public static final int start = 2131689550;
  
  public static final int status = 2131690521;
  
  public static final int status_bar_holder_view = 2131689535;
  
  public static final int status_bar_latest_event_content = 2131690953;
  
  public static final int sticky_view_container = 2131690055;
  
  public static final int study_task_list_container = 2131690548;
  
  public static final int sub_item = 2131690781;
  
  public static final int subject_id = 2131690618;
  
  public static final int subject_name = 2131690620;
  
  public static final int submenuarrow = 2131689689;
  
  public static final int submit_area = 2131689706;
  
  public static final int submit_question_choose_pic = 2131689772;
  
  public static final int submit_question_choose_pic_container = 2131689771;
  
  public static final int suger_head_img = 2131690252;
  
  public static final int suger_head_text_tv = 2131690253;
  
  public static final int suger_rlyt = 2131690250;
  
  public static final int sugg_lv = 2131691224;
  
  public static final int sure_iv = 2131690490;
  
  public static final int sv_study_center = 2131690319;
  
  public static final int swapback = 2131689818;
  
  public static final int tabMode = 2131689569;
  
  public static final int tab_container = 2131690467;
  
  public static final int tab_grade = 2131690646;
  
  public static final int tab_icon = 2131690651;
  
  public static final int tab_name = 2131690650;
  
  public static final int tab_panel = 2131690468;
  
  public static final int tab_subject = 2131690647;
  
  public static final int tab_type = 2131690649;
  
  public static final int tabs = 2131689536;
  
  public static final int teacher_avatar = 2131690513;
  
  /**
   * teacher_icon1 to teacher_icon4 are consecutive, 2131690635 to 2131690638, so teacher_icon1 +
   * (n - 1) gives teacher_icon with suffix n for n from 1 to 4.
   */
  public static final int teacher_icon1 = 2131690635;
  
  public static final int teacher_icon2 = 2131690636;
  
  public static final int teacher_icon3 = 2131690637;
  
  public static final int teacher_icon4 = 2131690638;
  
  public static final int teacher_icon_img = 2131690617;
  
  public static final int teacher_name = 2131689747;
  
  public static final int teacher_say_item_content = 2131690584;
  
  public static final int teacher_say_item_dec = 2131690583;
  
  public static final int teacher_say_item_image = 2131690581;
  
  public static final int teacher_say_item_name = 2131690582;
  
  public static final int teacher_say_more = 2131690507;
  
  public static final int teacher_say_recyclerview = 2131690508;
  
  public static final int teacher_say_title = 2131690506;
  
  public static final int test_subject_webview_data_id = 2131689537;
  
  /**
   * text is 2131689538, text2 is 2131689539 and title is 2131689540, and up, view_heavy_drawable,
   * view_skin_attr_extra_info, view_use_skin and zyb_net_img_id continue through 2131689545. Each
   * field is a constant, so it can serve as a switch case label. Two fields with the same value
   * used in one switch would not compile as duplicate labels, so an edited value must stay
   * distinct from any it is switched alongside.
   */
  public static final int text = 2131689538;
  
  public static final int text2 = 2131689539;
  
  public static final int textSpacerNoButtons = 2131689677;
  
  public static final int textSpacerNoTitle = 2131689676;
  
  public static final int text_question_display_data_title = 2131690242;
  
  public static final int textview_live_base_homework_next_page = 2131690401;
  
  public static final int textview_live_base_homework_rate = 2131690400;
  
  public static final int textview_live_chapter_result_accuracy = 2131690290;
  
  public static final int time = 2131690932;
  
  public static final int title = 2131689540;
  
  public static final int titleLayout = 2131689961;
  
  public static final int titleDividerNoCustom = 2131689684;
  
  public static final int title_bar = 2131689745;
  
  public static final int title_container = 2131690439;
  
  public static final int title_container_ghost = 2131690299;
  
  public static final int title_layout = 2131689784;
  
  public static final int title_left_btn = 2131689724;
  
  public static final int title_left_view = 2131689960;
  
  public static final int title_line = 2131689781;
  
  public static final int title_name = 2131689962;
  
  public static final int title_original_price = 2131690851;
  
  public static final int title_right_btn = 2131689963;
  
  public static final int title_right_progressBar = 2131689968;
  
  public static final int title_right_second_textview = 2131689964;
  
  public static final int title_right_tv = 2131689967;
  
  /**
   * title_right_view, title_right_view2 and title_right_view3 are 2131689965, 2131689966 and
   * 2131689970. The first two are adjacent, but the third comes four later, after title_right_tv,
   * title_right_progressBar and title_right_view3_container (2131689967 to 2131689969).
   */
  public static final int title_right_view = 2131689965;
  
  public static final int title_right_view2 = 2131689966;
  
  public static final int title_right_view3 = 2131689970;
  
  public static final int title_right_view3_container = 2131689969;
  
  public static final int title_rl = 2131690842;
  
  public static final int title_rl_1 = 2131689748;
  
  public static final int title_template = 2131689682;
  
  public static final int title_tv = 2131690715;
  
  public static final int titlebar_left_layout = 2131690675;
  
  public static final int titlebar_middle_Layout = 2131690684;
  
  public static final int titlebar_right_layout = 2131690679;
  
  public static final int titlebar_right_red_dot = 2131690683;
  
  public static final int titlr_open_money = 2131689749;
  
  public static final int top = 2131689551;
  
  public static final int topPanel = 2131689681;
  
  public static final int top_container = 2131690514;
  
  public static final int touchImageViewPre = 2131690215;
  
  public static final int tv1 = 2131690534;
  
  public static final int tv_add_answer = 2131690379;
  
  public static final int tv_all_time = 2131690787;
  
  public static final int tv_america_sound_mark = 2131690600;
  
  public static final int tv_cache_item_num = 2131690327;
  
  public static final int tv_cache_item_title = 2131690328;
  
  public static final int tv_calendar_day = 2131690633;
  
  public static final int tv_calendar_month = 2131690773;
  
  public static final int tv_cancle = 2131690219;
  
  public static final int tv_chace_dot = 2131690324;
  
  public static final int tv_choose_num = 2131690853;
  
  public static final int tv_common_lesson_card_small_class_assistant = 2131690834;
  
  public static final int tv_common_lesson_card_small_class_left = 2131690835;
  
  public static final int tv_common_lesson_card_status = 2131690849;
  
  public static final int tv_common_lesson_card_title_high_quality = 2131690295;
  
  public static final int tv_common_lesson_card_title_name = 2131690297;
  
  public static final int tv_common_lesson_card_title_subject = 2131690296;
  
  public static final int tv_common_lesson_card_title_tag = 2131690294;
  
  public static final int tv_course_type_desc = 2131690266;
  
  public static final int tv_current_position = 2131690605;
  
  public static final int tv_date = 2131690314;
  
  public static final int tv_delete = 2131690256;
  
  public static final int tv_deposit_price = 2131689876;
  
  public static final int tv_dl_item_course_name = 2131690341;
  
  public static final int tv_dl_item_course_tag = 2131690340;
  
  public static final int tv_dl_item_lesson_file_size = 2131690350;
  
  public static final int tv_dl_item_lesson_index = 2131690347;
  
  public static final int tv_dl_item_lesson_name = 2131690349;
  
  public static final int tv_dl_item_lesson_play_time = 2131690351;
  
  public static final int tv_download_cache_space = 2131690325;
  
  public static final int tv_drag_exercise_index = 2131690358;
  
  public static final int tv_drag_exercise_operate = 2131690360;
  
  public static final int tv_drag_exercise_total = 2131690359;
  
  public static final int tv_english_sound_mark = 2131690597;
  
  public static final int tv_entry_ban_card_time = 2131690720;
  
  public static final int tv_entry_ban_card_title = 2131690719;
  
  public static final int tv_filter_ban_subject = 2131690743;
  
  public static final int tv_filter_course = 2131690741;
  
  public static final int tv_filter_hot = 2131690747;
  
  public static final int tv_filter_newest = 2131690750;
  
  public static final int tv_filter_price = 2131690749;
  
  public static final int tv_filter_season = 2131690745;
  
  public static final int tv_filter_subject = 2131690528;
  
  public static final int tv_filter_subject_type = 2131690530;
  
  public static final int tv_filter_time = 2131690748;
  
  public static final int tv_lesson_card_actual_price = 2131690823;
  
  public static final int tv_lesson_card_choose_num = 2131690824;
  
  public static final int tv_lesson_card_end_time = 2131690825;
  
  public static final int tv_lesson_card_open_info = 2131690816;
  
  public static final int tv_lesson_card_original_price = 2131690822;
  
  public static final int tv_lesson_card_status = 2131690820;
  
  public static final int tv_lesson_card_teacher_name = 2131690237;
  
  public static final int tv_lesson_card_teacher_name0 = 2131690789;
  
  public static final int tv_lesson_card_teacher_name1 = 2131690791;
  
  public static final int tv_lesson_card_teacher_name2 = 2131690793;
  
  public static final int tv_lesson_card_time = 2131690240;
  
  public static final int tv_lesson_detail_homework = 2131690479;
  
  public static final int tv_lesson_detail_number = 2131690472;
  
  public static final int tv_lesson_detail_phasedtest = 2131690480;
  
  public static final int tv_lesson_detail_play_back = 2131690478;
  
  public static final int tv_lesson_detail_teacher_name = 2131690477;
  
  public static final int tv_lesson_detail_time = 2131690475;
  
  public static final int tv_lesson_detail_time_restart = 2131690476;
  
  public static final int tv_lesson_detail_title = 2131690473;
  
  public static final int tv_lesson_info_count_down = 2131690832;
  
  public static final int tv_lesson_info_price = 2131690830;
  
  public static final int tv_lesson_info_price_mid = 2131690829;
  
  public static final int tv_lesson_info_price_pre = 2131690723;
  
  public static final int tv_lesson_info_status = 2131690827;
  
  public static final int tv_lesson_info_status_content = 2131690831;
  
  public static final int tv_live_base_question_ask_same_question = 2131690248;
  
  public static final int tv_live_base_question_detail_same_question = 2131690806;
  
  public static final int tv_live_base_question_detail_same_question_count = 2131690807;
  
  public static final int tv_live_grade = 2131690844;
  
  public static final int tv_live_lesson_detail_buy_after_test = 2131690409;
  
  public static final int tv_live_lesson_detail_test_title = 2131690487;
  
  public static final int tv_live_lesson_menu = 2131690502;
  
  public static final int tv_mylesson_sign_list_tips = 2131690869;
  
  public static final int tv_name = 2131690595;
  
  public static final int tv_notice = 2131691107;
  
  public static final int tv_number = 2131691109;
  
  public static final int tv_online_time = 2131690845;
  
  public static final int tv_price_number = 2131690852;
  
  public static final int tv_readafter_exercise_chn = 2131690485;
  
  public static final int tv_readafter_exercise_eng = 2131690483;
  
  public static final int tv_recommend_info = 2131690725;
  
  public static final int tv_reply = 2131690255;
  
  public static final int tv_report = 2131690257;
  
  public static final int tv_result_text = 2131690494;
  
  public static final int tv_result_tip = 2131690396;
  
  public static final int tv_save = 2131690218;
  
  public static final int tv_score_anim = 2131690291;
  
  public static final int tv_season = 2131690515;
  
  public static final int tv_second_title = 2131690265;
  
  public static final int tv_subject = 2131689805;
  
  public static final int tv_submit_button = 2131690673;
  
  public static final int tv_submit_homework = 2131690381;
  
  public static final int tv_teacher_name = 2131690517;
  
  public static final int tv_title = 2131690127;
  
  public static final int tv_total_count = 2131690606;
  
  public static final int tv_touch_question_answer = 2131690690;
  
  public static final int tv_type = 2131690516;
  
  public static final int tv_unified_background_text = 2131689890;
  
  public static final int tv_word_mean = 2131690602;
  
  public static final int uniform = 2131689587;
  
  public static final int up = 2131689541;
  
  public static final int user_bt_unlogin = 2131689893;
  
  public static final int vertical = 2131689660;
  
  public static final int video_play_img = 2131690619;
  
  public static final int view_background = 2131690938;
  
  public static final int view_banner_video_voice_tg = 2131691209;
  
  public static final int view_heavy_drawable = 2131689542;
  
  public static final int view_manager_bottom_divider = 2131690334;
  
  public static final int view_search_hot_ll = 2131691217;
  
  public static final int view_session_container = 2131690668;
  
  public static final int view_skin_attr_extra_info = 2131689543;
  
  public static final int view_use_skin = 2131689544;
  
  public static final int viewfinder_content = 2131689763;
  
  public static final int viewflipper = 2131690717;
  
  public static final int viewpager = 2131690012;
  
  public static final int viewpager_live_base_exercisebook_detail_vp = 2131690271;
  
  public static final int viewpager_live_base_final_exam = 2131690363;
  
  public static final int viewpager_live_base_homework_mixture = 2131690389;
  
  public static final int volume_icon = 2131690697;
  
  public static final int vp_sugar_beans_nav = 2131691104;
  
  public static final int vw_dl_item_bottom_divider = 2131690354;
  
  public static final int vw_dl_item_course_divider = 2131690343;
  
  public static final int waveFace = 2131689655;
  
  public static final int waveLine = 2131689656;
  
  public static final int web = 2131689722;
  
  public static final int web_container = 2131690080;
  
  public static final int web_content_container = 2131690078;
  
  /**
   * web_error_close (2131690086) is above every other web_error_ field, which span 2131690081 to
   * 2131690085, and web_seat follows at 2131690087.
   */
  public static final int web_error_close = 2131690086;
  
  public static final int web_error_container = 2131690081;
  
  public static final int web_error_icon = 2131690082;
  
  public static final int web_error_text = 2131690083;
  
  public static final int web_error_try_again = 2131690084;
  
  public static final int web_error_try_choose_leave = 2131690085;
  
  public static final int web_hybridwebview = 2131689744;
  
  public static final int web_seat = 2131690087;
  
  public static final int web_transparent_view = 2131690079;
  
  public static final int web_view_pay_success = 2131690555;
  
  public static final int webview_live_base_final_exam_card = 2131690365;
  
  public static final int webview_live_base_final_exam_countdown = 2131690362;
  
  public static final int webview_live_base_homework_answer_card = 2131690380;
  
  public static final int webview_root_layout = 2131689721;
  
  /**
   * widget_error_tip_hybridwebview, widget_error_tip_loading and widget_error_tip_load_fail are
   * 2131690088, 2131690089 and 2131690090. loading is declared last, but load_fail holds the
   * highest value.
   */
  public static final int widget_error_tip_hybridwebview = 2131690088;
  
  public static final int widget_error_tip_load_fail = 2131690090;
  
  public static final int widget_error_tip_loading = 2131690089;
  
  public static final int word_result_again_recite_text = 2131690615;
  
  public static final int wrap = 2131689557;
  
  public static final int wrap_content = 2131689588;
  
  public static final int wv_objective_homework = 2131690504;
  
  public static final int xuebu = 2131690780;
  
  public static final int zyb_net_img_id = 2131689545;
  
  /**
   * The iknow_alert_dialog_ fields are declared after zyb_net_img_id, outside the name order of
   * the rest of the class. button1 to button3 are 2131689867 to 2131689869, so button1 + (n - 1)
   * reaches the button with suffix n for n from 1 to 3. iknow_alert_dialog_button_panel is one
   * below them, at 2131689866.
   */
  public static final int iknow_alert_dialog_button1 = 2131689867;
  
  public static final int iknow_alert_dialog_button2 = 2131689868;
  
  public static final int iknow_alert_dialog_button3 = 2131689869;
  
  public static final int iknow_alert_dialog_button_panel = 2131689866;
  
  public static final int iknow_alert_dialog_content_message = 2131689863;
  
  public static final int iknow_alert_dialog_content_scroll_view = 2131689862;
  
  public static final int iknow_alert_dialog_content_scroll_view_panel = 2131689861;
  
  public static final int iknow_alert_dialog_custom_content = 2131689865;
  
  public static final int iknow_alert_dialog_custom_panel = 2131689864;
  
  /**
   * iknow_alert_dialog_panel_wrapper, at 2131689855, is the lowest of these fields, and the title
   * fields take 2131689856 to 2131689859. The next value, 2131689860, is
   * common_alert_dialog_title_line, and the content fields follow at 2131689861 to 2131689865. A
   * range test over this prefix would therefore also match a field outside it.
   */
  public static final int iknow_alert_dialog_panel_wrapper = 2131689855;
  
  /**
   * iknow_alert_dialog_progress_bar, progress_percent and progress_number take 2131689870 to
   * 2131689872. iknow_alert_dialog_progress_message is 2131689957, 85 above progress_number, so
   * the progress fields do not form one block.
   */
  public static final int iknow_alert_dialog_progress_bar = 2131689870;
  
  public static final int iknow_alert_dialog_progress_message = 2131689957;
  
  public static final int iknow_alert_dialog_progress_number = 2131689872;
  
  public static final int iknow_alert_dialog_progress_percent = 2131689871;
  
  public static final int iknow_alert_dialog_select_item_text = 2131689873;
  
  public static final int iknow_alert_dialog_title_icon = 2131689858;
  
  public static final int iknow_alert_dialog_title_right_icon = 2131689859;
  
  public static final int iknow_alert_dialog_title_template = 2131689856;
  
  public static final int iknow_alert_dialog_title_text = 2131689857;
  
  public static final int iknow_alert_dialog_waiting_message = 2131689874;
}
