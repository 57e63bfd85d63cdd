/*
 * Holds two integer color resource identifiers as compile-time constants.
 */
package com.jalveno.app.ui.feature.chatsupport;

public abstract class R$color {
  public static final int firstColorId = 0x7f06001e;
  public static final int secondColorId = 0x7f060033;
}
