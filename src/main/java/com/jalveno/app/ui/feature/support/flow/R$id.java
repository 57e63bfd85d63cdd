/*
 * Holds the Android resource id constant for the support flow view.
 */
package com.jalveno.app.ui.feature.support.flow;

public abstract class R$id {
  public static final int supportFlowViewId = 2131361985;
}
