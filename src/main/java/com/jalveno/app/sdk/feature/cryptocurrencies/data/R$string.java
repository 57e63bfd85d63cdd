/*
 * Holds one int resource constant, assigned once in a static initializer.
 */
package com.jalveno.app.sdk.feature.cryptocurrencies.data;

public abstract class R$string {

  public static final int stringResId;

  static {
    stringResId = 2131951949;
  }
}
