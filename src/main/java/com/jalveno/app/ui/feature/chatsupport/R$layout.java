/*
 * Holds one integer layout resource identifier as a compile-time constant.
 */
package com.jalveno.app.ui.feature.chatsupport;

public abstract class R$layout {
  public static final int layoutId = 0x7f0d0057;
}
