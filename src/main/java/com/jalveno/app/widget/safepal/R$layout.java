/*
 * Holds one layout resource id, assigned once when the class initializes.
 */
package com.jalveno.app.widget.safepal;

public abstract class R$layout {
  public static final int layoutId;

  static {
    layoutId = 2131558488;
  }
}
