/*
 * Holds the single integer identifier of a plural-forms resource as a compile-time constant.
 */
package com.lanlatra.resource;

public final class R$plurals {

  public static final int mtrl_badge_content_description=0x7f0f0000;

  private R$plurals() {
  }
}
