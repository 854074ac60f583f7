/*
 * Maps each string resource name used by this module to an int identifier, so code can pass an
 * R$string field to Android resource lookups instead of literal text. Every member is a public
 * static final int constant, plus a private constructor, so the class holds no state and callers
 * only read fields. Values rise strictly with the alphabetical order of the names, from 2131820544
 * at the top to 2131821182 at the bottom, but they are not contiguous. Because each field is a
 * compile-time constant, Java copies its value into every class that reads it, so a changed number
 * only takes effect once those classes are recompiled.
 */
package com.lanlatra.novel.modules_search;

/**
 * Declared final with only a private constructor, so nothing can subclass or instantiate it. A
 * name such as skin_blue also exists in R$xml with a different value, so callers must pick the
 * class that matches the resource type they pass the identifier to.
 */
public final class R$string {
  /**
   * Lowest value in the class. It and the abc_ entries below form one unbroken run from 2131820544
   * to 2131820571: twenty-eight identifiers, each one higher than the last.
   */
  public static final int _default = 2131820544;

  public static final int abc_action_bar_home_description = 2131820545;

  public static final int abc_action_bar_up_description = 2131820546;

  public static final int abc_action_menu_overflow_description = 2131820547;

  public static final int abc_action_mode_done = 2131820548;

  public static final int abc_activity_chooser_view_see_all = 2131820549;

  public static final int abc_activitychooserview_choose_application = 2131820550;

  /**
   * abc_capital_off and abc_capital_on differ by exactly 1 (2131820551 and 2131820552). Such
   * adjacency holds inside a run, but no caller may rely on it across runs.
   */
  public static final int abc_capital_off = 2131820551;

  public static final int abc_capital_on = 2131820552;

  public static final int abc_menu_alt_shortcut_label = 2131820553;

  public static final int abc_menu_ctrl_shortcut_label = 2131820554;

  public static final int abc_menu_delete_shortcut_label = 2131820555;

  public static final int abc_menu_enter_shortcut_label = 2131820556;

  public static final int abc_menu_function_shortcut_label = 2131820557;

  public static final int abc_menu_meta_shortcut_label = 2131820558;

  public static final int abc_menu_shift_shortcut_label = 2131820559;

  public static final int abc_menu_space_shortcut_label = 2131820560;

  public static final int abc_menu_sym_shortcut_label = 2131820561;

  public static final int abc_prepend_shortcut_label = 2131820562;

  /**
   * Names sort by plain character order, so abc_search_hint at 2131820563 comes before
   * abc_searchview_description_clear at 2131820564, because the underscore after search sorts
   * before the letter v.
   */
  public static final int abc_search_hint = 2131820563;

  public static final int abc_searchview_description_clear = 2131820564;

  public static final int abc_searchview_description_query = 2131820565;

  public static final int abc_searchview_description_search = 2131820566;

  public static final int abc_searchview_description_submit = 2131820567;

  public static final int abc_searchview_description_voice = 2131820568;

  public static final int abc_shareactionprovider_share_with = 2131820569;

  public static final int abc_shareactionprovider_share_with_application = 2131820570;

  public static final int abc_toolbar_collapse_description = 2131820571;

  /**
   * The run breaks here: abc_toolbar_collapse_description is 2131820571 but about_app is
   * 2131820682, a step of 111. No identifier may be computed by adding an offset to another field.
   */
  public static final int about_app = 2131820682;

  public static final int add_bookmark = 2131820683;

  public static final int add_bookmarked = 2131820684;

  public static final int add_bookshelf = 2131820685;

  public static final int add_bookshelf_succ_tips = 2131820686;

  public static final int add_find_book_title = 2131820687;

  public static final int album = 2131820688;

  public static final int allow_to_open = 2131820689;

  public static final int allow_web_page_to_open_app = 2131820690;

  public static final int app_name = 2131820691;

  public static final int appbar_scrolling_view_behavior = 2131820692;

  /**
   * bind_phone jumps to 2131820699 after appbar_scrolling_view_behavior at 2131820692, a step of
   * 7. Only ascending order, not spacing, is kept from field to field.
   */
  public static final int bind_phone = 2131820699;

  public static final int book_cancel_top = 2131820700;

  public static final int book_comment = 2131820701;

  public static final int book_download = 2131820704;

  public static final int book_download_channel = 2131820705;

  public static final int book_downloaded = 2131820706;

  public static final int book_downloading = 2131820707;

  /**
   * book_downloading, book_downloading2 and book_downloading3 take 2131820707, 2131820708 and
   * 2131820709. A name with a trailing digit sorts after the shorter name, which keeps the
   * ascending rule.
   */
  public static final int book_downloading2 = 2131820708;

  public static final int book_downloading3 = 2131820709;

  public static final int book_error = 2131820710;

  public static final int book_read_history = 2131820711;

  public static final int book_top = 2131820712;

  public static final int bookshelf_manage = 2131820713;

  public static final int bookstatus_finish = 2131820714;

  public static final int bookstatus_loading = 2131820715;

  public static final int bookstore_classification_title = 2131820716;

  public static final int bottom_sheet_behavior = 2131820717;

  public static final int boys = 2131820718;

  public static final int browse_time = 2131820719;

  /**
   * The values are plain ints with no type tag, so nothing in the type system ties cancel or any
   * other field here to string lookups rather than some other resource kind.
   */
  public static final int cancel = 2131820720;

  public static final int cancel_account_dialog_hint = 2131820721;

  public static final int cancel_account_success = 2131820722;

  public static final int cancel_download = 2131820723;

  /**
   * The change_ entries run from 2131820724 to 2131820727 in name order: head_img, refresh, skin,
   * then source_fail.
   */
  public static final int change_head_img = 2131820724;

  public static final int change_refresh = 2131820725;

  public static final int change_skin = 2131820726;

  public static final int change_source_fail = 2131820727;

  public static final int chapter_sum_n_num = 2131820728;

  /**
   * The three character_counter_ entries sit at 2131820729, 2131820730 and 2131820731 in name
   * order: content_description sorts before overflowed_content_description, which sorts before
   * pattern.
   */
  public static final int character_counter_content_description = 2131820729;

  public static final int character_counter_overflowed_content_description = 2131820730;

  public static final int character_counter_pattern = 2131820731;

  public static final int chip_text = 2131820732;

  public static final int clean_cache_success = 2131820733;

  public static final int clean_cache_tint = 2131820734;

  public static final int clean_history_tint = 2131820735;

  public static final int clear_text_end_icon_content_description = 2131820736;

  /**
   * click_login is 2131820738, two above clear_text_end_icon_content_description at 2131820736, so
   * even neighbouring names may skip a value.
   */
  public static final int click_login = 2131820738;

  public static final int click_look = 2131820739;

  public static final int close_app = 2131820740;

  public static final int closed_regularly = 2131820741;

  public static final int comment_review_fail = 2131820742;

  public static final int comment_reviewing = 2131820743;

  public static final int complete = 2131820744;

  public static final int confirm = 2131820745;

  public static final int confirm_bind_phone = 2131820746;

  public static final int copy_success = 2131820748;

  public static final int current_page_add_bookmark_not = 2131820753;

  public static final int default_search_hint = 2131820755;

  public static final int default_search_hint2 = 2131820756;

  public static final int delete = 2131820757;

  public static final int delete_success = 2131820758;

  public static final int division = 2131820761;

  public static final int download_network_error_default_error_msg = 2131820764;

  public static final int download_offline_voice_pkg = 2131820765;

  public static final int download_progress = 2131820766;

  public static final int download_voice_pkg_fail = 2131820767;

  public static final int download_voice_pkg_success = 2131820768;

  public static final int downloaded_final = 2131820769;

  public static final int edit = 2131820770;

  public static final int error_icon_content_description = 2131820771;

  public static final int exposed_dropdown_menu_content_description = 2131820772;

  public static final int fab_transformation_scrim_behavior = 2131820773;

  public static final int fab_transformation_sheet_behavior = 2131820774;

  public static final int fast = 2131820775;

  public static final int feedback = 2131820776;

  public static final int feedback_input_hint = 2131820777;

  public static final int female = 2131820778;

  public static final int filter = 2131820779;

  public static final int follow_system = 2131820780;

  /**
   * All values are distinct compile-time constants, so any of them, such as font, can serve as a
   * case label in a switch over an int identifier. Two equal values would make such a switch fail
   * to compile, and the strictly rising order rules that out.
   */
  public static final int font = 2131820781;

  public static final int free_download = 2131820782;

  public static final int gender = 2131820783;

  public static final int get_chapter_info_error = 2131820784;

  public static final int girl = 2131820785;

  public static final int go_book_store = 2131820786;

  public static final int go_login = 2131820787;

  public static final int go_setting = 2131820788;

  public static final int gold_coin_balance_n = 2131820789;

  public static final int gravity_center = 2131820790;

  public static final int gravity_left = 2131820791;

  public static final int gravity_right = 2131820792;

  public static final int help_with_feedback = 2131820793;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820794;

  public static final int hot_search = 2131820795;

  public static final int icon_content_description = 2131820796;

  /**
   * The index_booksheif_ entries (2131820797 to 2131820803) and the index_bottom_nav_title_
   * entries after them form one consecutive run up to index_chapter_progress at 2131820809.
   */
  public static final int index_booksheif_add_title = 2131820797;

  public static final int index_booksheif_login_hint = 2131820798;

  public static final int index_booksheif_menu_download = 2131820799;

  public static final int index_booksheif_menu_grid_mode = 2131820800;

  public static final int index_booksheif_menu_his = 2131820801;

  public static final int index_booksheif_menu_list_mode = 2131820802;

  public static final int index_booksheif_menu_manage = 2131820803;

  public static final int index_bottom_nav_title_bookshelf = 2131820804;

  public static final int index_bottom_nav_title_bookstore = 2131820805;

  public static final int index_bottom_nav_title_classify = 2131820806;

  public static final int index_bottom_nav_title_my = 2131820807;

  public static final int index_bottom_nav_title_popularize = 2131820808;

  public static final int index_chapter_progress = 2131820809;

  public static final int input_bind_phone_hint = 2131820812;

  public static final int input_intro = 2131820813;

  public static final int input_phone_hint = 2131820814;

  public static final int intro_label = 2131820815;

  public static final int item_view_role_description = 2131820816;

  /**
   * listen_book_channel at 2131820870 follows item_view_role_description at 2131820816, a step of
   * 54.
   */
  public static final int listen_book_channel = 2131820870;

  public static final int listen_book_error_finish = 2131820871;

  public static final int listen_book_final = 2131820872;

  public static final int listen_book_finish = 2131820873;

  public static final int listen_network_fail = 2131820874;

  public static final int listen_not_ready = 2131820875;

  public static final int loading = 2131820876;

  public static final int lock_screen_time = 2131820877;

  public static final int login = 2131820878;

  public static final int login_fail = 2131820879;

  public static final int login_over_hint = 2131820880;

  public static final int login_success = 2131820881;

  public static final int logout_success = 2131820882;

  public static final int look_detail = 2131820883;

  public static final int making_money = 2131820884;

  public static final int male = 2131820885;

  /**
   * end sorts alphabetically before start, so material_slider_range_end holds the smaller value,
   * 2131820886, and material_slider_range_start holds 2131820887.
   */
  public static final int material_slider_range_end = 2131820886;

  public static final int material_slider_range_start = 2131820887;

  public static final int message_center = 2131820888;

  public static final int more = 2131820889;

  public static final int more_setting = 2131820890;

  public static final int mtrl_badge_numberless_content_description = 2131820891;

  public static final int mtrl_chip_close_icon_content_description = 2131820892;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131820893;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131820894;

  /**
   * The mtrl_picker_ entries run without a gap from 2131820895 to 2131820925: thirty-one
   * consecutive identifiers in name order.
   */
  public static final int mtrl_picker_a11y_next_month = 2131820895;

  public static final int mtrl_picker_a11y_prev_month = 2131820896;

  public static final int mtrl_picker_announce_current_selection = 2131820897;

  public static final int mtrl_picker_cancel = 2131820898;

  public static final int mtrl_picker_confirm = 2131820899;

  public static final int mtrl_picker_date_header_selected = 2131820900;

  public static final int mtrl_picker_date_header_title = 2131820901;

  public static final int mtrl_picker_date_header_unselected = 2131820902;

  public static final int mtrl_picker_day_of_week_column_header = 2131820903;

  public static final int mtrl_picker_invalid_format = 2131820904;

  public static final int mtrl_picker_invalid_format_example = 2131820905;

  public static final int mtrl_picker_invalid_format_use = 2131820906;

  public static final int mtrl_picker_invalid_range = 2131820907;

  public static final int mtrl_picker_navigate_to_year_description = 2131820908;

  public static final int mtrl_picker_out_of_range = 2131820909;

  public static final int mtrl_picker_range_header_only_end_selected = 2131820910;

  public static final int mtrl_picker_range_header_only_start_selected = 2131820911;

  public static final int mtrl_picker_range_header_selected = 2131820912;

  public static final int mtrl_picker_range_header_title = 2131820913;

  public static final int mtrl_picker_range_header_unselected = 2131820914;

  public static final int mtrl_picker_save = 2131820915;

  public static final int mtrl_picker_text_input_date_hint = 2131820916;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131820917;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131820918;

  public static final int mtrl_picker_text_input_day_abbr = 2131820919;

  public static final int mtrl_picker_text_input_month_abbr = 2131820920;

  public static final int mtrl_picker_text_input_year_abbr = 2131820921;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820922;

  public static final int mtrl_picker_toggle_to_day_selection = 2131820923;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131820924;

  public static final int mtrl_picker_toggle_to_year_selection = 2131820925;

  public static final int multi_delete_with_num = 2131820926;

  public static final int multi_division_with_num = 2131820927;

  public static final int multi_division_with_num2 = 2131820928;

  public static final int multi_read_with_num = 2131820929;

  public static final int my_download_manger = 2131820930;

  public static final int n_gold = 2131820931;

  /**
   * The n_ entries, 2131820931 to 2131820936, sort ahead of new_book at 2131820937, because the
   * underscore after n sorts before the letter e.
   */
  public static final int n_num_read = 2131820932;

  public static final int n_popularity = 2131820933;

  public static final int n_score = 2131820934;

  public static final int n_update = 2131820935;

  public static final int n_yuan = 2131820936;

  public static final int new_book = 2131820937;

  public static final int nickname = 2131820938;

  public static final int no = 2131820939;

  public static final int no_login_nickname = 2131820940;

  public static final int nulls = 2131820941;

  public static final int ok = 2131820942;

  public static final int on_the_bookshelf = 2131820943;

  /**
   * order_asc is 2131820944 and order_desc is 2131820945. The pair is adjacent only because no
   * other name sorts between them.
   */
  public static final int order_asc = 2131820944;

  public static final int order_desc = 2131820945;

  public static final int password_toggle_content_description = 2131820946;

  public static final int path_close = 2131820947;

  public static final int path_password_eye = 2131820948;

  public static final int path_password_eye_mask_strike_through = 2131820949;

  public static final int path_password_eye_mask_visible = 2131820950;

  public static final int path_password_strike_through = 2131820951;

  public static final int path_right_arrow = 2131820952;

  public static final int pause = 2131820953;

  public static final int please_install_share_app = 2131820954;

  public static final int please_login_look = 2131820955;

  public static final int publish = 2131820956;

  public static final int publish_comment_success = 2131820957;

  public static final int publishing = 2131820958;

  public static final int qq = 2131820959;

  public static final int qq_zone = 2131820960;

  public static final int quit_listening = 2131820961;

  public static final int quit_login_dialog_hint = 2131820962;

  public static final int read_font_review = 2131820963;

  public static final int read_last_book_chapter = 2131820964;

  public static final int read_now = 2131820965;

  public static final int readed = 2131820966;

  public static final int reader_catalog = 2131820967;

  public static final int reader_change_src = 2131820968;

  public static final int reader_guide_show_menu_label = 2131820969;

  public static final int reader_guide_show_menu_label2 = 2131820970;

  public static final int reader_light = 2131820971;

  public static final int reader_night = 2131820972;

  public static final int reader_setting = 2131820973;

  /**
   * reader_setting at 2131820973 comes before reading_preferences at 2131820974, because the fifth
   * letter e sorts before i.
   */
  public static final int reading_preferences = 2131820974;

  public static final int receiving = 2131820975;

  public static final int remove_bookmark = 2131820976;

  public static final int remove_bookmarked = 2131820977;

  public static final int remove_bookshelf = 2131820978;

  public static final int report = 2131820979;

  public static final int report_errors = 2131820980;

  public static final int request_network_default_error_msg = 2131820981;

  public static final int retry_send_sms_countdown = 2131820982;

  public static final int search_history = 2131820983;

  public static final int search_menu_title = 2131820984;

  public static final int select_source = 2131820985;

  public static final int selected_all = 2131820986;

  /**
   * send is 2131821000, while selected_all just above is 2131820986, a step of 14.
   */
  public static final int send = 2131821000;

  public static final int serialize_to = 2131821001;

  public static final int setting = 2131821002;

  public static final int share_to = 2131821003;

  public static final int sign_days = 2131821004;

  public static final int sign_out = 2131821005;

  public static final int sign_success_add_gold = 2131821006;

  public static final int signing = 2131821007;

  /**
   * The six skin_ strings run consecutively from 2131821008 (skin_blue) to 2131821013 (skin_red).
   * The skin_ fields in R$xml use the same names in the same order but start at 2132017163, so the
   * two sets must not be mixed.
   */
  public static final int skin_blue = 2131821008;

  public static final int skin_cyan = 2131821009;

  public static final int skin_default = 2131821010;

  public static final int skin_orange = 2131821011;

  public static final int skin_purple = 2131821012;

  public static final int skin_red = 2131821013;

  public static final int skip = 2131821014;

  public static final int slow = 2131821015;

  public static final int start_listen_book = 2131821019;

  public static final int status_bar_notification_info_overflow = 2131821020;

  public static final int submit = 2131821021;

  public static final int submitting = 2131821022;

  /**
   * system at 2131821027 follows submitting at 2131821022, a step of 5, so a difference between
   * two values carries no meaning beyond their order.
   */
  public static final int system = 2131821027;

  public static final int take_picture = 2131821028;

  public static final int timbre = 2131821029;

  public static final int tips = 2131821030;

  public static final int today_read_time_n = 2131821031;

  public static final int tomorrow_sign_gold = 2131821032;

  public static final int top = 2131821033;

  /**
   * un_selected_all at 2131821169 is 136 above top at 2131821033, the largest step between
   * neighbouring fields in the class.
   */
  public static final int un_selected_all = 2131821169;

  public static final int unread = 2131821170;

  public static final int unread_with_num = 2131821171;

  /**
   * All values lie between 2131820544 and 2131821182, below Integer.MAX_VALUE of 2147483647, so
   * they are positive ints and compare correctly with plain int comparison.
   */
  public static final int update = 2131821172;

  public static final int use = 2131821173;

  public static final int user_login_get_vcode = 2131821174;

  public static final int user_login_title = 2131821175;

  public static final int user_personal_info = 2131821176;

  public static final int warning = 2131821177;

  public static final int weixin = 2131821178;

  public static final int weixin_circle = 2131821179;

  public static final int with_author = 2131821180;

  public static final int write_comment = 2131821181;

  /**
   * Highest value in the class, 638 above _default. The span covers 639 possible values, of which
   * the class names 300.
   */
  public static final int wx_tips = 2131821182;

  /**
   * Private and empty, so the class cannot be instantiated from outside. Every use goes through
   * the static fields, which need no instance.
   */
  private R$string() {
  }
}
