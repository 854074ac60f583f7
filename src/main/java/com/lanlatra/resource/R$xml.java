/*
 * Holds compile-time integer identifiers for XML resources, each sharing the upper half 0x7f14,
 * with low halves rising from 0x0002 to 0x0015 in declaration order.
 */
package com.lanlatra.resource;

public final class R$xml {

  public static final int chuanshanjia_file_paths=0x7f140002;

  public static final int network_security_config=0x7f14000a;

  /**
   * These six skin_ names also appear in R$string with values 0x7f1101d0 to 0x7f1101d5; the fields
   * here are separate constants with different values.
   */
  public static final int skin_blue=0x7f14000b;

  public static final int skin_cyan=0x7f14000c;

  public static final int skin_default=0x7f14000d;

  public static final int skin_orange=0x7f14000e;

  public static final int skin_purple=0x7f14000f;

  public static final int skin_red=0x7f140010;

  public static final int standalone_badge=0x7f140011;

  public static final int standalone_badge_gravity_bottom_end=0x7f140012;

  public static final int standalone_badge_gravity_bottom_start=0x7f140013;

  public static final int standalone_badge_gravity_top_start=0x7f140014;

  public static final int standalone_badge_offset=0x7f140015;

  private R$xml() {
  }
}
