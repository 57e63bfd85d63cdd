/*
 * Holds the Android string resource id constants that the support flow uses, one per named string.
 */
package com.jalveno.app.ui.feature.support.flow;

public abstract class R$string {
  public static final int supportFlowStringFirst = 2131951681;

  public static final int supportFlowStringFourth = 2131952610;

  public static final int supportFlowStringSecond = 2131951944;

  public static final int supportFlowStringThird = 2131952609;
}
