/*
 * Exposes two string resource identifiers as constant int fields.
 */
package com.jalveno.app.ui.feature.buy.flow;

public abstract class R$string
{
  public static final int firstStringId = 2131952481;
  public static final int secondStringId = 2131952562;
}
