/*
 * Int constant for the single drawable, ic_feedback, that this package refers to.
 */
package com.jalveno.app.ui.feature.feedback.rateus;

public abstract class R$drawable {
  public static final int ic_feedback = 2131232340;
}
