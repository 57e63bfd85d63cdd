/*
 * Int constants for the accent and divider colors used by this package.
 */
package com.jalveno.app.ui.feature.feedback.rateus;

public abstract class R$color {
  public static final int accent = 2131099678;

  public static final int divider = 2131099699;
}
