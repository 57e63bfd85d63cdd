/*
 * Fills the fragment's scope field with the Scope that the given scope returns for Scope.class;
 * nothing else is injected.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackRateUsFragment__MemberInjector implements MemberInjector<FeedbackRateUsFragment> {
  @Override
  public void inject(FeedbackRateUsFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
