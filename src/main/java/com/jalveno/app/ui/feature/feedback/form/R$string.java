/*
 * Four constants marked @StringRes. As compile-time constants, their values are copied into any
 * class that reads them.
 */
package com.jalveno.app.ui.feature.feedback.form;

import androidx.annotation.StringRes;

public abstract class R$string {
  @StringRes
  public static final int stringFirst = 2131951680;

  @StringRes
  public static final int stringFourth = 2131952217;

  @StringRes
  public static final int stringSecond = 2131952195;

  @StringRes
  public static final int stringThird = 2131952197;
}
