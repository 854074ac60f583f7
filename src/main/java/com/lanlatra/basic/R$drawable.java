/*
 * Maps each drawable name to a fixed int identifier in one flat holder that cannot be
 * instantiated; callers read a field by name and pass the int on. Most fields are initialized with
 * literals and so are constant expressions, which the Java compiler copies into each class that
 * uses them, so a changed value reaches those callers only once they are recompiled. Two fields
 * are blank finals set in the static block at the end, so callers read them from this class at run
 * time, and that read is what initializes the class. All values share the upper half 0x7f08 and
 * rise strictly down the file with no repeats, but with jumps, so no id can be computed from
 * another.
 */
package com.lanlatra.basic;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated and holds nothing but static ints. Java source refers to it by its literal name
 * with the dollar sign, for example R$drawable.bg_fail. It has no instance state and no methods,
 * so there is nothing shared between callers and no order in which anything must be called.
 */
public final class R$drawable {
  /**
   * The first value, 0x7f080075, is 2131230837 in decimal, the form Integer.toString gives. Every
   * value in the class starts with 0x7f, below 0x80000000, so each is a positive int. Because this
   * field is a constant expression, a class compiled against it stores 2131230837 in its own
   * bytecode, and editing the literal here leaves that class on the old number until it is
   * rebuilt.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080075;

  public static final int abc_action_bar_item_background_material = 0x7f080076;

  public static final int abc_btn_borderless_material = 0x7f080077;

  public static final int abc_btn_check_material = 0x7f080078;

  public static final int abc_btn_check_material_anim = 0x7f080079;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08007a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08007b;

  public static final int abc_btn_colored_material = 0x7f08007c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08007d;

  public static final int abc_btn_radio_material = 0x7f08007e;

  public static final int abc_btn_radio_material_anim = 0x7f08007f;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080080;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080081;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080082;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080083;

  public static final int abc_cab_background_internal_bg = 0x7f080084;

  public static final int abc_cab_background_top_material = 0x7f080085;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080086;

  public static final int abc_control_background_material = 0x7f080087;

  public static final int abc_dialog_material_background = 0x7f080088;

  public static final int abc_edit_text_material = 0x7f080089;

  public static final int abc_ic_ab_back_material = 0x7f08008a;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08008b;

  public static final int abc_ic_clear_material = 0x7f08008c;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08008d;

  public static final int abc_ic_go_search_api_material = 0x7f08008e;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08008f;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080090;

  public static final int abc_ic_menu_overflow_material = 0x7f080091;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080092;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080093;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080094;

  public static final int abc_ic_search_api_material = 0x7f080095;

  public static final int abc_ic_star_black_16dp = 0x7f080096;

  public static final int abc_ic_star_black_36dp = 0x7f080097;

  public static final int abc_ic_star_black_48dp = 0x7f080098;

  public static final int abc_ic_star_half_black_16dp = 0x7f080099;

  public static final int abc_ic_star_half_black_36dp = 0x7f08009a;

  public static final int abc_ic_star_half_black_48dp = 0x7f08009b;

  public static final int abc_ic_voice_search_api_material = 0x7f08009c;

  public static final int abc_item_background_holo_dark = 0x7f08009d;

  public static final int abc_item_background_holo_light = 0x7f08009e;

  public static final int abc_list_divider_material = 0x7f08009f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800a0;

  public static final int abc_list_focused_holo = 0x7f0800a1;

  public static final int abc_list_longpressed_holo = 0x7f0800a2;

  public static final int abc_list_pressed_holo_dark = 0x7f0800a3;

  public static final int abc_list_pressed_holo_light = 0x7f0800a4;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800a5;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800a6;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800a7;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800a8;

  public static final int abc_list_selector_holo_dark = 0x7f0800a9;

  public static final int abc_list_selector_holo_light = 0x7f0800aa;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800ab;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800ac;

  public static final int abc_ratingbar_indicator_material = 0x7f0800ad;

  public static final int abc_ratingbar_material = 0x7f0800ae;

  public static final int abc_ratingbar_small_material = 0x7f0800af;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800b0;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800b1;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800b2;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800b3;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800b4;

  public static final int abc_seekbar_thumb_material = 0x7f0800b5;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800b6;

  public static final int abc_seekbar_track_material = 0x7f0800b7;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800b8;

  public static final int abc_spinner_textfield_background_material = 0x7f0800b9;

  public static final int abc_switch_thumb_material = 0x7f0800ba;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800bb;

  public static final int abc_tab_indicator_material = 0x7f0800bc;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800bd;

  public static final int abc_text_cursor_material = 0x7f0800be;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800bf;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800c0;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800c1;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800c2;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800c3;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800c4;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800c5;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800c6;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c7;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800c8;

  public static final int abc_textfield_search_material = 0x7f0800c9;

  public static final int abc_vector_test = 0x7f0800ca;

  /**
   * abc_vector_test closes a run of 86 fields that rises by exactly one from 0x7f080075 to
   * 0x7f0800ca. This field jumps to 0x7f080142, a step of 0x78 (120). Code that adds an offset to
   * one id to reach another breaks here: 0x7f0800ca + 1 = 0x7f0800cb, and no field in this class
   * holds that value.
   */
  public static final int avd_hide_password = 0x7f080142;

  public static final int avd_show_password = 0x7f080143;

  /**
   * A one-value jump, from 0x7f080143 to 0x7f080145, only two fields after the larger one. From
   * here to bg_btn_add_find_book at 0x7f08015f, 27 fields again rise by one each.
   */
  public static final int back_white_icon = 0x7f080145;

  public static final int bg_a_female = 0x7f080146;

  public static final int bg_a_male = 0x7f080147;

  public static final int bg_activity_read_preferences = 0x7f080148;

  public static final int bg_book_category_tag = 0x7f080149;

  public static final int bg_book_category_tag2 = 0x7f08014a;

  public static final int bg_book_comment_order_switch_thumb = 0x7f08014b;

  public static final int bg_book_comment_orderswitch = 0x7f08014c;

  public static final int bg_book_detail_share_mask = 0x7f08014d;

  public static final int bg_book_detail_share_white_shape = 0x7f08014e;

  public static final int bg_book_review_f7_4 = 0x7f08014f;

  public static final int bg_bookdetail_catelog_order_check = 0x7f080150;

  public static final int bg_bookdetail_comment_star_bg = 0x7f080151;

  public static final int bg_bookdetail_rob_sofa = 0x7f080152;

  public static final int bg_bookdetail_sub_comment = 0x7f080153;

  public static final int bg_bookdetail_toggle_bookshelf = 0x7f080154;

  public static final int bg_bookintro_mask = 0x7f080155;

  public static final int bg_bookshelf_item = 0x7f080156;

  public static final int bg_bookshelf_mgr_and_his = 0x7f080157;

  public static final int bg_bookshelf_reader_chapter_progress = 0x7f080158;

  public static final int bg_bookshelf_update_text = 0x7f080159;

  public static final int bg_bookstore_classify_filter_tag = 0x7f08015a;

  public static final int bg_bookstore_classify_tag = 0x7f08015b;

  public static final int bg_bottom_line_15dp = 0x7f08015c;

  public static final int bg_bottom_line_1dp = 0x7f08015d;

  public static final int bg_brightness_system = 0x7f08015e;

  public static final int bg_btn_add_find_book = 0x7f08015f;

  /**
   * The value steps from 0x7f08015f straight to 0x7f080161, skipping 0x7f080160. The file's order
   * of fields is therefore not the same as an offset from the first value.
   */
  public static final int bg_btn_bookdetail_download = 0x7f080161;

  public static final int bg_btn_bookdetail_start_reader = 0x7f080162;

  public static final int bg_btn_cancel_share = 0x7f080163;

  public static final int bg_btn_common_bottom_menu_last = 0x7f080164;

  public static final int bg_btn_continue_read_look_video = 0x7f080165;

  public static final int bg_btn_feedback_tag = 0x7f080166;

  public static final int bg_btn_index_me_click_login = 0x7f080167;

  public static final int bg_btn_last_read_book_float_continue_read = 0x7f080168;

  public static final int bg_btn_lock_screen_time = 0x7f080169;

  public static final int bg_btn_lock_screen_time_left = 0x7f08016a;

  public static final int bg_btn_lock_screen_time_panel = 0x7f08016b;

  public static final int bg_btn_lock_screen_time_right = 0x7f08016c;

  public static final int bg_btn_main_foreground_cor = 0x7f08016d;

  public static final int bg_btn_main_foreground_rect = 0x7f08016e;

  public static final int bg_btn_read_his_item = 0x7f08016f;

  public static final int bg_btn_read_share_cancel = 0x7f080170;

  public static final int bg_btn_reader_bottom_adv = 0x7f080171;

  public static final int bg_btn_reader_bottom_setting = 0x7f080172;

  public static final int bg_btn_reader_bottom_setting_left = 0x7f080173;

  public static final int bg_btn_reader_bottom_setting_right = 0x7f080174;

  public static final int bg_btn_reader_page_adv = 0x7f080175;

  public static final int bg_btn_splash_skip = 0x7f080176;

  public static final int bg_btn_sub_comment_send = 0x7f080177;

  public static final int bg_btn_submit_intro = 0x7f080178;

  public static final int bg_btn_user_login = 0x7f080179;

  public static final int bg_btn_user_login_get_vcode = 0x7f08017a;

  /**
   * Three values, 0x7f08017b through 0x7f08017d, are skipped after bg_btn_user_login_get_vcode at
   * 0x7f08017a. Fields that sit next to each other in this list need not be next to each other in
   * value.
   */
  public static final int bg_cb_bookdetail_comment_like = 0x7f08017e;

  public static final int bg_classify_menu = 0x7f08017f;

  public static final int bg_comment_empty = 0x7f080180;

  public static final int bg_comment_in_review = 0x7f080181;

  public static final int bg_comment_in_review_fail = 0x7f080182;

  public static final int bg_comment_reply_empty = 0x7f080183;

  public static final int bg_common_delete_manage_check = 0x7f080184;

  public static final int bg_common_loading_popup = 0x7f080185;

  public static final int bg_custom_toast = 0x7f080186;

  /**
   * This blank final has no initializer and gets its value only from the static block at the end
   * of the class, which javac requires to assign it exactly once; dropping that assignment is a
   * compile error. Since it is not a constant expression, it cannot label a switch case or serve
   * as an annotation element value, unlike its neighbours at 0x7f080186 and 0x7f080188. Reading it
   * from another class also forces this class to initialize.
   */
  public static final int bg_default_book_placeholder;

  public static final int bg_dialog_continue_read = 0x7f080188;

  public static final int bg_dialog_continue_read2 = 0x7f080189;

  public static final int bg_dialog_continue_read3 = 0x7f08018a;

  public static final int bg_dialog_continue_read_night = 0x7f08018b;

  public static final int bg_dialog_login_making_gold = 0x7f08018c;

  public static final int bg_dialog_night_selectable_item = 0x7f08018d;

  public static final int bg_dialog_reader_dropdown_menu = 0x7f08018e;

  public static final int bg_dialog_reader_dropdown_menu_night = 0x7f08018f;

  public static final int bg_dialog_receive_gold = 0x7f080190;

  public static final int bg_divider_index_recommend = 0x7f080191;

  public static final int bg_error_spinner = 0x7f080192;

  public static final int bg_et_comment_review = 0x7f080193;

  public static final int bg_et_feedback_input = 0x7f080194;

  public static final int bg_et_sub_comment_reply = 0x7f080195;

  public static final int bg_exchange_toast = 0x7f080196;

  public static final int bg_fail = 0x7f080197;

  public static final int bg_fast_scroll_thumb_select = 0x7f080198;

  public static final int bg_fast_scroll_thumb_select_marginright = 0x7f080199;

  public static final int bg_find_book_shape = 0x7f08019a;

  public static final int bg_help_rv_bg = 0x7f08019b;

  public static final int bg_index_bookshelf_search = 0x7f08019c;

  public static final int bg_index_bookshelf_sign_text = 0x7f08019d;

  public static final int bg_index_bookstore_more_selector = 0x7f08019e;

  public static final int bg_index_bookstore_recommend_score = 0x7f08019f;

  public static final int bg_index_bookstore_search = 0x7f0801a0;

  /**
   * Here 0x7f0801a0 is followed by 0x7f0801a2. This is the 177th field, yet its value is 0x1a2 -
   * 0x75 = 301 steps past the first, so by this point the jumps add up to 124 unused values. Any
   * mapping from a number back to a name has to compare exact values rather than use a position in
   * the list.
   */
  public static final int bg_index_me_bottom = 0x7f0801a2;

  public static final int bg_index_me_menu_ll_divider = 0x7f0801a3;

  public static final int bg_index_me_notify_msg_red_point = 0x7f0801a4;

  public static final int bg_index_me_notify_msg_red_point2 = 0x7f0801a5;

  public static final int bg_index_me_read_gender = 0x7f0801a6;

  public static final int bg_index_me_to_withdraw = 0x7f0801a7;

  public static final int bg_index_me_top = 0x7f0801a8;

  public static final int bg_index_popularize_invite_bubble = 0x7f0801a9;

  public static final int bg_index_popularize_invite_title = 0x7f0801aa;

  public static final int bg_index_popularize_main = 0x7f0801ab;

  public static final int bg_index_popularize_main_origin = 0x7f0801ac;

  public static final int bg_index_popularize_title1 = 0x7f0801ad;

  public static final int bg_index_popularize_title2 = 0x7f0801ae;

  /**
   * Two values, 0x7f0801af and 0x7f0801b0, are skipped after bg_index_popularize_title2 at
   * 0x7f0801ae.
   */
  public static final int bg_invite_scscreenshot_white = 0x7f0801b1;

  public static final int bg_last_read_book_float = 0x7f0801b2;

  public static final int bg_msg_detail_book = 0x7f0801b3;

  public static final int bg_my_spinner_arrow = 0x7f0801b4;

  public static final int bg_popularize_bubble = 0x7f0801b5;

  public static final int bg_popularize_bubble_bottom = 0x7f0801b6;

  public static final int bg_popularize_bubble_center = 0x7f0801b7;

  public static final int bg_popularize_bubble_top = 0x7f0801b8;

  public static final int bg_popularize_card = 0x7f0801b9;

  public static final int bg_popularize_main = 0x7f0801ba;

  public static final int bg_progressbar = 0x7f0801bb;

  public static final int bg_read_chapter_info_popup = 0x7f0801bc;

  public static final int bg_read_pref_boy = 0x7f0801bd;

  public static final int bg_read_pref_girl = 0x7f0801be;

  public static final int bg_reader_catelog_order_check = 0x7f0801bf;

  public static final int bg_reader_chapter_seeker_progress = 0x7f0801c0;

  public static final int bg_reader_color_selected_border = 0x7f0801c1;

  public static final int bg_reader_color_selected_border2 = 0x7f0801c2;

  public static final int bg_reader_guide_img1 = 0x7f0801c3;

  public static final int bg_reader_guide_img2 = 0x7f0801c4;

  public static final int bg_reader_guide_vline = 0x7f0801c5;

  public static final int bg_reader_guide_vline2 = 0x7f0801c6;

  public static final int bg_reader_making_money_left = 0x7f0801c7;

  public static final int bg_reader_making_money_right = 0x7f0801c8;

  public static final int bg_reader_menu_bookmark_night = 0x7f0801c9;

  public static final int bg_reader_menu_download_check = 0x7f0801ca;

  public static final int bg_reader_source_start_big = 0x7f0801cb;

  public static final int bg_reader_source_start_big_night = 0x7f0801cc;

  public static final int bg_recommend_big_intro = 0x7f0801cd;

  public static final int bg_register_agreenment_check = 0x7f0801ce;

  public static final int bg_selectable_item = 0x7f0801cf;

  public static final int bg_selectable_item_night = 0x7f0801d0;

  public static final int bg_shape_popularize = 0x7f0801d1;

  public static final int bg_shape_popularize_number_text = 0x7f0801d2;

  public static final int bg_splash_bottom = 0x7f0801d3;

  public static final int bg_splash_default = 0x7f0801d4;

  public static final int bg_splash_fullscreen = 0x7f0801d5;

  public static final int bg_splash_logo = 0x7f0801d6;

  public static final int bg_splash_top = 0x7f0801d7;

  public static final int bg_switch_thumb = 0x7f0801d8;

  public static final int bg_switch_track = 0x7f0801d9;

  public static final int bg_webview_progressbar = 0x7f0801da;

  /**
   * One value, 0x7f0801db, is skipped between bg_webview_progressbar and this field.
   */
  public static final int bg_withdrawal = 0x7f0801dc;

  public static final int bg_withdrawal_blue = 0x7f0801dd;

  public static final int bg_withdrawal_gary = 0x7f0801de;

  public static final int bg_withdrawal_orange = 0x7f0801df;

  /**
   * From bg_withdrawal_orange at 0x7f0801df the values jump to 0x7f0801e5, skipping five. The four
   * btn_checkbox fields that follow are contiguous, 0x7f0801e5 to 0x7f0801e8.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0801e5;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801e6;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0801e7;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801e8;

  /**
   * Two more values, 0x7f0801e9 and 0x7f0801ea, are skipped before this group of four, which runs
   * contiguously from 0x7f0801eb to 0x7f0801ee.
   */
  public static final int btn_radio_off_mtrl = 0x7f0801eb;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0801ec;

  public static final int btn_radio_on_mtrl = 0x7f0801ed;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0801ee;

  public static final int cash_withdrawal_blue_bg = 0x7f0801ef;

  public static final int cash_withdrawal_gray_bg = 0x7f0801f0;

  public static final int cash_withdrawal_selector = 0x7f0801f1;

  public static final int check_fail = 0x7f0801f2;

  public static final int checkbox_style = 0x7f0801f3;

  public static final int checkbox_style_black = 0x7f0801f4;

  /**
   * The step from checkbox_style_black at 0x7f0801f4 to 0x7f080212 is 0x1e, that is 30.
   */
  public static final int delect_trash = 0x7f080212;

  public static final int design_bottom_navigation_item_background = 0x7f080213;

  public static final int design_fab_background = 0x7f080214;

  public static final int design_ic_visibility = 0x7f080215;

  public static final int design_ic_visibility_off = 0x7f080216;

  public static final int design_password_eye = 0x7f080217;

  public static final int design_snackbar_background = 0x7f080218;

  public static final int down = 0x7f08021a;

  /**
   * The step from down at 0x7f08021a is 0x21 (33). This field comes before ic_book_add at
   * 0x7f08023c, and the two follow character-code order because '_' (0x5f) sorts below 'b' (0x62).
   */
  public static final int ic__my_comment = 0x7f08023b;

  public static final int ic_book_add = 0x7f08023c;

  public static final int ic_book_classify_enter = 0x7f08023d;

  public static final int ic_book_comment_top_check = 0x7f08023e;

  public static final int ic_book_comment_top_checked = 0x7f08023f;

  public static final int ic_book_comment_top_unchecked = 0x7f080240;

  public static final int ic_book_detail_share_close = 0x7f080241;

  public static final int ic_book_detail_share_link = 0x7f080242;

  public static final int ic_book_detail_share_save_pic = 0x7f080243;

  public static final int ic_book_down_load = 0x7f080244;

  public static final int ic_book_read_last = 0x7f080247;

  public static final int ic_bookdetail_add_booksheif = 0x7f080248;

  public static final int ic_bookdetail_add_booksheif_noenabled = 0x7f080249;

  public static final int ic_bookdetail_comment_edit = 0x7f08024a;

  public static final int ic_bookdetail_comment_like = 0x7f08024b;

  public static final int ic_bookdetail_comment_unlike = 0x7f08024c;

  public static final int ic_bookdetail_download = 0x7f08024d;

  public static final int ic_bookdetail_download_noenabled = 0x7f08024e;

  public static final int ic_bookdetail_star_blank = 0x7f08024f;

  public static final int ic_bookdetail_star_fill = 0x7f080250;

  public static final int ic_bookdetail_star_fill2 = 0x7f080251;

  public static final int ic_btn_reader_chapter_next = 0x7f080252;

  public static final int ic_btn_reader_chapter_pre = 0x7f080253;

  public static final int ic_comment_delete = 0x7f080254;

  public static final int ic_comment_muilt = 0x7f080255;

  public static final int ic_comment_reply = 0x7f080256;

  public static final int ic_comment_review_close = 0x7f080257;

  public static final int ic_comment_star_big = 0x7f080258;

  public static final int ic_comment_star_big_empty = 0x7f080259;

  public static final int ic_comment_star_small = 0x7f08025a;

  public static final int ic_comment_star_small_empty = 0x7f08025b;

  public static final int ic_comment_write = 0x7f08025c;

  public static final int ic_common_delete_manage = 0x7f08025d;

  public static final int ic_common_leftdrawable_search = 0x7f08025e;

  public static final int ic_content_refresh_rotate = 0x7f08025f;

  public static final int ic_default_empty = 0x7f080260;

  public static final int ic_default_error = 0x7f080261;

  /**
   * Like bg_default_book_placeholder, this is a blank final assigned only in the static block,
   * with the same limits: it is no constant expression, it cannot be a switch case label, and
   * reading it initializes the class. Its value there, 0x7f080262, follows ic_default_error at
   * 0x7f080261.
   */
  public static final int ic_default_head_img_blank;

  /**
   * The value steps by three from the blank final's 0x7f080262. The static block's value therefore
   * sits strictly between 0x7f080261 and 0x7f080265 and keeps every value unique.
   */
  public static final int ic_dialog_redpacket_close = 0x7f080265;

  public static final int ic_division_more = 0x7f080266;

  public static final int ic_fast_sroll_thumb = 0x7f080267;

  public static final int ic_fast_sroll_thumb_night = 0x7f080268;

  public static final int ic_feedback_fromhelp = 0x7f080269;

  public static final int ic_feedback_fromhelp_tint = 0x7f08026a;

  public static final int ic_gdt_logo = 0x7f08026b;

  public static final int ic_gdt_logo_with_text = 0x7f08026c;

  public static final int ic_help_item_link = 0x7f08026e;

  public static final int ic_index_bookshelf_banner_indicator_unselected = 0x7f080270;

  public static final int ic_index_bookshelf_download = 0x7f080271;

  public static final int ic_index_bookshelf_his = 0x7f080272;

  public static final int ic_index_bookshelf_read_his = 0x7f080273;

  public static final int ic_index_bookshelf_search = 0x7f080274;

  public static final int ic_index_bookshelf_search2 = 0x7f080275;

  public static final int ic_index_bookshelf_top_edit = 0x7f080276;

  public static final int ic_index_bookshelf_top_searc = 0x7f080277;

  public static final int ic_index_bookstore_menu_final = 0x7f080278;

  public static final int ic_index_bookstore_menu_hot = 0x7f080279;

  public static final int ic_index_bookstore_menu_new = 0x7f08027a;

  public static final int ic_index_bookstore_menu_ranking = 0x7f08027b;

  public static final int ic_index_bookstore_menu_recommend = 0x7f08027c;

  public static final int ic_index_bookstore_recommend_store_left = 0x7f08027d;

  public static final int ic_index_bookstore_search = 0x7f08027e;

  public static final int ic_index_bookstore_search2 = 0x7f08027f;

  public static final int ic_index_bookstore_search22 = 0x7f080280;

  public static final int ic_index_bottom_nav_bookshelf_checked = 0x7f080281;

  public static final int ic_index_bottom_nav_bookshelf_normal = 0x7f080282;

  public static final int ic_index_bottom_nav_bookstore_checked = 0x7f080283;

  public static final int ic_index_bottom_nav_bookstore_normal = 0x7f080284;

  public static final int ic_index_bottom_nav_classify_checked = 0x7f080285;

  public static final int ic_index_bottom_nav_classify_normal = 0x7f080286;

  public static final int ic_index_bottom_nav_me_checked = 0x7f080287;

  public static final int ic_index_bottom_nav_me_normal = 0x7f080288;

  public static final int ic_index_bottom_nav_popularize_checked = 0x7f080289;

  public static final int ic_index_bottom_nav_popularize_checked_tint = 0x7f08028a;

  public static final int ic_index_bottom_nav_popularize_normal = 0x7f08028b;

  public static final int ic_index_bottom_nav_popularize_normal_tint = 0x7f08028c;

  public static final int ic_index_category_ranking1 = 0x7f08028d;

  public static final int ic_index_category_ranking2 = 0x7f08028e;

  public static final int ic_index_category_ranking3 = 0x7f08028f;

  public static final int ic_index_me_about = 0x7f080293;

  public static final int ic_index_me_download = 0x7f080294;

  public static final int ic_index_me_feedback_findbbook = 0x7f080295;

  public static final int ic_index_me_help_feedback = 0x7f080296;

  public static final int ic_index_me_my_comment = 0x7f080297;

  public static final int ic_index_me_night_mod = 0x7f080298;

  public static final int ic_index_me_read_time = 0x7f080299;

  public static final int ic_index_me_setting = 0x7f08029a;

  public static final int ic_index_me_skin_change = 0x7f08029b;

  public static final int ic_index_multi_menu = 0x7f08029c;

  public static final int ic_index_multi_menu2 = 0x7f08029d;

  public static final int ic_index_recommend_hot = 0x7f08029e;

  public static final int ic_index_search2 = 0x7f08029f;

  public static final int ic_launcher = 0x7f0802a0;

  public static final int ic_mtrl_checked_circle = 0x7f0802a1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0802a2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0802a3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0802a4;

  public static final int ic_my_comment = 0x7f0802a5;

  public static final int ic_notify_msg_findbook = 0x7f0802a6;

  public static final int ic_notify_msg_normal = 0x7f0802a7;

  public static final int ic_notify_msg_system = 0x7f0802a8;

  public static final int ic_notify_msg_withdrawal = 0x7f0802a9;

  public static final int ic_pib_msg = 0x7f0802ab;

  public static final int ic_pib_msg_black = 0x7f0802ac;

  public static final int ic_pib_night_mode = 0x7f0802ad;

  public static final int ic_pib_night_mode_black = 0x7f0802ae;

  public static final int ic_pib_night_mode_checked = 0x7f0802af;

  public static final int ic_pib_night_mode_checked_black = 0x7f0802b0;

  public static final int ic_popular_share_copy_link = 0x7f0802b1;

  public static final int ic_popular_share_save_location = 0x7f0802b2;

  public static final int ic_popularize_left = 0x7f0802b3;

  public static final int ic_read_bottom_menu_auto_brightness_check = 0x7f0802b4;

  public static final int ic_read_copy = 0x7f0802b5;

  public static final int ic_read_detail_comment = 0x7f0802b6;

  public static final int ic_read_more_setting_right = 0x7f0802b7;

  public static final int ic_read_pref_book_boy = 0x7f0802b8;

  public static final int ic_read_pref_book_girl = 0x7f0802b9;

  public static final int ic_read_pref_boy_cb = 0x7f0802ba;

  public static final int ic_read_pref_checked_boy = 0x7f0802bb;

  public static final int ic_read_pref_checked_girl = 0x7f0802bc;

  public static final int ic_read_pref_gender_boy = 0x7f0802bd;

  public static final int ic_read_pref_gender_boy_normal = 0x7f0802be;

  public static final int ic_read_pref_gender_boy_selected = 0x7f0802bf;

  public static final int ic_read_pref_gender_girl = 0x7f0802c0;

  public static final int ic_read_pref_gender_girl_normal = 0x7f0802c1;

  public static final int ic_read_pref_gender_girl_selected = 0x7f0802c2;

  public static final int ic_read_pref_girl_cb = 0x7f0802c3;

  public static final int ic_read_pref_unchecked = 0x7f0802c4;

  public static final int ic_read_skin_light = 0x7f0802c5;

  public static final int ic_read_skin_night = 0x7f0802c6;

  public static final int ic_reader_bookmark_checked_night = 0x7f0802c7;

  public static final int ic_reader_bookmark_unchecked = 0x7f0802c8;

  public static final int ic_reader_bottom_catalog = 0x7f0802c9;

  public static final int ic_reader_bottom_change_src = 0x7f0802ca;

  public static final int ic_reader_bottom_download = 0x7f0802cb;

  public static final int ic_reader_bottom_light = 0x7f0802cc;

  public static final int ic_reader_bottom_night = 0x7f0802cd;

  public static final int ic_reader_bottom_setting = 0x7f0802ce;

  public static final int ic_reader_catelog_asc_order = 0x7f0802cf;

  public static final int ic_reader_catelog_des_order = 0x7f0802d0;

  public static final int ic_reader_chapter_seeker_thumb = 0x7f0802d1;

  public static final int ic_reader_guide_gesture = 0x7f0802d2;

  public static final int ic_reader_guide_left_arrow = 0x7f0802d3;

  public static final int ic_reader_guide_menu = 0x7f0802d4;

  public static final int ic_reader_linespan_plus = 0x7f0802d5;

  public static final int ic_reader_linespan_reduce = 0x7f0802d6;

  public static final int ic_reader_menu_download_checked = 0x7f0802d7;

  public static final int ic_reader_menu_download_unchecked = 0x7f0802d8;

  public static final int ic_register_agreement_checked = 0x7f0802d9;

  public static final int ic_register_agreement_unchecked = 0x7f0802da;

  public static final int ic_skin_selected = 0x7f0802db;

  public static final int ic_sub_comment_more_arrow = 0x7f0802dc;

  public static final int ic_tab_book_q = 0x7f0802dd;

  public static final int ic_tab_boy = 0x7f0802de;

  public static final int ic_tab_down = 0x7f0802df;

  public static final int ic_tab_girl = 0x7f0802e0;

  public static final int ic_tt_logo = 0x7f0802e1;

  public static final int ic_tt_logo_with_text = 0x7f0802e2;

  public static final int icon_book = 0x7f0802e6;

  public static final int icon_charter_error = 0x7f0802e7;

  public static final int icon_charter_error2 = 0x7f0802e8;

  public static final int icon_check_fail = 0x7f0802e9;

  public static final int icon_error_arrow = 0x7f0802eb;

  public static final int icon_error_arrow_up = 0x7f0802ec;

  public static final int iv_cover_bg = 0x7f0802f3;

  public static final int iv_first_bookshelf = 0x7f0802f4;

  /**
   * The jump from iv_first_bookshelf at 0x7f0802f4 is 0x66, that is 102 values.
   */
  public static final int ksw_md_thumb = 0x7f08035a;

  public static final int leave_message_radiobutton_background = 0x7f08035b;

  public static final int leave_message_radiobutton_background2 = 0x7f08035c;

  public static final int line_find_book_left = 0x7f08035d;

  public static final int line_find_book_right = 0x7f08035e;

  public static final int material_ic_calendar_black_24dp = 0x7f080360;

  public static final int material_ic_clear_black_24dp = 0x7f080361;

  public static final int material_ic_edit_black_24dp = 0x7f080362;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080363;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080364;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080365;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080366;

  public static final int mtrl_dialog_background = 0x7f080367;

  public static final int mtrl_dropdown_arrow = 0x7f080368;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080369;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08036a;

  public static final int mtrl_ic_cancel = 0x7f08036b;

  public static final int mtrl_ic_error = 0x7f08036c;

  public static final int mtrl_popupmenu_background = 0x7f08036d;

  public static final int mtrl_popupmenu_background_dark = 0x7f08036e;

  public static final int mtrl_tabs_default_indicator = 0x7f08036f;

  public static final int navigation_empty_icon = 0x7f080371;

  public static final int notification_action_background = 0x7f080372;

  public static final int notification_bg = 0x7f080373;

  public static final int notification_bg_low = 0x7f080374;

  public static final int notification_bg_low_normal = 0x7f080375;

  public static final int notification_bg_low_pressed = 0x7f080376;

  public static final int notification_bg_normal = 0x7f080377;

  public static final int notification_bg_normal_pressed = 0x7f080378;

  public static final int notification_icon_background = 0x7f080379;

  public static final int notification_template_icon_bg = 0x7f08037a;

  public static final int notification_template_icon_low_bg = 0x7f08037b;

  public static final int notification_tile_bg = 0x7f08037c;

  public static final int notify_panel_notification_icon_bg = 0x7f08037d;

  public static final int question = 0x7f080380;

  public static final int question_gary_icon = 0x7f080381;

  public static final int question_icon = 0x7f080382;

  public static final int read_mask_money = 0x7f080383;

  public static final int reader_money_1 = 0x7f080384;

  public static final int reader_money_2 = 0x7f080385;

  public static final int reader_money_3 = 0x7f080386;

  public static final int reader_money_4 = 0x7f080387;

  public static final int reader_money_5 = 0x7f080388;

  public static final int reader_money_6 = 0x7f080389;

  public static final int shape_index_bookshelf_unread_red_point = 0x7f08038a;

  /**
   * The value jumps by eight from shape_index_bookshelf_unread_red_point at 0x7f08038a. The next
   * field then skips one more, landing on 0x7f080394.
   */
  public static final int test_custom_background = 0x7f080392;

  public static final int tooltip_frame_dark = 0x7f080394;

  public static final int tooltip_frame_light = 0x7f080395;

  /**
   * The step from tooltip_frame_light at 0x7f080395 is 0xb7, that is 183. No other gap between
   * adjacent fields in this class is wider.
   */
  public static final int tv_auto_switch_page = 0x7f08044c;

  public static final int tv_more_setting = 0x7f08044d;

  public static final int tv_switch_font = 0x7f08044e;

  public static final int tv_switch_orientation = 0x7f08044f;

  /**
   * One value, 0x7f080450, is skipped after tv_switch_orientation at 0x7f08044f.
   */
  public static final int up_arrow = 0x7f080451;

  public static final int update_bg = 0x7f080452;

  /**
   * The last value, 0x7f080453, is 2131231827 in decimal. From the first value, 0x7f080075, the
   * span is 0x453 - 0x75 = 990, which covers 991 possible values. The class declares 478 fields:
   * 476 with literals and two blank finals. So fewer than half of the values in that span belong
   * to a field here.
   */
  public static final int update_close = 0x7f080453;

  // Assigned at class init, so these are not compile-time constants
  static {
    // Static initializers run once, when the class is first initialized. Reading any
    // literal-valued field does not initialize the class, because its value is already compiled
    // into the caller; only the first read of one of these two fields does. Because callers fetch
    // this value at run time, changing 0x7f080187 here takes effect in them without recompiling
    // them. The value lies between 0x7f080186 and 0x7f080188, so the strict rise down the list
    // holds.
    bg_default_book_placeholder = 0x7f080187;
    // 0x7f080262 is 2131231330 in decimal. Neither assignment reads the other field, so the order
    // of these two lines has no effect.
    ic_default_head_img_blank = 0x7f080262;
  }

  /**
   * The private constructor replaces the implicit public one, so new R$drawable() does not compile
   * outside this class. Nothing inside the class creates an instance either, so no object of this
   * type ever exists.
   */
  private R$drawable() {}
}
