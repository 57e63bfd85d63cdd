/*
 * Holds four integer string resource identifiers as compile-time constants, each one greater than
 * the one before it.
 */
package com.jalveno.app.ui.feature.chatsupport;

public abstract class R$string {
  public static final int firstStringId = 0x7f1303dd;
  public static final int secondStringId = 0x7f1303de;
  public static final int thirdStringId = 0x7f1303df;
  public static final int fourthStringId = 0x7f1303e0;
}
