/*
 * Maps each drawable name in the novel index module to a fixed int resource identifier, one public
 * static final int per name, so Java code can name a drawable with a compile-checked field instead
 * of a string. The class holds no mutable state and runs no code; callers only read its constants,
 * for example R$drawable.bg_button yields 2131231099. Down the list the values increase, in runs
 * of consecutive integers broken by jumps, and no value is 0. Each field is a compile-time
 * constant, so javac copies the number into every class that reads it, and a changed value reaches
 * a caller only when that caller is recompiled.
 */
package com.lanlatra.novel.modules_index;

/**
 * Declared final, with only static members and a private constructor, so it is neither subclassed
 * nor instantiated. Every use is a static read such as R$drawable.ic_launcher. Because the fields
 * are constant expressions, those reads can also serve as case labels in a switch over a drawable
 * id.
 */
public final class R$drawable {
  /**
   * Opens a run of consecutive values: abc_ab_share_pack_mtrl_alpha is 2131230837 and each
   * following abc_ field adds one, so abc_action_bar_item_background_material is 2131230838. The
   * numbers only identify a drawable to the Android resource system; they encode no size, colour
   * or order that a caller may rely on.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;
  
  public static final int abc_action_bar_item_background_material = 2131230838;
  
  public static final int abc_btn_borderless_material = 2131230839;
  
  /**
   * abc_btn_check_material and its _anim variant hold separate ids, 2131230840 and 2131230841. A
   * view that wants the animated form has to be given the _anim constant, because passing one id
   * never resolves to the other drawable.
   */
  public static final int abc_btn_check_material = 2131230840;
  
  public static final int abc_btn_check_material_anim = 2131230841;
  
  /**
   * The _000 and _015 suffixes are part of the names, not offsets: _000 is 2131230842 and _015 is
   * 2131230843, one apart rather than fifteen. No id here can be derived by adding a suffix number
   * to another id.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;
  
  public static final int abc_btn_colored_material = 2131230844;
  
  public static final int abc_btn_default_mtrl_shape = 2131230845;
  
  public static final int abc_btn_radio_material = 2131230846;
  
  public static final int abc_btn_radio_material_anim = 2131230847;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;
  
  /**
   * The same holds for the switch frames: _00001 is 2131230850 and _00012 is 2131230851,
   * consecutive values despite a suffix difference of eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;
  
  public static final int abc_cab_background_internal_bg = 2131230852;
  
  public static final int abc_cab_background_top_material = 2131230853;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230854;
  
  public static final int abc_control_background_material = 2131230855;
  
  public static final int abc_dialog_material_background = 2131230856;
  
  public static final int abc_edit_text_material = 2131230857;
  
  public static final int abc_ic_ab_back_material = 2131230858;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;
  
  public static final int abc_ic_clear_material = 2131230860;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;
  
  public static final int abc_ic_go_search_api_material = 2131230862;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;
  
  public static final int abc_ic_menu_overflow_material = 2131230865;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;
  
  public static final int abc_ic_search_api_material = 2131230869;
  
  public static final int abc_ic_star_black_16dp = 2131230870;
  
  public static final int abc_ic_star_black_36dp = 2131230871;
  
  public static final int abc_ic_star_black_48dp = 2131230872;
  
  public static final int abc_ic_star_half_black_16dp = 2131230873;
  
  public static final int abc_ic_star_half_black_36dp = 2131230874;
  
  public static final int abc_ic_star_half_black_48dp = 2131230875;
  
  public static final int abc_ic_voice_search_api_material = 2131230876;
  
  /**
   * The dark and light variants are distinct constants, 2131230877 and 2131230878. The class makes
   * no choice between them, so code that follows the current theme has to pick the matching name
   * itself.
   */
  public static final int abc_item_background_holo_dark = 2131230877;
  
  public static final int abc_item_background_holo_light = 2131230878;
  
  public static final int abc_list_divider_material = 2131230879;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230880;
  
  public static final int abc_list_focused_holo = 2131230881;
  
  public static final int abc_list_longpressed_holo = 2131230882;
  
  public static final int abc_list_pressed_holo_dark = 2131230883;
  
  public static final int abc_list_pressed_holo_light = 2131230884;
  
  /**
   * The list selector drawables come as dark/light pairs for the transition, disabled and plain
   * forms: six ids from 2131230885 to 2131230890. Swapping a _dark name for its _light partner
   * changes the resolved drawable, not just a shade of it.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230885;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230886;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230887;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230888;
  
  public static final int abc_list_selector_holo_dark = 2131230889;
  
  public static final int abc_list_selector_holo_light = 2131230890;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;
  
  public static final int abc_popup_background_mtrl_mult = 2131230892;
  
  public static final int abc_ratingbar_indicator_material = 2131230893;
  
  public static final int abc_ratingbar_material = 2131230894;
  
  public static final int abc_ratingbar_small_material = 2131230895;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;
  
  /**
   * The scrubber frames _000 and _005 are 2131230897 and 2131230898, one apart whatever the suffix
   * says.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230900;
  
  public static final int abc_seekbar_thumb_material = 2131230901;
  
  public static final int abc_seekbar_tick_mark_material = 2131230902;
  
  public static final int abc_seekbar_track_material = 2131230903;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230904;
  
  public static final int abc_spinner_textfield_background_material = 2131230905;
  
  public static final int abc_switch_thumb_material = 2131230906;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230907;
  
  public static final int abc_tab_indicator_material = 2131230908;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230909;
  
  public static final int abc_text_cursor_material = 2131230910;
  
  /**
   * The text selection handles cover three positions (left, middle, right) in two themes. That
   * gives six values, 2131230911 through 2131230916, ordered by name, so both left handles come
   * first and both right handles last.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230911;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230912;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230913;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230914;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230915;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230916;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230917;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230918;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;
  
  public static final int abc_textfield_search_material = 2131230921;
  
  /**
   * abc_vector_test, 2131230922, closes the first run. That run has 86 fields from 2131230837 to
   * 2131230922, and 2131230922 − 2131230837 + 1 = 86, so no value inside it is skipped.
   */
  public static final int abc_vector_test = 2131230922;
  
  /**
   * The next value, 2131231042, is 120 above 2131230922, so the ids do not form one dense range.
   * Arithmetic that steps from one constant to reach another would land on numbers that no field
   * in this class declares.
   */
  public static final int avd_hide_password = 2131231042;
  
  /**
   * avd_hide_password and avd_show_password are adjacent, 2131231042 and 2131231043, and form a
   * hide/show pair. Switching between the two states means passing one constant or the other.
   */
  public static final int avd_show_password = 2131231043;
  
  /**
   * back_white_icon at 2131231045 skips 2131231044. After this jump the ids run consecutively
   * through bg_btn_add_find_book at 2131231071: 27 fields, matching 2131231071 − 2131231045 + 1 =
   * 27.
   */
  public static final int back_white_icon = 2131231045;
  
  /**
   * bg_a_female and bg_a_male, 2131231046 and 2131231047, are sibling backgrounds. The class holds
   * no rule that picks one of them.
   */
  public static final int bg_a_female = 2131231046;
  
  public static final int bg_a_male = 2131231047;
  
  public static final int bg_activity_read_preferences = 2131231048;
  
  public static final int bg_book_category_tag = 2131231049;
  
  /**
   * The 2 suffix yields a separate id, 2131231050 against 2131231049 for bg_book_category_tag. The
   * two are different resources and not interchangeable at the id level.
   */
  public static final int bg_book_category_tag2 = 2131231050;
  
  /**
   * The order-switch thumb and the orderswitch background are separate ids, 2131231051 and
   * 2131231052. A switch that styles both parts needs both constants.
   */
  public static final int bg_book_comment_order_switch_thumb = 2131231051;
  
  public static final int bg_book_comment_orderswitch = 2131231052;
  
  public static final int bg_book_detail_share_mask = 2131231053;
  
  public static final int bg_book_detail_share_white_shape = 2131231054;
  
  public static final int bg_book_review_f7_4 = 2131231055;
  
  public static final int bg_bookdetail_catelog_order_check = 2131231056;
  
  public static final int bg_bookdetail_comment_star_bg = 2131231057;
  
  public static final int bg_bookdetail_rob_sofa = 2131231058;
  
  public static final int bg_bookdetail_sub_comment = 2131231059;
  
  public static final int bg_bookdetail_toggle_bookshelf = 2131231060;
  
  public static final int bg_bookintro_mask = 2131231061;
  
  public static final int bg_bookshelf_item = 2131231062;
  
  public static final int bg_bookshelf_mgr_and_his = 2131231063;
  
  public static final int bg_bookshelf_reader_chapter_progress = 2131231064;
  
  public static final int bg_bookshelf_update_text = 2131231065;
  
  public static final int bg_bookstore_classify_filter_tag = 2131231066;
  
  public static final int bg_bookstore_classify_tag = 2131231067;
  
  /**
   * Names are ordered by character codes, not by the numbers inside them. bg_bottom_line_15dp
   * (2131231068) comes before bg_bottom_line_1dp (2131231069) because the character 5 precedes d.
   */
  public static final int bg_bottom_line_15dp = 2131231068;
  
  public static final int bg_bottom_line_1dp = 2131231069;
  
  public static final int bg_brightness_system = 2131231070;
  
  public static final int bg_btn_add_find_book = 2131231071;
  
  /**
   * bg_btn_bookdetail_download is 2131231073, two past bg_btn_add_find_book at 2131231071. From
   * here the ids again run consecutively, up to bg_button at 2131231099.
   */
  public static final int bg_btn_bookdetail_download = 2131231073;
  
  public static final int bg_btn_bookdetail_start_reader = 2131231074;
  
  public static final int bg_btn_cancel_share = 2131231075;
  
  public static final int bg_btn_common_bottom_menu_last = 2131231076;
  
  public static final int bg_btn_continue_read_look_video = 2131231077;
  
  public static final int bg_btn_feedback_tag = 2131231078;
  
  public static final int bg_btn_index_me_click_login = 2131231079;
  
  public static final int bg_btn_last_read_book_float_continue_read = 2131231080;
  
  /**
   * The lock screen time set has a base drawable plus left, panel and right parts, 2131231081 to
   * 2131231084. Each part is its own resource id.
   */
  public static final int bg_btn_lock_screen_time = 2131231081;
  
  public static final int bg_btn_lock_screen_time_left = 2131231082;
  
  public static final int bg_btn_lock_screen_time_panel = 2131231083;
  
  public static final int bg_btn_lock_screen_time_right = 2131231084;
  
  public static final int bg_btn_main_foreground_cor = 2131231085;
  
  public static final int bg_btn_main_foreground_rect = 2131231086;
  
  public static final int bg_btn_read_his_item = 2131231087;
  
  public static final int bg_btn_read_share_cancel = 2131231088;
  
  public static final int bg_btn_reader_bottom_adv = 2131231089;
  
  /**
   * The reader bottom setting buttons use the same base/left/right split, with values 2131231090
   * to 2131231092.
   */
  public static final int bg_btn_reader_bottom_setting = 2131231090;
  
  public static final int bg_btn_reader_bottom_setting_left = 2131231091;
  
  public static final int bg_btn_reader_bottom_setting_right = 2131231092;
  
  public static final int bg_btn_reader_page_adv = 2131231093;
  
  public static final int bg_btn_splash_skip = 2131231094;
  
  public static final int bg_btn_sub_comment_send = 2131231095;
  
  public static final int bg_btn_submit_intro = 2131231096;
  
  public static final int bg_btn_user_login = 2131231097;
  
  public static final int bg_btn_user_login_get_vcode = 2131231098;
  
  public static final int bg_button = 2131231099;
  
  /**
   * bg_cb_bookdetail_comment_like jumps to 2131231102 from bg_button at 2131231099. A consecutive
   * run then follows through bitmap_ic_book_list_selected at 2131231203: 102 fields, matching
   * 2131231203 − 2131231102 + 1.
   */
  public static final int bg_cb_bookdetail_comment_like = 2131231102;
  
  public static final int bg_classify_menu = 2131231103;
  
  public static final int bg_comment_empty = 2131231104;
  
  public static final int bg_comment_in_review = 2131231105;
  
  public static final int bg_comment_in_review_fail = 2131231106;
  
  public static final int bg_comment_reply_empty = 2131231107;
  
  public static final int bg_common_delete_manage_check = 2131231108;
  
  public static final int bg_common_loading_popup = 2131231109;
  
  public static final int bg_custom_toast = 2131231110;
  
  public static final int bg_default_book_placeholder = 2131231111;
  
  /**
   * Four continue-read dialog backgrounds, three numbered and one night, hold 2131231112 to
   * 2131231115. The night form is a separate id, so night styling depends on the caller choosing
   * bg_dialog_continue_read_night.
   */
  public static final int bg_dialog_continue_read = 2131231112;
  
  public static final int bg_dialog_continue_read2 = 2131231113;
  
  public static final int bg_dialog_continue_read3 = 2131231114;
  
  public static final int bg_dialog_continue_read_night = 2131231115;
  
  public static final int bg_dialog_login_making_gold = 2131231116;
  
  public static final int bg_dialog_night_selectable_item = 2131231117;
  
  /**
   * The dropdown menu background has a day id, 2131231118, and a night id, 2131231119. Night mode
   * is expressed by choosing a different constant, never by a flag on one id.
   */
  public static final int bg_dialog_reader_dropdown_menu = 2131231118;
  
  public static final int bg_dialog_reader_dropdown_menu_night = 2131231119;
  
  public static final int bg_dialog_receive_gold = 2131231120;
  
  public static final int bg_divider_index_recommend = 2131231121;
  
  public static final int bg_error_spinner = 2131231122;
  
  public static final int bg_et_comment_review = 2131231123;
  
  public static final int bg_et_feedback_input = 2131231124;
  
  public static final int bg_et_sub_comment_reply = 2131231125;
  
  public static final int bg_exchange_toast = 2131231126;
  
  public static final int bg_fail = 2131231127;
  
  public static final int bg_fast_scroll_thumb_select = 2131231128;
  
  public static final int bg_fast_scroll_thumb_select_marginright = 2131231129;
  
  public static final int bg_find_book_shape = 2131231130;
  
  public static final int bg_help_rv_bg = 2131231131;
  
  public static final int bg_index_bookshelf_search = 2131231132;
  
  public static final int bg_index_bookshelf_sign_text = 2131231133;
  
  public static final int bg_index_bookstore_more_selector = 2131231134;
  
  public static final int bg_index_bookstore_recommend_score = 2131231135;
  
  public static final int bg_index_bookstore_search = 2131231136;
  
  public static final int bg_index_main_top = 2131231137;
  
  public static final int bg_index_me_bottom = 2131231138;
  
  public static final int bg_index_me_menu_ll_divider = 2131231139;
  
  /**
   * bg_index_me_notify_msg_red_point and its 2 variant are distinct drawables, 2131231140 and
   * 2131231141.
   */
  public static final int bg_index_me_notify_msg_red_point = 2131231140;
  
  public static final int bg_index_me_notify_msg_red_point2 = 2131231141;
  
  public static final int bg_index_me_read_gender = 2131231142;
  
  public static final int bg_index_me_to_withdraw = 2131231143;
  
  public static final int bg_index_me_top = 2131231144;
  
  public static final int bg_index_popularize_invite_bubble = 2131231145;
  
  public static final int bg_index_popularize_invite_title = 2131231146;
  
  public static final int bg_index_popularize_main = 2131231147;
  
  /**
   * bg_index_popularize_main_origin (2131231148) differs from bg_index_popularize_main
   * (2131231147), and bg_popularize_main further down (2131231162) is a third id. A name search
   * for popularize_main therefore matches three separate constants.
   */
  public static final int bg_index_popularize_main_origin = 2131231148;
  
  public static final int bg_index_popularize_title1 = 2131231149;
  
  public static final int bg_index_popularize_title2 = 2131231150;
  
  public static final int bg_index_store_local_menu = 2131231151;
  
  public static final int bg_index_store_local_menu2 = 2131231152;
  
  public static final int bg_invite_scscreenshot_white = 2131231153;
  
  public static final int bg_last_read_book_float = 2131231154;
  
  public static final int bg_msg_detail_book = 2131231155;
  
  public static final int bg_my_spinner_arrow = 2131231156;
  
  /**
   * The bubble set is a plain bubble plus bottom, center and top pieces. Because order follows the
   * names, bottom is 2131231158, center 2131231159 and top 2131231160; the numeric order does not
   * match the vertical layout.
   */
  public static final int bg_popularize_bubble = 2131231157;
  
  public static final int bg_popularize_bubble_bottom = 2131231158;
  
  public static final int bg_popularize_bubble_center = 2131231159;
  
  public static final int bg_popularize_bubble_top = 2131231160;
  
  public static final int bg_popularize_card = 2131231161;
  
  public static final int bg_popularize_main = 2131231162;
  
  public static final int bg_progressbar = 2131231163;
  
  public static final int bg_read_chapter_info_popup = 2131231164;
  
  public static final int bg_read_pref_boy = 2131231165;
  
  public static final int bg_read_pref_girl = 2131231166;
  
  public static final int bg_reader_catelog_order_check = 2131231167;
  
  public static final int bg_reader_chapter_seeker_progress = 2131231168;
  
  public static final int bg_reader_color_selected_border = 2131231169;
  
  public static final int bg_reader_color_selected_border2 = 2131231170;
  
  public static final int bg_reader_guide_img1 = 2131231171;
  
  public static final int bg_reader_guide_img2 = 2131231172;
  
  public static final int bg_reader_guide_vline = 2131231173;
  
  public static final int bg_reader_guide_vline2 = 2131231174;
  
  public static final int bg_reader_making_money_left = 2131231175;
  
  public static final int bg_reader_making_money_right = 2131231176;
  
  public static final int bg_reader_menu_bookmark_night = 2131231177;
  
  public static final int bg_reader_menu_download_check = 2131231178;
  
  /**
   * bg_reader_source_start_big and its _night twin hold 2131231179 and 2131231180. Day and night
   * forms are chosen by name.
   */
  public static final int bg_reader_source_start_big = 2131231179;
  
  public static final int bg_reader_source_start_big_night = 2131231180;
  
  public static final int bg_recommend_big_intro = 2131231181;
  
  public static final int bg_register_agreenment_check = 2131231182;
  
  /**
   * bg_selectable_item and bg_selectable_item_night, 2131231183 and 2131231184, are another
   * day/night pair. bg_dialog_night_selectable_item above is yet another id, 2131231117.
   */
  public static final int bg_selectable_item = 2131231183;
  
  public static final int bg_selectable_item_night = 2131231184;
  
  public static final int bg_shape_popularize = 2131231185;
  
  public static final int bg_shape_popularize_number_text = 2131231186;
  
  public static final int bg_splash_bottom = 2131231187;
  
  public static final int bg_splash_default = 2131231188;
  
  public static final int bg_splash_fullscreen = 2131231189;
  
  public static final int bg_splash_logo = 2131231190;
  
  public static final int bg_splash_top = 2131231191;
  
  public static final int bg_switch_thumb = 2131231192;
  
  public static final int bg_switch_track = 2131231193;
  
  public static final int bg_webview_progressbar = 2131231194;
  
  public static final int bg_white_radius_6 = 2131231195;
  
  /**
   * The withdrawal backgrounds are plain, blue, gary and orange, 2131231196 to 2131231199. The
   * gary spelling is part of the identifier, so code must use it exactly as written.
   */
  public static final int bg_withdrawal = 2131231196;
  
  public static final int bg_withdrawal_blue = 2131231197;
  
  public static final int bg_withdrawal_gary = 2131231198;
  
  public static final int bg_withdrawal_orange = 2131231199;
  
  /**
   * Two state pairs close the run that began at 2131231102: grid normal/selected at
   * 2131231200/2131231201 and list normal/selected at 2131231202/2131231203.
   */
  public static final int bitmap_ic_book_grid_normal = 2131231200;
  
  public static final int bitmap_ic_book_grid_selected = 2131231201;
  
  public static final int bitmap_ic_book_list_normal = 2131231202;
  
  public static final int bitmap_ic_book_list_selected = 2131231203;
  
  /**
   * The checkbox states and their transition animations sit at 2131231205 to 2131231208: checked,
   * checked-to-unchecked, unchecked, then unchecked-to-checked. 2131231205 follows 2131231203, so
   * one value is skipped.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231205;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231206;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231207;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231208;
  
  /**
   * The radio set starts at 2131231211, three past the checkbox run, and runs off, off-to-on, on,
   * on-to-off up to 2131231214.
   */
  public static final int btn_radio_off_mtrl = 2131231211;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231212;
  
  public static final int btn_radio_on_mtrl = 2131231213;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231214;
  
  /**
   * The cash withdrawal set spells gray, while bg_withdrawal_gary spells gary. These are distinct
   * names with distinct ids, 2131231216 and 2131231198.
   */
  public static final int cash_withdrawal_blue_bg = 2131231215;
  
  public static final int cash_withdrawal_gray_bg = 2131231216;
  
  public static final int cash_withdrawal_selector = 2131231217;
  
  /**
   * check_fail is 2131231218 and icon_check_fail further down is 2131231465. Two similar names
   * resolve to different drawables.
   */
  public static final int check_fail = 2131231218;
  
  public static final int checkbox_style = 2131231219;
  
  public static final int checkbox_style_black = 2131231220;
  
  /**
   * The csh_ names form one unbroken run: 27 fields from 2131231223 to 2131231249, matching
   * 2131231249 − 2131231223 + 1 = 27. The run begins after a jump from checkbox_style_black at
   * 2131231220.
   */
  public static final int csh_ad_close = 2131231223;
  
  public static final int csh_adlogo_notification = 2131231224;
  
  public static final int csh_bg_duration = 2131231225;
  
  public static final int csh_bkg_download_notify = 2131231226;
  
  public static final int csh_bkg_inside_video_ad = 2131231227;
  
  public static final int csh_bkg_inside_video_download_btm = 2131231228;
  
  public static final int csh_bkg_reward_video_bottom_view = 2131231229;
  
  public static final int csh_bkg_reward_video_countdown = 2131231230;
  
  public static final int csh_bkg_reward_video_download = 2131231231;
  
  public static final int csh_bkg_tick = 2131231232;
  
  public static final int csh_bkg_two_img_txt_detail = 2131231233;
  
  public static final int csh_bkg_video_close = 2131231234;
  
  public static final int csh_corner_white = 2131231235;
  
  public static final int csh_ic_back = 2131231236;
  
  public static final int csh_ic_play = 2131231237;
  
  public static final int csh_ic_template_a = 2131231238;
  
  public static final int csh_icon_notify_delete = 2131231239;
  
  /**
   * The lunbo point pair is ordered false then true: 2131231240 and 2131231241.
   */
  public static final int csh_lunbo_point_select_false = 2131231240;
  
  public static final int csh_lunbo_point_select_true = 2131231241;
  
  public static final int csh_notice_progressbar = 2131231242;
  
  public static final int csh_paomadeng = 2131231243;
  
  /**
   * Two parallel triples follow: the reward_video_advanced close/noice/unnoice ids at 2131231244
   * to 2131231246, and the plain video close/noice/unnoice ids at 2131231247 to 2131231249.
   * Matching names in the two triples still resolve to different drawables.
   */
  public static final int csh_reward_video_advanced_close = 2131231244;
  
  public static final int csh_reward_video_advanced_noice = 2131231245;
  
  public static final int csh_reward_video_advanced_unnoice = 2131231246;
  
  public static final int csh_video_close = 2131231247;
  
  public static final int csh_video_noice = 2131231248;
  
  public static final int csh_video_unnoice = 2131231249;
  
  /**
   * delect_trash keeps its spelling as the identifier, at 2131231250. The design_ ids follow
   * directly at 2131231251 to 2131231256.
   */
  public static final int delect_trash = 2131231250;
  
  public static final int design_bottom_navigation_item_background = 2131231251;
  
  public static final int design_fab_background = 2131231252;
  
  public static final int design_ic_visibility = 2131231253;
  
  public static final int design_ic_visibility_off = 2131231254;
  
  public static final int design_password_eye = 2131231255;
  
  public static final int design_snackbar_background = 2131231256;
  
  /**
   * down is 2131231258, skipping 2131231257, and the gdt_ run then begins at 2131231260, skipping
   * 2131231259.
   */
  public static final int down = 2131231258;
  
  /**
   * The gdt_ names form one unbroken run: 28 fields from 2131231260 to 2131231287.
   */
  public static final int gdt_ic_back = 2131231260;
  
  public static final int gdt_ic_browse = 2131231261;
  
  public static final int gdt_ic_download = 2131231262;
  
  public static final int gdt_ic_enter_fullscreen = 2131231263;
  
  public static final int gdt_ic_exit_fullscreen = 2131231264;
  
  public static final int gdt_ic_express_back_to_port = 2131231265;
  
  public static final int gdt_ic_express_close = 2131231266;
  
  public static final int gdt_ic_express_enter_fullscreen = 2131231267;
  
  public static final int gdt_ic_express_pause = 2131231268;
  
  public static final int gdt_ic_express_play = 2131231269;
  
  /**
   * The gdt_ volume icons come in plain, express and native families. gdt_ic_volume_on is
   * 2131231287, gdt_ic_express_volume_on 2131231271 and gdt_ic_native_volume_on 2131231278, three
   * distinct ids for one idea.
   */
  public static final int gdt_ic_express_volume_off = 2131231270;
  
  public static final int gdt_ic_express_volume_on = 2131231271;
  
  public static final int gdt_ic_gesture_arrow_down = 2131231272;
  
  public static final int gdt_ic_gesture_arrow_right = 2131231273;
  
  public static final int gdt_ic_gesture_hand = 2131231274;
  
  public static final int gdt_ic_native_back = 2131231275;
  
  public static final int gdt_ic_native_download = 2131231276;
  
  public static final int gdt_ic_native_volume_off = 2131231277;
  
  public static final int gdt_ic_native_volume_on = 2131231278;
  
  public static final int gdt_ic_pause = 2131231279;
  
  public static final int gdt_ic_play = 2131231280;
  
  public static final int gdt_ic_progress_thumb_normal = 2131231281;
  
  public static final int gdt_ic_replay = 2131231282;
  
  public static final int gdt_ic_seekbar_background = 2131231283;
  
  public static final int gdt_ic_seekbar_progress = 2131231284;
  
  public static final int gdt_ic_video_detail_close = 2131231285;
  
  public static final int gdt_ic_volume_off = 2131231286;
  
  public static final int gdt_ic_volume_on = 2131231287;
  
  /**
   * ic__my_comment, with a double underscore, is 2131231291. It differs from ic_my_comment
   * (2131231397) and ic_index_me_my_comment (2131231383). The double underscore also sorts it
   * ahead of ic_book_add because the underscore character precedes b.
   */
  public static final int ic__my_comment = 2131231291;
  
  public static final int ic_book_add = 2131231292;
  
  public static final int ic_book_classify_enter = 2131231293;
  
  /**
   * ic_book_comment_top_check is a base drawable, and _checked and _unchecked are its state forms,
   * at 2131231294 to 2131231296.
   */
  public static final int ic_book_comment_top_check = 2131231294;
  
  public static final int ic_book_comment_top_checked = 2131231295;
  
  public static final int ic_book_comment_top_unchecked = 2131231296;
  
  public static final int ic_book_detail_share_close = 2131231297;
  
  public static final int ic_book_detail_share_link = 2131231298;
  
  public static final int ic_book_detail_share_save_pic = 2131231299;
  
  public static final int ic_book_down_load = 2131231300;
  
  public static final int ic_book_grid = 2131231301;
  
  public static final int ic_book_list = 2131231302;
  
  public static final int ic_book_read_last = 2131231303;
  
  public static final int ic_bookdetail_add_booksheif = 2131231304;
  
  public static final int ic_bookdetail_add_booksheif_noenabled = 2131231305;
  
  public static final int ic_bookdetail_comment_edit = 2131231306;
  
  public static final int ic_bookdetail_comment_like = 2131231307;
  
  public static final int ic_bookdetail_comment_unlike = 2131231308;
  
  public static final int ic_bookdetail_download = 2131231309;
  
  public static final int ic_bookdetail_download_noenabled = 2131231310;
  
  /**
   * The star icons are blank, fill and fill2 at 2131231311 to 2131231313. fill2 is a separate
   * resource from fill.
   */
  public static final int ic_bookdetail_star_blank = 2131231311;
  
  public static final int ic_bookdetail_star_fill = 2131231312;
  
  public static final int ic_bookdetail_star_fill2 = 2131231313;
  
  public static final int ic_btn_reader_chapter_next = 2131231314;
  
  public static final int ic_btn_reader_chapter_pre = 2131231315;
  
  public static final int ic_comment_delete = 2131231316;
  
  public static final int ic_comment_muilt = 2131231317;
  
  public static final int ic_comment_reply = 2131231318;
  
  public static final int ic_comment_review_close = 2131231319;
  
  /**
   * The comment stars pair each size with an empty form: big 2131231320, big_empty 2131231321,
   * small 2131231322 and small_empty 2131231323.
   */
  public static final int ic_comment_star_big = 2131231320;
  
  public static final int ic_comment_star_big_empty = 2131231321;
  
  public static final int ic_comment_star_small = 2131231322;
  
  public static final int ic_comment_star_small_empty = 2131231323;
  
  public static final int ic_comment_write = 2131231324;
  
  public static final int ic_common_delete_manage = 2131231325;
  
  public static final int ic_common_leftdrawable_search = 2131231326;
  
  public static final int ic_content_refresh_rotate = 2131231327;
  
  public static final int ic_default_empty = 2131231328;
  
  public static final int ic_default_error = 2131231329;
  
  public static final int ic_default_head_img_blank = 2131231330;
  
  public static final int ic_dialog_close = 2131231331;
  
  public static final int ic_dialog_default = 2131231332;
  
  public static final int ic_dialog_redpacket_close = 2131231333;
  
  public static final int ic_division_more = 2131231334;
  
  /**
   * The fast scroll thumb is spelled sroll in both names, and it has a day id, 2131231335, and a
   * night id, 2131231336. A correctly spelled name would not compile against this class.
   */
  public static final int ic_fast_sroll_thumb = 2131231335;
  
  public static final int ic_fast_sroll_thumb_night = 2131231336;
  
  public static final int ic_feedback_fromhelp = 2131231337;
  
  public static final int ic_feedback_fromhelp_tint = 2131231338;
  
  public static final int ic_gdt_logo = 2131231339;
  
  public static final int ic_gdt_logo_with_text = 2131231340;
  
  /**
   * ic_help_item_link is 2131231342, one above ic_gdt_logo_with_text at 2131231340, so 2131231341
   * is skipped.
   */
  public static final int ic_help_item_link = 2131231342;
  
  /**
   * ic_id_temp_111 (2131231343) and id_temp_end (2131231472) are ordinary constants like the rest.
   * Nothing in this class links them beyond their names.
   */
  public static final int ic_id_temp_111 = 2131231343;
  
  public static final int ic_index_bookshelf_banner_indicator_unselected = 2131231344;
  
  public static final int ic_index_bookshelf_download = 2131231345;
  
  public static final int ic_index_bookshelf_his = 2131231346;
  
  public static final int ic_index_bookshelf_read_his = 2131231347;
  
  public static final int ic_index_bookshelf_search = 2131231348;
  
  public static final int ic_index_bookshelf_search2 = 2131231349;
  
  public static final int ic_index_bookshelf_top_edit = 2131231350;
  
  public static final int ic_index_bookshelf_top_searc = 2131231351;
  
  /**
   * The bookstore menu icons are final, hot, new, ranking and recommend, in that order, at
   * 2131231352 to 2131231356.
   */
  public static final int ic_index_bookstore_menu_final = 2131231352;
  
  public static final int ic_index_bookstore_menu_hot = 2131231353;
  
  public static final int ic_index_bookstore_menu_new = 2131231354;
  
  public static final int ic_index_bookstore_menu_ranking = 2131231355;
  
  public static final int ic_index_bookstore_menu_recommend = 2131231356;
  
  public static final int ic_index_bookstore_recommend_store_left = 2131231357;
  
  /**
   * search, search2 and search22 are three separate ids, 2131231358 to 2131231360. search22 sorts
   * after search2 because it extends that name.
   */
  public static final int ic_index_bookstore_search = 2131231358;
  
  public static final int ic_index_bookstore_search2 = 2131231359;
  
  public static final int ic_index_bookstore_search22 = 2131231360;
  
  /**
   * The bottom navigation pairs checked and normal icons for five tabs. For bookshelf, bookstore,
   * classify and me, the checked id is always one below normal (2131231361/2131231362 through
   * 2131231367/2131231368). Popularize adds _tint forms: checked 2131231369, checked_tint
   * 2131231370, normal 2131231371, normal_tint 2131231372.
   */
  public static final int ic_index_bottom_nav_bookshelf_checked = 2131231361;
  
  public static final int ic_index_bottom_nav_bookshelf_normal = 2131231362;
  
  public static final int ic_index_bottom_nav_bookstore_checked = 2131231363;
  
  public static final int ic_index_bottom_nav_bookstore_normal = 2131231364;
  
  public static final int ic_index_bottom_nav_classify_checked = 2131231365;
  
  public static final int ic_index_bottom_nav_classify_normal = 2131231366;
  
  public static final int ic_index_bottom_nav_me_checked = 2131231367;
  
  public static final int ic_index_bottom_nav_me_normal = 2131231368;
  
  public static final int ic_index_bottom_nav_popularize_checked = 2131231369;
  
  public static final int ic_index_bottom_nav_popularize_checked_tint = 2131231370;
  
  public static final int ic_index_bottom_nav_popularize_normal = 2131231371;
  
  public static final int ic_index_bottom_nav_popularize_normal_tint = 2131231372;
  
  /**
   * The three ranking icons are consecutive, 2131231373 to 2131231375. The suffix 1 to 3 matches
   * the order, but each must still be read by name.
   */
  public static final int ic_index_category_ranking1 = 2131231373;
  
  public static final int ic_index_category_ranking2 = 2131231374;
  
  public static final int ic_index_category_ranking3 = 2131231375;
  
  /**
   * The gender icons are female, male and new, at 2131231376 to 2131231378.
   */
  public static final int ic_index_gender_female = 2131231376;
  
  public static final int ic_index_gender_male = 2131231377;
  
  public static final int ic_index_gender_new = 2131231378;
  
  public static final int ic_index_me_about = 2131231379;
  
  public static final int ic_index_me_download = 2131231380;
  
  public static final int ic_index_me_feedback_findbbook = 2131231381;
  
  public static final int ic_index_me_help_feedback = 2131231382;
  
  public static final int ic_index_me_my_comment = 2131231383;
  
  public static final int ic_index_me_night_mod = 2131231384;
  
  public static final int ic_index_me_read_time = 2131231385;
  
  public static final int ic_index_me_setting = 2131231386;
  
  public static final int ic_index_me_skin_change = 2131231387;
  
  public static final int ic_index_multi_menu = 2131231388;
  
  public static final int ic_index_multi_menu2 = 2131231389;
  
  public static final int ic_index_recommend_hot = 2131231390;
  
  public static final int ic_index_search2 = 2131231391;
  
  /**
   * ic_launcher sits mid-list at 2131231392. Its value is ordered purely by its name and has no
   * special position.
   */
  public static final int ic_launcher = 2131231392;
  
  public static final int ic_mtrl_checked_circle = 2131231393;
  
  public static final int ic_mtrl_chip_checked_black = 2131231394;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231395;
  
  public static final int ic_mtrl_chip_close_circle = 2131231396;
  
  public static final int ic_my_comment = 2131231397;
  
  /**
   * The notify message icons are findbook, normal, system and withdrawal, at 2131231398 to
   * 2131231401. The jump to 2131231403 for ic_pib_msg skips 2131231402.
   */
  public static final int ic_notify_msg_findbook = 2131231398;
  
  public static final int ic_notify_msg_normal = 2131231399;
  
  public static final int ic_notify_msg_system = 2131231400;
  
  public static final int ic_notify_msg_withdrawal = 2131231401;
  
  /**
   * The pib icons each have a _black form, and night mode adds _checked forms: six ids, 2131231403
   * to 2131231408, with every _black id one above its plain partner.
   */
  public static final int ic_pib_msg = 2131231403;
  
  public static final int ic_pib_msg_black = 2131231404;
  
  public static final int ic_pib_night_mode = 2131231405;
  
  public static final int ic_pib_night_mode_black = 2131231406;
  
  public static final int ic_pib_night_mode_checked = 2131231407;
  
  public static final int ic_pib_night_mode_checked_black = 2131231408;
  
  public static final int ic_popular_share_copy_link = 2131231409;
  
  public static final int ic_popular_share_save_location = 2131231410;
  
  public static final int ic_popularize_left = 2131231411;
  
  public static final int ic_read_bottom_menu_auto_brightness_check = 2131231412;
  
  public static final int ic_read_copy = 2131231413;
  
  public static final int ic_read_detail_comment = 2131231414;
  
  public static final int ic_read_more_setting_right = 2131231415;
  
  public static final int ic_read_pref_book_boy = 2131231416;
  
  public static final int ic_read_pref_book_girl = 2131231417;
  
  /**
   * The read preference gender icons come as base, normal and selected forms: boy at 2131231421 to
   * 2131231423 and girl at 2131231424 to 2131231426. Each girl id is exactly three above its boy
   * counterpart.
   */
  public static final int ic_read_pref_boy_cb = 2131231418;
  
  public static final int ic_read_pref_checked_boy = 2131231419;
  
  public static final int ic_read_pref_checked_girl = 2131231420;
  
  public static final int ic_read_pref_gender_boy = 2131231421;
  
  public static final int ic_read_pref_gender_boy_normal = 2131231422;
  
  public static final int ic_read_pref_gender_boy_selected = 2131231423;
  
  public static final int ic_read_pref_gender_girl = 2131231424;
  
  public static final int ic_read_pref_gender_girl_normal = 2131231425;
  
  public static final int ic_read_pref_gender_girl_selected = 2131231426;
  
  public static final int ic_read_pref_girl_cb = 2131231427;
  
  public static final int ic_read_pref_unchecked = 2131231428;
  
  /**
   * The reading skin light/night pair is 2131231429 and 2131231430.
   */
  public static final int ic_read_skin_light = 2131231429;
  
  public static final int ic_read_skin_night = 2131231430;
  
  /**
   * The bookmark icons are checked_night and unchecked, 2131231431 and 2131231432. Their names
   * pair a night checked form with a theme-neutral unchecked one.
   */
  public static final int ic_reader_bookmark_checked_night = 2131231431;
  
  public static final int ic_reader_bookmark_unchecked = 2131231432;
  
  public static final int ic_reader_bottom_catalog = 2131231433;
  
  public static final int ic_reader_bottom_change_src = 2131231434;
  
  public static final int ic_reader_bottom_download = 2131231435;
  
  public static final int ic_reader_bottom_light = 2131231436;
  
  public static final int ic_reader_bottom_night = 2131231437;
  
  public static final int ic_reader_bottom_setting = 2131231438;
  
  /**
   * The catalogue order icons are asc and des, 2131231439 and 2131231440. Sorting direction is
   * chosen by naming one constant or the other.
   */
  public static final int ic_reader_catelog_asc_order = 2131231439;
  
  public static final int ic_reader_catelog_des_order = 2131231440;
  
  public static final int ic_reader_chapter_seeker_thumb = 2131231441;
  
  public static final int ic_reader_guide_gesture = 2131231442;
  
  public static final int ic_reader_guide_left_arrow = 2131231443;
  
  public static final int ic_reader_guide_menu = 2131231444;
  
  /**
   * The line-spacing controls are plus and reduce, 2131231445 and 2131231446.
   */
  public static final int ic_reader_linespan_plus = 2131231445;
  
  public static final int ic_reader_linespan_reduce = 2131231446;
  
  /**
   * Two checked/unchecked pairs sit back to back: the reader menu download at
   * 2131231447/2131231448 and the register agreement at 2131231449/2131231450.
   */
  public static final int ic_reader_menu_download_checked = 2131231447;
  
  public static final int ic_reader_menu_download_unchecked = 2131231448;
  
  public static final int ic_register_agreement_checked = 2131231449;
  
  public static final int ic_register_agreement_unchecked = 2131231450;
  
  public static final int ic_skin_selected = 2131231451;
  
  public static final int ic_sub_comment_more_arrow = 2131231452;
  
  public static final int ic_tab_book_q = 2131231453;
  
  public static final int ic_tab_boy = 2131231454;
  
  public static final int ic_tab_down = 2131231455;
  
  public static final int ic_tab_girl = 2131231456;
  
  public static final int ic_tt_logo = 2131231457;
  
  public static final int ic_tt_logo_with_text = 2131231458;
  
  /**
   * icon_book is 2131231462, four above ic_tt_logo_with_text at 2131231458. Further skips follow:
   * icon_error_arrow at 2131231467 skips 2131231466, and id_temp_end at 2131231472 skips
   * 2131231469 to 2131231471.
   */
  public static final int icon_book = 2131231462;
  
  public static final int icon_charter_error = 2131231463;
  
  public static final int icon_charter_error2 = 2131231464;
  
  public static final int icon_check_fail = 2131231465;
  
  public static final int icon_error_arrow = 2131231467;
  
  public static final int icon_error_arrow_up = 2131231468;
  
  public static final int id_temp_end = 2131231472;
  
  public static final int index_ic_book_grid = 2131231473;
  
  public static final int item_inde_bookshelf_first3_bottom_bg = 2131231474;
  
  public static final int iv_cover_bg = 2131231475;
  
  public static final int iv_first_bookshelf = 2131231476;
  
  /**
   * The four jpush_ ids are consecutive, 2131231477 to 2131231480.
   */
  public static final int jpush_ic_richpush_actionbar_back = 2131231477;
  
  public static final int jpush_ic_richpush_actionbar_divider = 2131231478;
  
  public static final int jpush_richpush_btn_selector = 2131231479;
  
  public static final int jpush_richpush_progressbar = 2131231480;
  
  /**
   * The ksad_ names form one unbroken run: 97 fields from 2131231481 to 2131231577, matching
   * 2131231577 − 2131231481 + 1 = 97.
   */
  public static final int ksad_ad_dislike_bottom = 2131231481;
  
  public static final int ksad_ad_dislike_gray = 2131231482;
  
  public static final int ksad_ad_dislike_white = 2131231483;
  
  public static final int ksad_app_score_gray = 2131231484;
  
  public static final int ksad_app_score_half = 2131231485;
  
  public static final int ksad_app_score_yellow = 2131231486;
  
  public static final int ksad_arrow_left = 2131231487;
  
  public static final int ksad_content_logo_bg = 2131231488;
  
  public static final int ksad_default_app_icon = 2131231489;
  
  public static final int ksad_download_progress_mask_bg = 2131231490;
  
  public static final int ksad_draw_bottom_bg = 2131231491;
  
  public static final int ksad_draw_card_close = 2131231492;
  
  public static final int ksad_draw_card_white_bg = 2131231493;
  
  public static final int ksad_draw_concert_light_bg = 2131231494;
  
  public static final int ksad_draw_convert_light_press = 2131231495;
  
  public static final int ksad_draw_convert_light_unpress = 2131231496;
  
  public static final int ksad_draw_convert_normal_bg = 2131231497;
  
  public static final int ksad_draw_download_progress = 2131231498;
  
  public static final int ksad_draw_float_white_bg = 2131231499;
  
  public static final int ksad_feed_app_download_before_bg = 2131231500;
  
  public static final int ksad_feed_download_progress = 2131231501;
  
  public static final int ksad_feed_immerse_image_bg = 2131231502;
  
  public static final int ksad_install_tips_bg = 2131231503;
  
  public static final int ksad_install_tips_btn_install_bg = 2131231504;
  
  public static final int ksad_install_tips_ic_close = 2131231505;
  
  public static final int ksad_interstitial_mute = 2131231506;
  
  public static final int ksad_interstitial_play = 2131231507;
  
  public static final int ksad_interstitial_unmute = 2131231508;
  
  public static final int ksad_loading_entry = 2131231509;
  
  public static final int ksad_logo_gray = 2131231510;
  
  public static final int ksad_logo_white = 2131231511;
  
  public static final int ksad_message_toast_2_bg = 2131231512;
  
  public static final int ksad_message_toast_bg = 2131231513;
  
  public static final int ksad_native_video_duration_bg = 2131231514;
  
  /**
   * The navi selectors (2131231515, 2131231516) are separate from the navigation back/close images
   * and their _pressed forms (2131231517 to 2131231520).
   */
  public static final int ksad_navi_back_selector = 2131231515;
  
  public static final int ksad_navi_close_selector = 2131231516;
  
  public static final int ksad_navigation_back = 2131231517;
  
  public static final int ksad_navigation_back_pressed = 2131231518;
  
  public static final int ksad_navigation_close = 2131231519;
  
  public static final int ksad_navigation_close_pressed = 2131231520;
  
  public static final int ksad_notification_control_btn_bg_checked = 2131231521;
  
  public static final int ksad_notification_control_btn_bg_unchecked = 2131231522;
  
  public static final int ksad_notification_default_icon = 2131231523;
  
  public static final int ksad_notification_install_bg = 2131231524;
  
  public static final int ksad_notification_progress = 2131231525;
  
  public static final int ksad_notification_small_icon = 2131231526;
  
  public static final int ksad_page_close = 2131231527;
  
  public static final int ksad_photo_default_author_icon = 2131231528;
  
  public static final int ksad_realted_video_cover_bg = 2131231529;
  
  public static final int ksad_reward_call_bg = 2131231530;
  
  public static final int ksad_reward_icon_detail = 2131231531;
  
  public static final int ksad_reward_icon_end = 2131231532;
  
  public static final int ksad_sdk_logo = 2131231533;
  
  public static final int ksad_skip_view_bg = 2131231534;
  
  public static final int ksad_splash_logo = 2131231535;
  
  public static final int ksad_splash_logo_bg = 2131231536;
  
  /**
   * The splash mute icons come as mute, mute_pressed, unmute and unmute_pressed.
   * ksad_splash_sound_selector (2131231540) lands between them because of name order, so mute is
   * 2131231537 and unmute 2131231541.
   */
  public static final int ksad_splash_mute = 2131231537;
  
  public static final int ksad_splash_mute_pressed = 2131231538;
  
  public static final int ksad_splash_preload = 2131231539;
  
  public static final int ksad_splash_sound_selector = 2131231540;
  
  public static final int ksad_splash_unmute = 2131231541;
  
  public static final int ksad_splash_unmute_pressed = 2131231542;
  
  public static final int ksad_splash_vplus_close = 2131231543;
  
  public static final int ksad_toast_text = 2131231544;
  
  public static final int ksad_trend_panel_item_cover_bg = 2131231545;
  
  public static final int ksad_tube_episode_cover_bg = 2131231546;
  
  public static final int ksad_video_actionbar_app_progress = 2131231547;
  
  public static final int ksad_video_actionbar_cover_bg = 2131231548;
  
  public static final int ksad_video_actionbar_cover_normal = 2131231549;
  
  public static final int ksad_video_actionbar_cover_pressed = 2131231550;
  
  public static final int ksad_video_actionbar_h5_bg = 2131231551;
  
  /**
   * The app background ids are ordered 12, 16, 20 at 2131231552 to 2131231554. Here character
   * order and numeric order agree only because all three numbers have two digits.
   */
  public static final int ksad_video_app_12_bg = 2131231552;
  
  public static final int ksad_video_app_16_bg = 2131231553;
  
  public static final int ksad_video_app_20_bg = 2131231554;
  
  public static final int ksad_video_btn_bg = 2131231555;
  
  public static final int ksad_video_closedialog_bg = 2131231556;
  
  public static final int ksad_video_install_bg = 2131231557;
  
  public static final int ksad_video_play = 2131231558;
  
  public static final int ksad_video_player_back_btn = 2131231559;
  
  public static final int ksad_video_player_exit_fullscreen_btn = 2131231560;
  
  public static final int ksad_video_player_fullscreen_btn = 2131231561;
  
  public static final int ksad_video_player_pause_btn = 2131231562;
  
  public static final int ksad_video_player_pause_center = 2131231563;
  
  public static final int ksad_video_player_play_btn = 2131231564;
  
  public static final int ksad_video_player_play_center = 2131231565;
  
  public static final int ksad_video_progress = 2131231566;
  
  public static final int ksad_video_progress_normal = 2131231567;
  
  public static final int ksad_video_reward_icon = 2131231568;
  
  public static final int ksad_video_skip_icon = 2131231569;
  
  public static final int ksad_video_sound_close = 2131231570;
  
  public static final int ksad_video_sound_open = 2131231571;
  
  public static final int ksad_video_sound_selector = 2131231572;
  
  public static final int ksad_wallpaper_icon = 2131231573;
  
  public static final int ksad_web_exit_intercept_dialog_bg = 2131231574;
  
  public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231575;
  
  public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231576;
  
  public static final int ksad_web_tip_bar_close_button = 2131231577;
  
  /**
   * ksw_md_thumb, 2131231578, follows the last ksad_ id directly.
   */
  public static final int ksw_md_thumb = 2131231578;
  
  public static final int leave_message_radiobutton_background = 2131231579;
  
  public static final int leave_message_radiobutton_background2 = 2131231580;
  
  public static final int line_find_book_left = 2131231581;
  
  public static final int line_find_book_right = 2131231582;
  
  public static final int logo_csh_ad = 2131231583;
  
  /**
   * The seven material_ic_*_24dp icons are consecutive, 2131231584 to 2131231590.
   */
  public static final int material_ic_calendar_black_24dp = 2131231584;
  
  public static final int material_ic_clear_black_24dp = 2131231585;
  
  public static final int material_ic_edit_black_24dp = 2131231586;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231587;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231588;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231589;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231590;
  
  public static final int mtrl_dialog_background = 2131231591;
  
  public static final int mtrl_dropdown_arrow = 2131231592;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231593;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231594;
  
  public static final int mtrl_ic_cancel = 2131231595;
  
  public static final int mtrl_ic_error = 2131231596;
  
  public static final int mtrl_popupmenu_background = 2131231597;
  
  public static final int mtrl_popupmenu_background_dark = 2131231598;
  
  public static final int mtrl_tabs_default_indicator = 2131231599;
  
  /**
   * navigation_empty_icon is 2131231601, two above mtrl_tabs_default_indicator at 2131231599.
   */
  public static final int navigation_empty_icon = 2131231601;
  
  /**
   * The notification backgrounds split into bg, bg_low with its normal and pressed forms, and
   * bg_normal with bg_normal_pressed. They take six ids, 2131231603 to 2131231608.
   */
  public static final int notification_action_background = 2131231602;
  
  public static final int notification_bg = 2131231603;
  
  public static final int notification_bg_low = 2131231604;
  
  public static final int notification_bg_low_normal = 2131231605;
  
  public static final int notification_bg_low_pressed = 2131231606;
  
  public static final int notification_bg_normal = 2131231607;
  
  public static final int notification_bg_normal_pressed = 2131231608;
  
  public static final int notification_icon_background = 2131231609;
  
  public static final int notification_template_icon_bg = 2131231610;
  
  public static final int notification_template_icon_low_bg = 2131231611;
  
  public static final int notification_tile_bg = 2131231612;
  
  public static final int notify_panel_notification_icon_bg = 2131231613;
  
  /**
   * question is 2131231616, three above notify_panel_notification_icon_bg at 2131231613. It is
   * followed by question_gary_icon and question_icon.
   */
  public static final int question = 2131231616;
  
  public static final int question_gary_icon = 2131231617;
  
  public static final int question_icon = 2131231618;
  
  public static final int read_mask_money = 2131231619;
  
  /**
   * The six reader_money ids run 2131231620 to 2131231625, one apart and in step with the suffixes
   * 1 to 6. Nothing in the class ties them together beyond these literals.
   */
  public static final int reader_money_1 = 2131231620;
  
  public static final int reader_money_2 = 2131231621;
  
  public static final int reader_money_3 = 2131231622;
  
  public static final int reader_money_4 = 2131231623;
  
  public static final int reader_money_5 = 2131231624;
  
  public static final int reader_money_6 = 2131231625;
  
  public static final int shape_index_bookshelf_unread_red_point = 2131231626;
  
  /**
   * test_custom_background is 2131231634, eight above shape_index_bookshelf_unread_red_point at
   * 2131231626.
   */
  public static final int test_custom_background = 2131231634;
  
  /**
   * The tooltip frame dark/light pair is 2131231636 and 2131231637.
   */
  public static final int tooltip_frame_dark = 2131231636;
  
  public static final int tooltip_frame_light = 2131231637;
  
  /**
   * From tt_ad_backup_bk at 2131231638, the values run without a skip through
   * tv_switch_orientation at 2131231823. That span holds 186 fields across the tt_, ttdownloader_,
   * ttt_ and tv_ names.
   */
  public static final int tt_ad_backup_bk = 2131231638;
  
  public static final int tt_ad_backup_bk2 = 2131231639;
  
  public static final int tt_ad_cover_btn_begin_bg = 2131231640;
  
  public static final int tt_ad_cover_btn_draw_begin_bg = 2131231641;
  
  public static final int tt_ad_download_progress_bar_horizontal = 2131231642;
  
  public static final int tt_ad_logo = 2131231643;
  
  public static final int tt_ad_logo_background = 2131231644;
  
  public static final int tt_ad_logo_new = 2131231645;
  
  public static final int tt_ad_logo_small = 2131231646;
  
  public static final int tt_ad_skip_btn_bg = 2131231647;
  
  public static final int tt_adinfo_dialog_corner_bg = 2131231648;
  
  public static final int tt_adx_logo_bg = 2131231649;
  
  public static final int tt_app_detail_back_btn = 2131231650;
  
  public static final int tt_app_detail_bg = 2131231651;
  
  public static final int tt_app_detail_black = 2131231652;
  
  public static final int tt_app_detail_info = 2131231653;
  
  public static final int tt_appdownloader_action_bg = 2131231654;
  
  public static final int tt_appdownloader_action_new_bg = 2131231655;
  
  public static final int tt_appdownloader_ad_detail_download_progress = 2131231656;
  
  public static final int tt_appdownloader_detail_download_success_bg = 2131231657;
  
  /**
   * The downloader progress bar has three forms: plain, _new and _night, at 2131231658 to
   * 2131231660.
   */
  public static final int tt_appdownloader_download_progress_bar_horizontal = 2131231658;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131231659;
  
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131231660;
  
  public static final int tt_back_video = 2131231661;
  
  public static final int tt_backup_btn_1 = 2131231662;
  
  public static final int tt_backup_btn_2 = 2131231663;
  
  public static final int tt_browser_download_selector = 2131231664;
  
  public static final int tt_browser_progress_style = 2131231665;
  
  public static final int tt_circle_solid_mian = 2131231666;
  
  public static final int tt_close_move_detail = 2131231667;
  
  public static final int tt_close_move_details_normal = 2131231668;
  
  public static final int tt_close_move_details_pressed = 2131231669;
  
  public static final int tt_comment_tv = 2131231670;
  
  public static final int tt_common_download_bg = 2131231671;
  
  public static final int tt_common_download_btn_bg = 2131231672;
  
  public static final int tt_custom_dialog_bg = 2131231673;
  
  public static final int tt_custom_dialog_loading_bg = 2131231674;
  
  public static final int tt_detail_video_btn_bg = 2131231675;
  
  public static final int tt_dialog_circle_close_btn = 2131231676;
  
  public static final int tt_dialog_close_btn = 2131231677;
  
  /**
   * The dislike selectors keep the seletor spelling in their identifiers, and the icons come in
   * plain, 2, inter_night and night forms. Each form is its own id.
   */
  public static final int tt_dislike_bottom_seletor = 2131231678;
  
  public static final int tt_dislike_cancle_bg_selector = 2131231679;
  
  public static final int tt_dislike_dialog_bg = 2131231680;
  
  public static final int tt_dislike_flowlayout_tv_bg = 2131231681;
  
  public static final int tt_dislike_icon = 2131231682;
  
  public static final int tt_dislike_icon2 = 2131231683;
  
  public static final int tt_dislike_icon_inter_night = 2131231684;
  
  public static final int tt_dislike_icon_night = 2131231685;
  
  public static final int tt_dislike_middle_seletor = 2131231686;
  
  public static final int tt_dislike_son_tag = 2131231687;
  
  public static final int tt_dislike_top_bg = 2131231688;
  
  public static final int tt_dislike_top_seletor = 2131231689;
  
  public static final int tt_dotted_divider = 2131231690;
  
  public static final int tt_download_app_btn_bg = 2131231691;
  
  public static final int tt_download_bottom_area_bg = 2131231692;
  
  public static final int tt_download_btn_bg = 2131231693;
  
  public static final int tt_download_corner_bg = 2131231694;
  
  public static final int tt_download_dialog_btn_bg = 2131231695;
  
  public static final int tt_draw_back_bg = 2131231696;
  
  public static final int tt_enlarge_video = 2131231697;
  
  public static final int tt_forward_video = 2131231698;
  
  public static final int tt_install_bk = 2131231699;
  
  public static final int tt_install_btn_bk = 2131231700;
  
  public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231701;
  
  /**
   * The back icon has two selectors, plus a titlebar image in four forms: plain, for_dark, press
   * and press_for_dark, at 2131231704 to 2131231707.
   */
  public static final int tt_leftbackicon_selector = 2131231702;
  
  public static final int tt_leftbackicon_selector_for_dark = 2131231703;
  
  public static final int tt_lefterbackicon_titlebar = 2131231704;
  
  public static final int tt_lefterbackicon_titlebar_for_dark = 2131231705;
  
  public static final int tt_lefterbackicon_titlebar_press = 2131231706;
  
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231707;
  
  public static final int tt_live_ad_loading_btn_status = 2131231708;
  
  public static final int tt_live_ad_status_icon = 2131231709;
  
  public static final int tt_live_avatar_bg = 2131231710;
  
  public static final int tt_live_feed_status_icon = 2131231711;
  
  public static final int tt_live_icon_red = 2131231712;
  
  public static final int tt_live_loading = 2131231713;
  
  public static final int tt_live_video_loading_progress = 2131231714;
  
  public static final int tt_mute = 2131231715;
  
  public static final int tt_mute_btn_bg = 2131231716;
  
  public static final int tt_new_pause_video = 2131231717;
  
  public static final int tt_new_pause_video_press = 2131231718;
  
  public static final int tt_new_play_video = 2131231719;
  
  public static final int tt_normalscreen_loading = 2131231720;
  
  public static final int tt_open_app_detail_download_btn_bg = 2131231721;
  
  public static final int tt_open_app_detail_list_item = 2131231722;
  
  public static final int tt_play_again = 2131231723;
  
  public static final int tt_play_movebar_textpage = 2131231724;
  
  public static final int tt_playable_btn_bk = 2131231725;
  
  public static final int tt_playable_l_logo = 2131231726;
  
  public static final int tt_playable_progress_style = 2131231727;
  
  public static final int tt_previous_btn_bg = 2131231728;
  
  public static final int tt_ratingbar_empty_star2 = 2131231729;
  
  public static final int tt_ratingbar_full_star2 = 2131231730;
  
  /**
   * tt_refreshing_video_textpage has normal and pressed companions at 2131231731 to 2131231733.
   */
  public static final int tt_refreshing_video_textpage = 2131231731;
  
  public static final int tt_refreshing_video_textpage_normal = 2131231732;
  
  public static final int tt_refreshing_video_textpage_pressed = 2131231733;
  
  public static final int tt_reward_coin = 2131231734;
  
  public static final int tt_reward_countdown_bg = 2131231735;
  
  public static final int tt_reward_dislike_icon = 2131231736;
  
  public static final int tt_reward_full_live_ad_bg = 2131231737;
  
  public static final int tt_reward_full_live_ad_btn_bg = 2131231738;
  
  public static final int tt_reward_full_live_back_btn_bg = 2131231739;
  
  public static final int tt_reward_full_new_bar_bg = 2131231740;
  
  public static final int tt_reward_full_new_bar_btn_bg = 2131231741;
  
  public static final int tt_reward_full_video_backup_btn_bg = 2131231742;
  
  public static final int tt_reward_video_download_btn_bg = 2131231743;
  
  public static final int tt_right_arrow = 2131231744;
  
  /**
   * The seek thumb set is plain, fullscreen, fullscreen_press, fullscreen_selector, normal and
   * press, at 2131231746 to 2131231751. The selector is a separate id from the images it names.
   */
  public static final int tt_seek_progress = 2131231745;
  
  public static final int tt_seek_thumb = 2131231746;
  
  public static final int tt_seek_thumb_fullscreen = 2131231747;
  
  public static final int tt_seek_thumb_fullscreen_press = 2131231748;
  
  public static final int tt_seek_thumb_fullscreen_selector = 2131231749;
  
  public static final int tt_seek_thumb_normal = 2131231750;
  
  public static final int tt_seek_thumb_press = 2131231751;
  
  /**
   * The shadow back drawables each have a _withoutnight twin. That doubles the number of ids,
   * 2131231752 to 2131231758, for code that handles both cases.
   */
  public static final int tt_shadow_btn_back = 2131231752;
  
  public static final int tt_shadow_btn_back_withoutnight = 2131231753;
  
  public static final int tt_shadow_fullscreen_top = 2131231754;
  
  public static final int tt_shadow_lefterback_titlebar = 2131231755;
  
  public static final int tt_shadow_lefterback_titlebar_press = 2131231756;
  
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231757;
  
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231758;
  
  public static final int tt_shrink_fullscreen = 2131231759;
  
  public static final int tt_shrink_video = 2131231760;
  
  public static final int tt_skip_text_bg = 2131231761;
  
  public static final int tt_splash_ad_backup_bg = 2131231762;
  
  public static final int tt_splash_ad_backup_btn_bg = 2131231763;
  
  public static final int tt_splash_arrow = 2131231764;
  
  public static final int tt_splash_click_bar_go = 2131231765;
  
  public static final int tt_splash_click_bar_style = 2131231766;
  
  public static final int tt_splash_click_bar_style_circle = 2131231767;
  
  /**
   * The splash icons hand, mute, rock and unmute sit at 2131231768 to 2131231771. Mute and unmute
   * are separated by rock because of name order.
   */
  public static final int tt_splash_hand = 2131231768;
  
  public static final int tt_splash_mute = 2131231769;
  
  public static final int tt_splash_rock = 2131231770;
  
  public static final int tt_splash_unmute = 2131231771;
  
  public static final int tt_star = 2131231772;
  
  public static final int tt_star_empty_bg = 2131231773;
  
  public static final int tt_star_full_bg = 2131231774;
  
  public static final int tt_star_thick = 2131231775;
  
  public static final int tt_stop_movebar_textpage = 2131231776;
  
  public static final int tt_suggestion_logo = 2131231777;
  
  /**
   * The titlebar close icon has a drawable, a for_dark form, press and press_for_dark forms, and
   * two seletor forms, at 2131231778 to 2131231783.
   */
  public static final int tt_titlebar_close_drawable = 2131231778;
  
  public static final int tt_titlebar_close_for_dark = 2131231779;
  
  public static final int tt_titlebar_close_press = 2131231780;
  
  public static final int tt_titlebar_close_press_for_dark = 2131231781;
  
  public static final int tt_titlebar_close_seletor = 2131231782;
  
  public static final int tt_titlebar_close_seletor_for_dark = 2131231783;
  
  public static final int tt_unmute = 2131231784;
  
  public static final int tt_video_black_desc_gradient = 2131231785;
  
  public static final int tt_video_close_drawable = 2131231786;
  
  public static final int tt_video_loading_progress_bar = 2131231787;
  
  public static final int tt_video_progress_drawable = 2131231788;
  
  public static final int tt_video_traffic_continue_play_bg = 2131231789;
  
  public static final int tt_white_lefterbackicon_titlebar = 2131231790;
  
  public static final int tt_white_lefterbackicon_titlebar_press = 2131231791;
  
  /**
   * The ttdownloader_ ids number 11, from 2131231792 to 2131231802.
   */
  public static final int ttdownloader_bg_appinfo_btn = 2131231792;
  
  public static final int ttdownloader_bg_appinfo_dialog = 2131231793;
  
  public static final int ttdownloader_bg_button_blue_corner = 2131231794;
  
  public static final int ttdownloader_bg_kllk_btn1 = 2131231795;
  
  public static final int ttdownloader_bg_kllk_btn2 = 2131231796;
  
  public static final int ttdownloader_bg_transparent = 2131231797;
  
  public static final int ttdownloader_bg_white_corner = 2131231798;
  
  public static final int ttdownloader_dash_line = 2131231799;
  
  public static final int ttdownloader_icon_back_arrow = 2131231800;
  
  public static final int ttdownloader_icon_download = 2131231801;
  
  public static final int ttdownloader_icon_yes = 2131231802;
  
  /**
   * ttt_ad_cover_btn_begin_bg is 2131231803, while tt_ad_cover_btn_begin_bg is 2131231640.
   * Dropping one t from the name silently selects a different drawable.
   */
  public static final int ttt_ad_cover_btn_begin_bg = 2131231803;
  
  public static final int ttt_ad_load_bg_selector = 2131231804;
  
  public static final int ttt_ad_load_btn_bg_shape = 2131231805;
  
  public static final int ttt_ad_load_fail_bg_shape = 2131231806;
  
  public static final int ttt_ad_load_success_bg_shape = 2131231807;
  
  public static final int ttt_ad_unload_bg_shape = 2131231808;
  
  public static final int ttt_alert_selector = 2131231809;
  
  public static final int ttt_arrow_selector = 2131231810;
  
  public static final int ttt_btn_bg_blue = 2131231811;
  
  public static final int ttt_btn_bg_creative = 2131231812;
  
  public static final int ttt_btn_bg_red = 2131231813;
  
  public static final int ttt_card_bg = 2131231814;
  
  public static final int ttt_dialog_bg_shape = 2131231815;
  
  public static final int ttt_dislike_icon = 2131231816;
  
  public static final int ttt_mediation_card_bg = 2131231817;
  
  public static final int ttt_mute = 2131231818;
  
  public static final int ttt_rit_bidding_bg_shape = 2131231819;
  
  /**
   * The four tv_ ids, 2131231820 to 2131231823, end the long unbroken run.
   */
  public static final int tv_auto_switch_page = 2131231820;
  
  public static final int tv_more_setting = 2131231821;
  
  public static final int tv_switch_font = 2131231822;
  
  public static final int tv_switch_orientation = 2131231823;
  
  /**
   * up_arrow is 2131231825, two above tv_switch_orientation at 2131231823.
   */
  public static final int up_arrow = 2131231825;
  
  public static final int update_bg = 2131231826;
  
  /**
   * update_close, 2131231827, is the largest value in the class. It is 16,251,820 below
   * Integer.MAX_VALUE (2147483647), so every id fits a positive int.
   */
  public static final int update_close = 2131231827;
  
  /**
   * The private constructor blocks instantiation. With only static constants, an instance would
   * carry no state.
   */
  private R$drawable() {}
}
