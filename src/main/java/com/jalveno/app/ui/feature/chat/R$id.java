/*
 * Exposes two view resource identifiers as constant int fields.
 */
package com.jalveno.app.ui.feature.chat;

public abstract class R$id
{
  public static final int firstViewId = 2131361985;
  public static final int secondViewId = 2131362256;
}
