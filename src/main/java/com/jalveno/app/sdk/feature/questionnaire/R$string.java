/*
 * Holds three int string-resource identifiers for the questionnaire feature, set once in the
 * static initializer and read as constants.
 */
package com.jalveno.app.sdk.feature.questionnaire;

public abstract class R$string {
  public static final int firstStringResId;

  public static final int secondStringResId;

  public static final int thirdStringResId;

  static {
    firstStringResId = 2131951944;
    secondStringResId = 2131951949;
    thirdStringResId = 2131952701;
  }
}
