/*
 * Exposes one string resource identifier as a constant int field.
 */
package com.jalveno.app.ui.feature.chat;

public abstract class R$string
{
  public static final int stringId = 2131951949;
}
