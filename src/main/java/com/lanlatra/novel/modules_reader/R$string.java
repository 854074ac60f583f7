/*
 * Holds a fixed int id for each named string, so callers can pass a number around instead of the
 * text itself. Most ids are literals on their own declarations. A set of blank finals, among them
 * add_bookmark, cancel, ok and tips, gets its values in the static block, which runs once when the
 * class is initialized. The values climb with declaration order and none repeats, but the sequence
 * has gaps. The class only carries constants: it is final and its sole constructor is private, so
 * it cannot be instantiated or subclassed.
 */
package com.lanlatra.novel.modules_reader;

/**
 * A field given a literal initializer here is a constant variable, so javac copies its value into
 * every class that reads it. A caller compiled against an older value keeps that old number until
 * the caller itself is recompiled. The blank finals set in the static block are not constant
 * variables, so callers read them from this class at run time.
 */
public final class R$string {
    /**
     * Lowest id in the class. The 28 entries from here through abc_toolbar_collapse_description
     * run 0x7f110000 to 0x7f11001b with no gap: 0x1b is 27, plus one for zero.
     */
    public static final int _default = 0x7f110000;

    public static final int abc_action_bar_home_description = 0x7f110001;

    public static final int abc_action_bar_up_description = 0x7f110002;

    public static final int abc_action_menu_overflow_description = 0x7f110003;

    public static final int abc_action_mode_done = 0x7f110004;

    public static final int abc_activity_chooser_view_see_all = 0x7f110005;

    public static final int abc_activitychooserview_choose_application = 0x7f110006;

    public static final int abc_capital_off = 0x7f110007;

    public static final int abc_capital_on = 0x7f110008;

    public static final int abc_menu_alt_shortcut_label = 0x7f110009;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;

    public static final int abc_menu_delete_shortcut_label = 0x7f11000b;

    public static final int abc_menu_enter_shortcut_label = 0x7f11000c;

    public static final int abc_menu_function_shortcut_label = 0x7f11000d;

    public static final int abc_menu_meta_shortcut_label = 0x7f11000e;

    public static final int abc_menu_shift_shortcut_label = 0x7f11000f;

    public static final int abc_menu_space_shortcut_label = 0x7f110010;

    public static final int abc_menu_sym_shortcut_label = 0x7f110011;

    public static final int abc_prepend_shortcut_label = 0x7f110012;

    public static final int abc_search_hint = 0x7f110013;

    public static final int abc_searchview_description_clear = 0x7f110014;

    public static final int abc_searchview_description_query = 0x7f110015;

    public static final int abc_searchview_description_search = 0x7f110016;

    public static final int abc_searchview_description_submit = 0x7f110017;

    public static final int abc_searchview_description_voice = 0x7f110018;

    public static final int abc_shareactionprovider_share_with = 0x7f110019;

    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;

    public static final int abc_toolbar_collapse_description = 0x7f11001b;

    /**
     * The sequence jumps from 0x7f11001b straight to 0x7f11008a. Adding 1 to
     * abc_toolbar_collapse_description gives 0x7f11001c, which no field here holds, so an id
     * cannot be found by stepping from a neighbour.
     */
    public static final int about_app = 0x7f11008a;

    /**
     * Blank final, set to 0x7f11008b in the static block. That slots it between about_app at
     * 0x7f11008a and add_bookmarked at 0x7f11008c. Because it is not a constant variable, it
     * cannot appear as a switch case label.
     */
    public static final int add_bookmark;

    /**
     * Blank final, set to 0x7f11008c in the static block. That is one above add_bookmark and one
     * below add_bookshelf's literal 0x7f11008d.
     */
    public static final int add_bookmarked;

    /**
     * A literal sitting between two static-block values: 0x7f11008c comes before it and 0x7f11008e
     * after. Literal and blank finals are interleaved in one ascending run.
     */
    public static final int add_bookshelf = 0x7f11008d;

    /**
     * Blank final, set to 0x7f11008e in the static block. It fills the slot between add_bookshelf
     * at 0x7f11008d and add_find_book_title at 0x7f11008f.
     */
    public static final int add_bookshelf_succ_tips;

    public static final int add_find_book_title = 0x7f11008f;

    public static final int album = 0x7f110090;

    public static final int allow_to_open = 0x7f110091;

    public static final int allow_web_page_to_open_app = 0x7f110092;

    public static final int app_name = 0x7f110093;

    public static final int appbar_scrolling_view_behavior = 0x7f110094;

    /**
     * appbar_scrolling_view_behavior above ends at 0x7f110094 and this starts at 0x7f110096. No
     * field holds 0x7f110095.
     */
    public static final int auto_exit = 0x7f110096;

    public static final int auto_switch_page = 0x7f110097;

    public static final int background_downloading = 0x7f110098;

    /**
     * Follows background_downloading at 0x7f110098, so no field here holds 0x7f110099 or
     * 0x7f11009a.
     */
    public static final int bind_phone = 0x7f11009b;

    public static final int book_cancel_top = 0x7f11009c;

    public static final int book_comment = 0x7f11009d;

    /**
     * Blank final, set to 0x7f1100a0 in the static block. That is three above book_comment at
     * 0x7f11009d, so no field holds 0x7f11009e or 0x7f11009f.
     */
    public static final int book_download;

    /**
     * A literal 0x7f1100a1 wedged between two static-block values, book_download at 0x7f1100a0 and
     * book_downloaded at 0x7f1100a2.
     */
    public static final int book_download_channel = 0x7f1100a1;

    /**
     * Blank final, set to 0x7f1100a2 in the static block, right after book_download_channel.
     */
    public static final int book_downloaded;

    /**
     * Blank final, set to 0x7f1100a3 in the static block. It directly precedes book_downloading2,
     * which keeps its literal 0x7f1100a4.
     */
    public static final int book_downloading;

    public static final int book_downloading2 = 0x7f1100a4;

    /**
     * Blank final, set to 0x7f1100a5 in the static block. Unlike book_downloading2 next to it,
     * this one is read at run time rather than inlined.
     */
    public static final int book_downloading3;

    /**
     * Blank final, set to 0x7f1100a6 in the static block, just before book_read_history at
     * 0x7f1100a7.
     */
    public static final int book_error;

    public static final int book_read_history = 0x7f1100a7;

    public static final int book_top = 0x7f1100a8;

    public static final int bookshelf_manage = 0x7f1100a9;

    public static final int bookstatus_finish = 0x7f1100aa;

    public static final int bookstatus_loading = 0x7f1100ab;

    public static final int bookstore_classification_title = 0x7f1100ac;

    public static final int bottom_sheet_behavior = 0x7f1100ad;

    public static final int boys = 0x7f1100ae;

    public static final int browse_time = 0x7f1100af;

    /**
     * Blank final, set to 0x7f1100b0 in the static block, between browse_time at 0x7f1100af and
     * cancel_account_dialog_hint at 0x7f1100b1.
     */
    public static final int cancel;

    public static final int cancel_account_dialog_hint = 0x7f1100b1;

    public static final int cancel_account_success = 0x7f1100b2;

    public static final int cancel_download = 0x7f1100b3;

    public static final int change_head_img = 0x7f1100b4;

    public static final int change_refresh = 0x7f1100b5;

    public static final int change_skin = 0x7f1100b6;

    public static final int change_source_fail = 0x7f1100b7;

    /**
     * Blank final, set to 0x7f1100b8 in the static block, after change_source_fail at 0x7f1100b7.
     */
    public static final int chapter_sum_n_num;

    public static final int character_counter_content_description = 0x7f1100b9;

    public static final int character_counter_overflowed_content_description = 0x7f1100ba;

    public static final int character_counter_pattern = 0x7f1100bb;

    public static final int chip_text = 0x7f1100bc;

    public static final int clean_cache_success = 0x7f1100bd;

    public static final int clean_cache_tint = 0x7f1100be;

    public static final int clean_history_tint = 0x7f1100bf;

    public static final int clear_text_end_icon_content_description = 0x7f1100c0;

    public static final int click_hint = 0x7f1100c1;

    public static final int click_login = 0x7f1100c2;

    public static final int click_look = 0x7f1100c3;

    public static final int close_app = 0x7f1100c4;

    public static final int closed_regularly = 0x7f1100c5;

    public static final int comment_review_fail = 0x7f1100c6;

    public static final int comment_reviewing = 0x7f1100c7;

    public static final int complete = 0x7f1100c8;

    public static final int confirm = 0x7f1100c9;

    public static final int confirm_bind_phone = 0x7f1100ca;

    public static final int continue_downloading = 0x7f1100cb;

    public static final int copy_success = 0x7f1100cc;

    public static final int csh_ad_txt = 0x7f1100cd;

    public static final int csh_immediately_download = 0x7f1100ce;

    public static final int csh_see_detail = 0x7f1100cf;

    public static final int csh_update_version = 0x7f1100d0;

    /**
     * Blank final, set to 0x7f1100d1 in the static block. The next entry, default_search_hint, is
     * 0x7f1100d3, so no field here holds 0x7f1100d2.
     */
    public static final int current_page_add_bookmark_not;

    public static final int default_search_hint = 0x7f1100d3;

    public static final int default_search_hint2 = 0x7f1100d4;

    public static final int delete = 0x7f1100d5;

    public static final int delete_success = 0x7f1100d6;

    public static final int dialog_new = 0x7f1100d7;

    public static final int dialog_new_size = 0x7f1100d8;

    public static final int division = 0x7f1100d9;

    public static final int download_completed = 0x7f1100da;

    public static final int download_error = 0x7f1100db;

    /**
     * The first of five consecutive blank finals, which the static block sets to 0x7f1100dc
     * through 0x7f1100e0 in declaration order. This one gets 0x7f1100dc, one above download_error
     * at 0x7f1100db.
     */
    public static final int download_network_error_default_error_msg;

    /**
     * Blank final, set to 0x7f1100dd in the static block.
     */
    public static final int download_offline_voice_pkg;

    /**
     * Blank final, set to 0x7f1100de in the static block, the middle of the five-value run.
     */
    public static final int download_progress;

    /**
     * Blank final, set to 0x7f1100df in the static block.
     */
    public static final int download_voice_pkg_fail;

    /**
     * Blank final, set to 0x7f1100e0 in the static block. It closes the run just below
     * downloaded_final's literal 0x7f1100e1.
     */
    public static final int download_voice_pkg_success;

    public static final int downloaded_final = 0x7f1100e1;

    public static final int edit = 0x7f1100e2;

    public static final int error_icon_content_description = 0x7f1100e3;

    public static final int exposed_dropdown_menu_content_description = 0x7f1100e4;

    public static final int fab_transformation_scrim_behavior = 0x7f1100e5;

    public static final int fab_transformation_sheet_behavior = 0x7f1100e6;

    public static final int fast = 0x7f1100e7;

    public static final int feedback = 0x7f1100e8;

    public static final int feedback_input_hint = 0x7f1100e9;

    public static final int female = 0x7f1100ea;

    public static final int filter = 0x7f1100eb;

    public static final int follow_system = 0x7f1100ec;

    public static final int font = 0x7f1100ed;

    public static final int free_download = 0x7f1100ee;

    public static final int gender = 0x7f1100ef;

    /**
     * Blank final, set to 0x7f1100f0 in the static block, between gender at 0x7f1100ef and girl at
     * 0x7f1100f1.
     */
    public static final int get_chapter_info_error;

    public static final int girl = 0x7f1100f1;

    public static final int go_book_store = 0x7f1100f2;

    public static final int go_login = 0x7f1100f3;

    public static final int go_setting = 0x7f1100f4;

    public static final int gold_coin_balance_n = 0x7f1100f5;

    /**
     * Jumps from gold_coin_balance_n at 0x7f1100f5 to 0x7f1100f9, leaving 0x7f1100f6 through
     * 0x7f1100f8 unassigned to any field here.
     */
    public static final int help_with_feedback = 0x7f1100f9;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100fa;

    /**
     * Follows hide_bottom_view_on_scroll_behavior at 0x7f1100fa, so no field holds 0x7f1100fb.
     */
    public static final int icon_content_description = 0x7f1100fc;

    public static final int index_booksheif_add_title = 0x7f1100fd;

    public static final int index_booksheif_login_hint = 0x7f1100fe;

    public static final int index_booksheif_menu_download = 0x7f1100ff;

    public static final int index_booksheif_menu_grid_mode = 0x7f110100;

    public static final int index_booksheif_menu_his = 0x7f110101;

    public static final int index_booksheif_menu_list_mode = 0x7f110102;

    public static final int index_booksheif_menu_manage = 0x7f110103;

    public static final int index_bottom_nav_title_bookshelf = 0x7f110104;

    public static final int index_bottom_nav_title_bookstore = 0x7f110105;

    public static final int index_bottom_nav_title_classify = 0x7f110106;

    public static final int index_bottom_nav_title_my = 0x7f110107;

    public static final int index_bottom_nav_title_popularize = 0x7f110108;

    public static final int index_chapter_progress = 0x7f110109;

    /**
     * index_chapter_progress above is 0x7f110109. No field holds 0x7f11010a or 0x7f11010b.
     */
    public static final int input_bind_phone_hint = 0x7f11010c;

    public static final int input_intro = 0x7f11010d;

    public static final int input_phone_hint = 0x7f11010e;

    public static final int intro_label = 0x7f11010f;

    public static final int item_view_role_description = 0x7f110110;

    /**
     * Starts after item_view_role_description at 0x7f110110, skipping four values. The ksad_
     * entries that follow form an unbroken run of 48 ids, 0x7f110115 through 0x7f110144, since
     * 0x144 minus 0x115 is 47.
     */
    public static final int ksad_ad_default_adDescription_normal = 0x7f110115;

    public static final int ksad_ad_default_author = 0x7f110116;

    public static final int ksad_ad_default_username = 0x7f110117;

    public static final int ksad_ad_default_username_normal = 0x7f110118;

    public static final int ksad_ad_function_disable = 0x7f110119;

    public static final int ksad_click_to_next_video = 0x7f11011a;

    public static final int ksad_data_error_toast = 0x7f11011b;

    public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f11011c;

    public static final int ksad_entry_tab_like_format = 0x7f11011d;

    public static final int ksad_half_page_loading_error_tip = 0x7f11011e;

    public static final int ksad_half_page_loading_no_comment_tip = 0x7f11011f;

    public static final int ksad_half_page_loading_no_related_tip = 0x7f110120;

    public static final int ksad_install_tips = 0x7f110121;

    public static final int ksad_launch_tips = 0x7f110122;

    public static final int ksad_look_related_button = 0x7f110123;

    public static final int ksad_look_related_title = 0x7f110124;

    public static final int ksad_network_dataFlow_tip = 0x7f110125;

    public static final int ksad_network_error_toast = 0x7f110126;

    public static final int ksad_page_load_more_tip = 0x7f110127;

    public static final int ksad_page_load_no_more_tip = 0x7f110128;

    public static final int ksad_page_loading_data_error_sub_title = 0x7f110129;

    public static final int ksad_page_loading_data_error_title = 0x7f11012a;

    public static final int ksad_page_loading_data_limit_error_title = 0x7f11012b;

    public static final int ksad_page_loading_error_retry = 0x7f11012c;

    public static final int ksad_page_loading_network_error_sub_title = 0x7f11012d;

    public static final int ksad_page_loading_network_error_title = 0x7f11012e;

    public static final int ksad_photo_hot_enter_label_text = 0x7f11012f;

    public static final int ksad_photo_hot_enter_watch_count_format = 0x7f110130;

    public static final int ksad_photo_hot_scroll_more_hot_label = 0x7f110131;

    public static final int ksad_reward_default_tip = 0x7f110132;

    public static final int ksad_reward_success_tip = 0x7f110133;

    public static final int ksad_slide_left_tips = 0x7f110134;

    public static final int ksad_slide_up_tips = 0x7f110135;

    public static final int ksad_text_placeholder = 0x7f110136;

    public static final int ksad_trend_is_no_valid = 0x7f110137;

    public static final int ksad_trend_list_item_photo_count_format = 0x7f110138;

    public static final int ksad_trend_list_panel_title = 0x7f110139;

    public static final int ksad_trend_title_info_format = 0x7f11013a;

    public static final int ksad_tube_author_name_label_text = 0x7f11013b;

    public static final int ksad_tube_enter_paly_count = 0x7f11013c;

    public static final int ksad_tube_episode_index = 0x7f11013d;

    public static final int ksad_tube_hot_list_label_string = 0x7f11013e;

    public static final int ksad_tube_more_episode = 0x7f11013f;

    public static final int ksad_tube_update_default = 0x7f110140;

    public static final int ksad_tube_update_finished_format_text = 0x7f110141;

    public static final int ksad_tube_update_unfinished_format_text = 0x7f110142;

    public static final int ksad_video_no_found = 0x7f110143;

    public static final int ksad_watch_next_video = 0x7f110144;

    /**
     * One above the last ksad_ entry at 0x7f110144, and one below listen_book_channel's
     * static-block value 0x7f110146.
     */
    public static final int latest_version = 0x7f110145;

    /**
     * Blank final, set to 0x7f110146 in the static block. It starts a group whose values are
     * 0x7f110146 to 0x7f11014b, all assigned there except listen_network_fail.
     */
    public static final int listen_book_channel;

    /**
     * Blank final, set to 0x7f110147 in the static block.
     */
    public static final int listen_book_error_finish;

    /**
     * Blank final, set to 0x7f110148 in the static block.
     */
    public static final int listen_book_final;

    /**
     * Blank final, set to 0x7f110149 in the static block, one below listen_network_fail.
     */
    public static final int listen_book_finish;

    /**
     * The only literal in the listen_ group: 0x7f11014a sits between listen_book_finish at
     * 0x7f110149 and listen_not_ready at 0x7f11014b. Unlike those two neighbours, it is inlined
     * into callers.
     */
    public static final int listen_network_fail = 0x7f11014a;

    /**
     * Blank final, set to 0x7f11014b in the static block, just before loading at 0x7f11014c.
     */
    public static final int listen_not_ready;

    public static final int loading = 0x7f11014c;

    public static final int lock_screen_time = 0x7f11014d;

    public static final int login = 0x7f11014e;

    public static final int login_fail = 0x7f11014f;

    public static final int login_over_hint = 0x7f110150;

    public static final int login_success = 0x7f110151;

    public static final int logout_success = 0x7f110152;

    public static final int look_detail = 0x7f110153;

    public static final int making_money = 0x7f110154;

    public static final int male = 0x7f110155;

    public static final int material_slider_range_end = 0x7f110156;

    public static final int material_slider_range_start = 0x7f110157;

    public static final int message_center = 0x7f110158;

    public static final int more = 0x7f110159;

    public static final int more_setting = 0x7f11015a;

    /**
     * The mtrl_ entries from here through mtrl_picker_toggle_to_year_selection are 35 consecutive
     * ids, 0x7f11015b to 0x7f11017d.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f11015b;

    public static final int mtrl_chip_close_icon_content_description = 0x7f11015c;

    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11015d;

    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11015e;

    public static final int mtrl_picker_a11y_next_month = 0x7f11015f;

    public static final int mtrl_picker_a11y_prev_month = 0x7f110160;

    public static final int mtrl_picker_announce_current_selection = 0x7f110161;

    public static final int mtrl_picker_cancel = 0x7f110162;

    public static final int mtrl_picker_confirm = 0x7f110163;

    public static final int mtrl_picker_date_header_selected = 0x7f110164;

    public static final int mtrl_picker_date_header_title = 0x7f110165;

    public static final int mtrl_picker_date_header_unselected = 0x7f110166;

    public static final int mtrl_picker_day_of_week_column_header = 0x7f110167;

    public static final int mtrl_picker_invalid_format = 0x7f110168;

    public static final int mtrl_picker_invalid_format_example = 0x7f110169;

    public static final int mtrl_picker_invalid_format_use = 0x7f11016a;

    public static final int mtrl_picker_invalid_range = 0x7f11016b;

    public static final int mtrl_picker_navigate_to_year_description = 0x7f11016c;

    public static final int mtrl_picker_out_of_range = 0x7f11016d;

    public static final int mtrl_picker_range_header_only_end_selected = 0x7f11016e;

    public static final int mtrl_picker_range_header_only_start_selected = 0x7f11016f;

    public static final int mtrl_picker_range_header_selected = 0x7f110170;

    public static final int mtrl_picker_range_header_title = 0x7f110171;

    public static final int mtrl_picker_range_header_unselected = 0x7f110172;

    public static final int mtrl_picker_save = 0x7f110173;

    public static final int mtrl_picker_text_input_date_hint = 0x7f110174;

    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110175;

    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110176;

    public static final int mtrl_picker_text_input_day_abbr = 0x7f110177;

    public static final int mtrl_picker_text_input_month_abbr = 0x7f110178;

    public static final int mtrl_picker_text_input_year_abbr = 0x7f110179;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11017a;

    public static final int mtrl_picker_toggle_to_day_selection = 0x7f11017b;

    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11017c;

    public static final int mtrl_picker_toggle_to_year_selection = 0x7f11017d;

    public static final int multi_delete_with_num = 0x7f11017e;

    public static final int multi_division_with_num = 0x7f11017f;

    public static final int multi_division_with_num2 = 0x7f110180;

    public static final int multi_read_with_num = 0x7f110181;

    public static final int my_download_manger = 0x7f110182;

    public static final int n_gold = 0x7f110183;

    public static final int n_num_read = 0x7f110184;

    public static final int n_popularity = 0x7f110185;

    public static final int n_score = 0x7f110186;

    /**
     * Blank final, set to 0x7f110187 in the static block, between n_score at 0x7f110186 and n_yuan
     * at 0x7f110188.
     */
    public static final int n_update;

    public static final int n_yuan = 0x7f110188;

    public static final int new_book = 0x7f110189;

    public static final int nickname = 0x7f11018a;

    /**
     * Blank final, set to 0x7f11018b in the static block, after nickname at 0x7f11018a.
     */
    public static final int no;

    public static final int no_login_nickname = 0x7f11018c;

    public static final int nulls = 0x7f11018d;

    /**
     * Blank final, set to 0x7f11018e in the static block, between nulls at 0x7f11018d and
     * on_the_bookshelf at 0x7f11018f.
     */
    public static final int ok;

    public static final int on_the_bookshelf = 0x7f11018f;

    public static final int order_asc = 0x7f110190;

    public static final int order_desc = 0x7f110191;

    public static final int password_toggle_content_description = 0x7f110192;

    public static final int path_close = 0x7f110193;

    public static final int path_password_eye = 0x7f110194;

    public static final int path_password_eye_mask_strike_through = 0x7f110195;

    public static final int path_password_eye_mask_visible = 0x7f110196;

    public static final int path_password_strike_through = 0x7f110197;

    public static final int path_right_arrow = 0x7f110198;

    public static final int pause = 0x7f110199;

    public static final int please_install_share_app = 0x7f11019a;

    public static final int please_login_look = 0x7f11019b;

    public static final int publish = 0x7f11019c;

    public static final int publish_comment_success = 0x7f11019d;

    public static final int publishing = 0x7f11019e;

    public static final int qq = 0x7f11019f;

    public static final int qq_zone = 0x7f1101a0;

    public static final int quit_listening = 0x7f1101a1;

    public static final int quit_login_dialog_hint = 0x7f1101a2;

    public static final int read_font_review = 0x7f1101a3;

    public static final int read_last_book_chapter = 0x7f1101a4;

    public static final int read_now = 0x7f1101a5;

    public static final int readed = 0x7f1101a6;

    public static final int reader_catalog = 0x7f1101a7;

    public static final int reader_change_src = 0x7f1101a8;

    public static final int reader_guide_show_menu_label = 0x7f1101a9;

    public static final int reader_guide_show_menu_label2 = 0x7f1101aa;

    /**
     * Blank final, set to 0x7f1101ab in the static block, directly after
     * reader_guide_show_menu_label2 at 0x7f1101aa.
     */
    public static final int reader_light;

    /**
     * Blank final, set to 0x7f1101ac in the static block. It is paired with reader_light one below
     * it.
     */
    public static final int reader_night;

    public static final int reader_setting = 0x7f1101ad;

    public static final int reading_preferences = 0x7f1101ae;

    public static final int receiving = 0x7f1101af;

    /**
     * Blank final, set to 0x7f1101b0 in the static block, after receiving at 0x7f1101af.
     */
    public static final int remove_bookmark;

    /**
     * Blank final, set to 0x7f1101b1 in the static block, one below remove_bookshelf's literal
     * 0x7f1101b2.
     */
    public static final int remove_bookmarked;

    public static final int remove_bookshelf = 0x7f1101b2;

    public static final int report = 0x7f1101b3;

    public static final int report_errors = 0x7f1101b4;

    public static final int request_network_default_error_msg = 0x7f1101b5;

    public static final int retry_send_sms_countdown = 0x7f1101b6;

    /**
     * Follows retry_send_sms_countdown at 0x7f1101b6, so no field holds 0x7f1101b7.
     */
    public static final int search_menu_title = 0x7f1101b8;

    public static final int select_source = 0x7f1101b9;

    public static final int selected_all = 0x7f1101ba;

    /**
     * The widest gap after the opening run: selected_all is 0x7f1101ba and this is 0x7f1101c8.
     * That leaves 13 values, 0x7f1101bb through 0x7f1101c7, unused by any field here.
     */
    public static final int send = 0x7f1101c8;

    public static final int serialize_to = 0x7f1101c9;

    public static final int setting = 0x7f1101ca;

    public static final int share_to = 0x7f1101cb;

    public static final int sign_days = 0x7f1101cc;

    public static final int sign_out = 0x7f1101cd;

    public static final int sign_success_add_gold = 0x7f1101ce;

    public static final int signing = 0x7f1101cf;

    public static final int skin_blue = 0x7f1101d0;

    public static final int skin_cyan = 0x7f1101d1;

    public static final int skin_default = 0x7f1101d2;

    public static final int skin_orange = 0x7f1101d3;

    public static final int skin_purple = 0x7f1101d4;

    public static final int skin_red = 0x7f1101d5;

    public static final int skip = 0x7f1101d6;

    public static final int slow = 0x7f1101d7;

    public static final int start_download = 0x7f1101d8;

    public static final int start_download_hint = 0x7f1101d9;

    public static final int start_downloading = 0x7f1101da;

    /**
     * Blank final, set to 0x7f1101db in the static block, between start_downloading at 0x7f1101da
     * and status_bar_notification_info_overflow at 0x7f1101dc.
     */
    public static final int start_listen_book;

    public static final int status_bar_notification_info_overflow = 0x7f1101dc;

    public static final int submit = 0x7f1101dd;

    public static final int submitting = 0x7f1101de;

    public static final int switch_font = 0x7f1101df;

    /**
     * switch_font is 0x7f1101df, so 0x7f1101e0 and 0x7f1101e1 are held by no field here.
     */
    public static final int switch_screen_orientation = 0x7f1101e2;

    public static final int system = 0x7f1101e3;

    public static final int take_picture = 0x7f1101e4;

    public static final int timbre = 0x7f1101e5;

    /**
     * Blank final, set to 0x7f1101e6 in the static block, after timbre at 0x7f1101e5.
     */
    public static final int tips;

    public static final int today_read_time_n = 0x7f1101e7;

    public static final int tomorrow_sign_gold = 0x7f1101e8;

    public static final int top = 0x7f1101e9;

    /**
     * The tt_ entries from here through tt_will_play are 135 consecutive ids, 0x7f1101ea to
     * 0x7f110270, with no static-block value among them.
     */
    public static final int tt_00_00 = 0x7f1101ea;

    public static final int tt_ad = 0x7f1101eb;

    public static final int tt_ad_logo_txt = 0x7f1101ec;

    public static final int tt_app_name = 0x7f1101ed;

    public static final int tt_app_privacy_dialog_title = 0x7f1101ee;

    public static final int tt_appdownloader_button_cancel_download = 0x7f1101ef;

    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f1101f0;

    public static final int tt_appdownloader_button_start_now = 0x7f1101f1;

    public static final int tt_appdownloader_download_percent = 0x7f1101f2;

    public static final int tt_appdownloader_download_remaining = 0x7f1101f3;

    public static final int tt_appdownloader_download_unknown_title = 0x7f1101f4;

    public static final int tt_appdownloader_duration_hours = 0x7f1101f5;

    public static final int tt_appdownloader_duration_minutes = 0x7f1101f6;

    public static final int tt_appdownloader_duration_seconds = 0x7f1101f7;

    public static final int tt_appdownloader_jump_unknown_source = 0x7f1101f8;

    public static final int tt_appdownloader_label_cancel = 0x7f1101f9;

    public static final int tt_appdownloader_label_cancel_directly = 0x7f1101fa;

    public static final int tt_appdownloader_label_ok = 0x7f1101fb;

    public static final int tt_appdownloader_label_reserve_wifi = 0x7f1101fc;

    public static final int tt_appdownloader_notification_download = 0x7f1101fd;

    public static final int tt_appdownloader_notification_download_complete_open = 0x7f1101fe;

    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f1101ff;

    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f110200;

    public static final int tt_appdownloader_notification_download_continue = 0x7f110201;

    public static final int tt_appdownloader_notification_download_delete = 0x7f110202;

    public static final int tt_appdownloader_notification_download_failed = 0x7f110203;

    public static final int tt_appdownloader_notification_download_install = 0x7f110204;

    public static final int tt_appdownloader_notification_download_open = 0x7f110205;

    public static final int tt_appdownloader_notification_download_pause = 0x7f110206;

    public static final int tt_appdownloader_notification_download_restart = 0x7f110207;

    public static final int tt_appdownloader_notification_download_resume = 0x7f110208;

    public static final int tt_appdownloader_notification_download_space_failed = 0x7f110209;

    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f11020a;

    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f11020b;

    public static final int tt_appdownloader_notification_downloading = 0x7f11020c;

    public static final int tt_appdownloader_notification_install_finished_open = 0x7f11020d;

    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f11020e;

    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f11020f;

    public static final int tt_appdownloader_notification_no_internet_error = 0x7f110210;

    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f110211;

    public static final int tt_appdownloader_notification_paused_in_background = 0x7f110212;

    public static final int tt_appdownloader_notification_pausing = 0x7f110213;

    public static final int tt_appdownloader_notification_prepare = 0x7f110214;

    public static final int tt_appdownloader_notification_request_btn_no = 0x7f110215;

    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f110216;

    public static final int tt_appdownloader_notification_request_message = 0x7f110217;

    public static final int tt_appdownloader_notification_request_title = 0x7f110218;

    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f110219;

    public static final int tt_appdownloader_resume_in_wifi = 0x7f11021a;

    public static final int tt_appdownloader_tip = 0x7f11021b;

    public static final int tt_appdownloader_wifi_recommended_body = 0x7f11021c;

    public static final int tt_appdownloader_wifi_recommended_title = 0x7f11021d;

    public static final int tt_appdownloader_wifi_required_body = 0x7f11021e;

    public static final int tt_appdownloader_wifi_required_title = 0x7f11021f;

    public static final int tt_auto_play_cancel_text = 0x7f110220;

    public static final int tt_cancel = 0x7f110221;

    public static final int tt_click_replay = 0x7f110222;

    public static final int tt_comment_num = 0x7f110223;

    public static final int tt_comment_num_backup = 0x7f110224;

    public static final int tt_comment_score = 0x7f110225;

    public static final int tt_common_download_app_detail = 0x7f110226;

    public static final int tt_common_download_app_privacy = 0x7f110227;

    public static final int tt_common_download_cancel = 0x7f110228;

    public static final int tt_confirm_download = 0x7f110229;

    public static final int tt_confirm_download_have_app_name = 0x7f11022a;

    public static final int tt_dislike_comment_hint = 0x7f11022b;

    public static final int tt_dislike_feedback_repeat = 0x7f11022c;

    public static final int tt_dislike_feedback_success = 0x7f11022d;

    public static final int tt_dislike_header_tv_back = 0x7f11022e;

    public static final int tt_dislike_header_tv_title = 0x7f11022f;

    public static final int tt_dislike_other_suggest = 0x7f110230;

    public static final int tt_dislike_other_suggest_out = 0x7f110231;

    public static final int tt_dislike_submit = 0x7f110232;

    public static final int tt_download = 0x7f110233;

    public static final int tt_download_finish = 0x7f110234;

    public static final int tt_feedback = 0x7f110235;

    public static final int tt_full_screen_skip_tx = 0x7f110236;

    public static final int tt_image_download_apk = 0x7f110237;

    public static final int tt_install = 0x7f110238;

    public static final int tt_label_cancel = 0x7f110239;

    public static final int tt_label_ok = 0x7f11023a;

    public static final int tt_live_back_btn = 0x7f11023b;

    public static final int tt_live_fans_text = 0x7f11023c;

    public static final int tt_live_feed_btn = 0x7f11023d;

    public static final int tt_live_feed_logo = 0x7f11023e;

    public static final int tt_live_finish = 0x7f11023f;

    public static final int tt_live_full_reward_btn = 0x7f110240;

    public static final int tt_live_loading_btn = 0x7f110241;

    public static final int tt_live_loading_text = 0x7f110242;

    public static final int tt_live_watch_text = 0x7f110243;

    public static final int tt_mediation_format_adapter_name = 0x7f110244;

    public static final int tt_mediation_format_error_msg = 0x7f110245;

    public static final int tt_mediation_format_no_ad_error_msg = 0x7f110246;

    public static final int tt_mediation_format_setting_error_msg = 0x7f110247;

    public static final int tt_mediation_format_show_success_msg = 0x7f110248;

    public static final int tt_mediation_format_success_msg = 0x7f110249;

    public static final int tt_mediation_label_cancel = 0x7f11024a;

    public static final int tt_mediation_label_ok = 0x7f11024b;

    public static final int tt_mediation_permission_denied = 0x7f11024c;

    public static final int tt_mediation_request_permission_descript_external_storage = 0x7f11024d;

    public static final int tt_mediation_request_permission_descript_location = 0x7f11024e;

    public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f11024f;

    public static final int tt_no_network = 0x7f110250;

    public static final int tt_open_app_detail_developer = 0x7f110251;

    public static final int tt_open_app_detail_privacy = 0x7f110252;

    public static final int tt_open_app_detail_privacy_list = 0x7f110253;

    public static final int tt_open_app_name = 0x7f110254;

    public static final int tt_open_app_version = 0x7f110255;

    public static final int tt_open_landing_page_app_name = 0x7f110256;

    public static final int tt_permission_denied = 0x7f110257;

    public static final int tt_playable_btn_play = 0x7f110258;

    public static final int tt_quit = 0x7f110259;

    public static final int tt_request_permission_descript_external_storage = 0x7f11025a;

    public static final int tt_request_permission_descript_location = 0x7f11025b;

    public static final int tt_request_permission_descript_read_phone_state = 0x7f11025c;

    public static final int tt_reward_feedback = 0x7f11025d;

    public static final int tt_reward_screen_skip_tx = 0x7f11025e;

    public static final int tt_splash_backup_ad_btn = 0x7f11025f;

    public static final int tt_splash_backup_ad_title = 0x7f110260;

    public static final int tt_splash_click_bar_text = 0x7f110261;

    public static final int tt_splash_skip_tv_text = 0x7f110262;

    public static final int tt_tip = 0x7f110263;

    public static final int tt_unlike = 0x7f110264;

    public static final int tt_video_bytesize = 0x7f110265;

    public static final int tt_video_bytesize_M = 0x7f110266;

    public static final int tt_video_bytesize_MB = 0x7f110267;

    public static final int tt_video_continue_play = 0x7f110268;

    public static final int tt_video_dial_phone = 0x7f110269;

    public static final int tt_video_dial_replay = 0x7f11026a;

    public static final int tt_video_download_apk = 0x7f11026b;

    public static final int tt_video_mobile_go_detail = 0x7f11026c;

    public static final int tt_video_retry_des_txt = 0x7f11026d;

    public static final int tt_video_without_wifi_tips = 0x7f11026e;

    public static final int tt_web_title_default = 0x7f11026f;

    public static final int tt_will_play = 0x7f110270;

    public static final int un_selected_all = 0x7f110271;

    public static final int unread = 0x7f110272;

    public static final int unread_with_num = 0x7f110273;

    public static final int update = 0x7f110274;

    /**
     * Blank final, set to 0x7f110275 in the static block, between update at 0x7f110274 and
     * user_login_get_vcode at 0x7f110276. It is the highest of the static-block values.
     */
    public static final int use;

    public static final int user_login_get_vcode = 0x7f110276;

    public static final int user_login_title = 0x7f110277;

    public static final int user_personal_info = 0x7f110278;

    public static final int warning = 0x7f110279;

    public static final int weixin = 0x7f11027a;

    public static final int weixin_circle = 0x7f11027b;

    public static final int with_author = 0x7f11027c;

    public static final int write_comment = 0x7f11027d;

    /**
     * Highest id in the class. Every value lies between _default's 0x7f110000 and this 0x7f11027e.
     */
    public static final int wx_tips = 0x7f11027e;

    static {
        // Runs once, when the class is first initialized, and the JVM finishes that before any
        // other thread can observe these fields. Java requires each blank final above to be
        // definitely assigned exactly once here: leaving a line out or assigning a field twice
        // stops compilation. The statements follow declaration order, which keeps the ascending
        // sequence easy to check but is not required.
        add_bookmark = 0x7f11008b;
        add_bookmarked = 0x7f11008c;
        add_bookshelf_succ_tips = 0x7f11008e;
        book_download = 0x7f1100a0;
        book_downloaded = 0x7f1100a2;
        book_downloading = 0x7f1100a3;
        book_downloading3 = 0x7f1100a5;
        book_error = 0x7f1100a6;
        cancel = 0x7f1100b0;
        chapter_sum_n_num = 0x7f1100b8;
        current_page_add_bookmark_not = 0x7f1100d1;
        download_network_error_default_error_msg = 0x7f1100dc;
        download_offline_voice_pkg = 0x7f1100dd;
        download_progress = 0x7f1100de;
        download_voice_pkg_fail = 0x7f1100df;
        download_voice_pkg_success = 0x7f1100e0;
        get_chapter_info_error = 0x7f1100f0;
        listen_book_channel = 0x7f110146;
        listen_book_error_finish = 0x7f110147;
        listen_book_final = 0x7f110148;
        listen_book_finish = 0x7f110149;
        listen_not_ready = 0x7f11014b;
        n_update = 0x7f110187;
        no = 0x7f11018b;
        ok = 0x7f11018e;
        reader_light = 0x7f1101ab;
        reader_night = 0x7f1101ac;
        remove_bookmark = 0x7f1101b0;
        remove_bookmarked = 0x7f1101b1;
        start_listen_book = 0x7f1101db;
        tips = 0x7f1101e6;
        use = 0x7f110275;
    }

    /**
     * Private and empty, so the class is used only through its static fields. Together with final,
     * it rules out both instances and subclasses.
     */
    private R$string() {
    }
}
