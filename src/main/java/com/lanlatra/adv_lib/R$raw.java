/*
 * Holds identifiers for raw resources, which are packaged unchanged and are commonly read as a
 * stream through Resources.openRawResource; all of them share type byte 0x10.
 */
package com.lanlatra.adv_lib;

public final class R$raw {

    public static final int auth = 0x7f100000;

    public static final int bookstore_ranking_order = 0x7f100001;

    public static final int comment_star_tips = 0x7f100002;

    public static final int config_manifest = 0x7f100003;

    public static final int default_bookstore_column_config = 0x7f100004;

    public static final int default_config = 0x7f100005;

    public static final int index_category_tips = 0x7f100006;

    public static final int ksad_detail_loading_amin_new = 0x7f100007;

    public static final int listen_close_regularly = 0x7f100008;

    public static final int listen_timbre = 0x7f100009;

    /**
     * Index 0x0a, or 10, is the last, so the eleven entries fill indices 0 through 10 with no gap.
     */
    public static final int reading_lock_screen_times = 0x7f10000a;

    private R$raw() {
    }
}
