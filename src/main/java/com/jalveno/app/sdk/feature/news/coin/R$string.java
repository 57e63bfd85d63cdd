/*
 * Holds one string resource id, assigned once in a static initializer.
 */
package com.jalveno.app.sdk.feature.news.coin;

public abstract class R$string {
  public static final int example_text;

  static {
    example_text = 2131951949;
  }
}
