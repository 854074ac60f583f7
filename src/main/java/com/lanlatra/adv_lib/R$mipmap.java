/*
 * Holds int identifiers for mipmap image resources, so code can refer to an image by name rather
 * than by number when it passes an ID to an Android Resources or view call. Each value uses the
 * platform's packed resource ID layout 0xPPTTEEEE. The top byte 0x7f marks the application
 * package, the next byte 0x0e is the type shared by every entry here, and the low 16 bits are the
 * entry index. The class keeps no state beyond these constants and cannot be instantiated.
 */
package com.lanlatra.adv_lib;

/**
 * Final with a private constructor, so the class serves only as a namespace for static constants.
 */
public final class R$mipmap {

    /**
     * Entry index 0x0000 comes first, and the next constant jumps to 0x0007, so indices 1 through
     * 6 have no field here; the numbers need not be contiguous.
     */
    public static final int bg_index_bookshelf_empty = 0x7f0e0000;

    /**
     * These are compile-time constants, so javac copies each value into every class that reads the
     * field, and a number changed here reaches those callers only after they are recompiled too.
     */
    public static final int bg_read_first_cover_frame = 0x7f0e0007;

    public static final int bg_read_first_cover_frame_hor = 0x7f0e0008;

    public static final int bg_reading_preferences_gender = 0x7f0e0009;

    public static final int ic_backpress_default_arrow = 0x7f0e000e;

    public static final int ic_backpress_night_arrow = 0x7f0e000f;

    public static final int ic_book_comment_write = 0x7f0e0012;

    public static final int ic_book_detail_menu_share = 0x7f0e0014;

    public static final int ic_book_store_filter = 0x7f0e0018;

    public static final int ic_bookshelf_menu_bookshelf_mod_grid = 0x7f0e0019;

    public static final int ic_bookshelf_menu_bookshelf_mod_list = 0x7f0e001a;

    public static final int ic_bookshelf_menu_download = 0x7f0e001b;

    public static final int ic_bookshelf_menu_his = 0x7f0e001c;

    public static final int ic_bookshelf_menu_his2 = 0x7f0e001d;

    public static final int ic_bookshelf_menu_manage = 0x7f0e001e;

    public static final int ic_bookshelf_menu_over = 0x7f0e001f;

    public static final int ic_et_clear = 0x7f0e0021;

    /**
     * Worked decode: 0x7f0e0025 splits into package 0x7f, type 0x0e and entry 0x0025, which is
     * index 37.
     */
    public static final int ic_index_bookshelf_list_chapter = 0x7f0e0025;

    public static final int ic_index_bookstore_more = 0x7f0e0028;

    public static final int ic_index_bookstore_recomment_star = 0x7f0e0029;

    public static final int ic_index_bookstore_search = 0x7f0e002a;

    public static final int ic_index_list_adv_close = 0x7f0e002f;

    public static final int ic_index_me_download = 0x7f0e0030;

    public static final int ic_index_me_feedback_findbbook = 0x7f0e0031;

    public static final int ic_index_me_help_feedback = 0x7f0e0032;

    public static final int ic_index_me_intro_friend = 0x7f0e0033;

    public static final int ic_index_me_my_setting = 0x7f0e0034;

    public static final int ic_index_me_night_mod = 0x7f0e0035;

    public static final int ic_index_me_notify_msg = 0x7f0e0036;

    public static final int ic_index_me_read_gender = 0x7f0e0037;

    public static final int ic_index_me_read_his = 0x7f0e0038;

    public static final int ic_index_multi_menu = 0x7f0e0045;

    public static final int ic_index_search = 0x7f0e0046;

    /**
     * Entries stay in ascending index order down the file; a lookup with a wrong number returns
     * whatever resource holds that ID, or throws Resources.NotFoundException when none does.
     */
    public static final int ic_launcher = 0x7f0e004a;

    public static final int ic_loadend_line = 0x7f0e004b;

    public static final int ic_more_down = 0x7f0e004c;

    public static final int ic_read_bgcolor_checked = 0x7f0e004f;

    public static final int ic_read_bookmark_trash = 0x7f0e0050;

    public static final int ic_read_bottom_menu_auto_brightness_selected = 0x7f0e0051;

    public static final int ic_read_bottom_menu_auto_brightness_unselected = 0x7f0e0052;

    public static final int ic_read_bottom_menu_brightness = 0x7f0e0053;

    public static final int ic_read_bottom_menu_brightness_light = 0x7f0e0054;

    public static final int ic_read_chapter_unlock_img = 0x7f0e0055;

    public static final int ic_read_top_menu_listener = 0x7f0e0056;

    public static final int ic_read_top_menu_refresh = 0x7f0e0057;

    public static final int ic_read_top_multi_menu = 0x7f0e0058;

    public static final int ic_reader_catelog_chapter_selected = 0x7f0e0059;

    public static final int ic_reader_listen_close = 0x7f0e005a;

    public static final int ic_reader_making_money_gray = 0x7f0e005b;

    public static final int ic_reader_making_money_hy = 0x7f0e005c;

    public static final int ic_reader_making_money_night = 0x7f0e005d;

    public static final int ic_reader_making_money_night2 = 0x7f0e005e;

    public static final int ic_reader_making_money_pink = 0x7f0e005f;

    public static final int ic_reader_making_money_pink_new = 0x7f0e0060;

    public static final int ic_reader_making_money_yello = 0x7f0e0061;

    public static final int ic_reader_making_money_yello2 = 0x7f0e0062;

    public static final int ic_reader_popup_menu_detail = 0x7f0e0063;

    public static final int ic_reader_popup_menu_listen = 0x7f0e0064;

    public static final int ic_reader_popup_menu_share = 0x7f0e0065;

    public static final int ic_reading_preferer_checked = 0x7f0e0066;

    public static final int ic_reading_preferer_checked_boys = 0x7f0e0067;

    public static final int ic_reading_preferer_unchecked = 0x7f0e0068;

    public static final int ic_right_arrow_gray = 0x7f0e0069;

    public static final int ic_star_background = 0x7f0e006a;

    public static final int ic_star_foreground = 0x7f0e006b;

    public static final int ic_toast_succ = 0x7f0e006c;

    public static final int ic_user_login_phone = 0x7f0e006d;

    public static final int ic_user_login_pwd = 0x7f0e006e;

    public static final int ic_welfare_task_reward_gold = 0x7f0e006f;

    /**
     * From here the names carry the ttt_ prefix, and the indices run without a gap from 0x0070
     * through 0x007e.
     */
    public static final int ttt_alert_error = 0x7f0e0070;

    public static final int ttt_alert_success = 0x7f0e0071;

    public static final int ttt_alert_warning = 0x7f0e0072;

    public static final int ttt_arrow_down = 0x7f0e0073;

    public static final int ttt_arrow_right = 0x7f0e0074;

    public static final int ttt_back_icon = 0x7f0e0075;

    public static final int ttt_icon_admob = 0x7f0e0076;

    public static final int ttt_icon_baidu = 0x7f0e0077;

    public static final int ttt_icon_gdt = 0x7f0e0078;

    public static final int ttt_icon_klevin = 0x7f0e0079;

    public static final int ttt_icon_ks = 0x7f0e007a;

    public static final int ttt_icon_mintegral = 0x7f0e007b;

    public static final int ttt_icon_pangle = 0x7f0e007c;

    public static final int ttt_icon_sigmob = 0x7f0e007d;

    public static final int ttt_icon_unity = 0x7f0e007e;

    /**
     * Private and empty so that no instance can be made; all access goes through the static
     * fields.
     */
    private R$mipmap() {
    }
}
