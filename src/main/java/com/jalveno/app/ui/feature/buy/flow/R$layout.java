/*
 * Exposes one layout resource identifier as a constant int field.
 */
package com.jalveno.app.ui.feature.buy.flow;

public abstract class R$layout
{
  public static final int layoutId = 2131558488;
}
