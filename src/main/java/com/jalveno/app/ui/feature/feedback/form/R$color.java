/*
 * Two int color constants, fixed at compile time and inlined into readers.
 */
package com.jalveno.app.ui.feature.feedback.form;

public abstract class R$color {
  public static final int colorFirst = 2131099678;

  public static final int colorSecond = 2131099699;
}
