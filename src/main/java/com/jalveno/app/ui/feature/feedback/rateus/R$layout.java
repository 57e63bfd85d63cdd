/*
 * Int constant for the fragment_compose_view layout used by this package.
 */
package com.jalveno.app.ui.feature.feedback.rateus;

public abstract class R$layout {
  public static final int fragment_compose_view = 2131558488;
}
