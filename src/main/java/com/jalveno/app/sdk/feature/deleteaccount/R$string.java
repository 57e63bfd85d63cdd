/*
 * Holds two resource ids, and the static block keeps them from being inlined as constants.
 */
package com.jalveno.app.sdk.feature.deleteaccount;

public abstract class R$string {
  public static final int firstStringRes;

  public static final int secondStringRes;

  static {
    firstStringRes = 2131951624;
    secondStringRes = 2131951949;
  }
}
