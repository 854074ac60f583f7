/*
 * Maps XML resource names to int identifiers in a final class with a private constructor, so it
 * holds no state and callers only read its compile-time constant fields.
 */
package com.lanlatra.novel.modules_search;

public final class R$xml {
  public static final int chuanshanjia_file_paths = 2132017154;

  public static final int network_security_config = 2132017162;

  /**
   * skin_blue through skin_red run from 2132017163 to 2132017168, distinct from the same-named
   * R$string fields.
   */
  public static final int skin_blue = 2132017163;

  public static final int skin_cyan = 2132017164;

  public static final int skin_default = 2132017165;

  public static final int skin_orange = 2132017166;

  public static final int skin_purple = 2132017167;

  public static final int skin_red = 2132017168;

  public static final int standalone_badge = 2132017169;

  public static final int standalone_badge_gravity_bottom_end = 2132017170;

  public static final int standalone_badge_gravity_bottom_start = 2132017171;

  public static final int standalone_badge_gravity_top_start = 2132017172;

  public static final int standalone_badge_offset = 2132017173;

  private R$xml() {
  }
}
