/*
 * Holds identifiers for compiled XML resources of type byte 0x14, which code can open with
 * Resources.getXml or which other resources and the manifest can reference.
 */
package com.lanlatra.adv_lib;

public final class R$xml {

    /**
     * Indices start at 0x0001 and skip 0x0004 and 0x0006, so no field here uses those entry
     * numbers.
     */
    public static final int bd_file_paths = 0x7f140001;

    public static final int chuanshanjia_file_paths = 0x7f140002;

    public static final int csh_file_paths = 0x7f140003;

    public static final int gdt_file_path = 0x7f140005;

    public static final int ksad_file_paths = 0x7f140007;

    public static final int ksad_wallpaper = 0x7f140008;

    public static final int mq_file_paths = 0x7f140009;

    public static final int network_security_config = 0x7f14000a;

    /**
     * The six skin_ entries take consecutive indices from 0x000b to 0x0010.
     */
    public static final int skin_blue = 0x7f14000b;

    public static final int skin_cyan = 0x7f14000c;

    public static final int skin_default = 0x7f14000d;

    public static final int skin_orange = 0x7f14000e;

    public static final int skin_purple = 0x7f14000f;

    public static final int skin_red = 0x7f140010;

    public static final int standalone_badge = 0x7f140011;

    public static final int standalone_badge_gravity_bottom_end = 0x7f140012;

    public static final int standalone_badge_gravity_bottom_start = 0x7f140013;

    public static final int standalone_badge_gravity_top_start = 0x7f140014;

    public static final int standalone_badge_offset = 0x7f140015;

    public static final int td_file_paths = 0x7f140016;

    public static final int tt_file_paths = 0x7f140017;

    private R$xml() {
    }
}
