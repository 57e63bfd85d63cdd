/*
 * Int constants for the rate-us title, subtitle and button strings; the three ids are consecutive.
 */
package com.jalveno.app.ui.feature.feedback.rateus;

public abstract class R$string {
  public static final int rate_us_button = 2131952214;

  public static final int rate_us_subtitle = 2131952215;

  public static final int rate_us_title = 2131952216;
}
