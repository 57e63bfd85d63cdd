/*
 * Holds one integer drawable resource identifier as a compile-time constant.
 */
package com.jalveno.app.ui.feature.chatsupport;

public abstract class R$drawable {
  public static final int drawableId = 0x7f080a0b;
}
