/*
 * Int constant for the language_choice_title string.
 */
package com.jalveno.app.ui.feature.languagechoice;

public abstract class R$string {
  public static final int language_choice_title = 2131951907;
}
