/*
 * Int constant for the ic_selected drawable used in this package.
 */
package com.jalveno.app.ui.feature.languagechoice;

public abstract class R$drawable {
  public static final int ic_selected = 2131232472;
}
