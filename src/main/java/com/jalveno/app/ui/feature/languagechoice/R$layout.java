/*
 * Int constant for the fragment_compose layout used in this package.
 */
package com.jalveno.app.ui.feature.languagechoice;

public abstract class R$layout {
  public static final int fragment_compose = 2131558487;
}
