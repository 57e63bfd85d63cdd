/*
 * Holds the Android resource id constant for the support flow layout.
 */
package com.jalveno.app.ui.feature.support.flow;

public abstract class R$layout {
  public static final int supportFlowLayoutId = 2131558487;
}
