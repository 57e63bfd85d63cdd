/*
 * Int color constants; accent has the same value as the accent constant in the rate-us package.
 */
package com.jalveno.app.ui.feature.languagechoice;

public abstract class R$color {
  public static final int accent = 2131099678;

  public static final int background = 2131099691;
}
