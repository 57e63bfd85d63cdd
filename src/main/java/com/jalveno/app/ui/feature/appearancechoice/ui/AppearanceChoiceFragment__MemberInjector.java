/*
 * Sets the fragment's scope field to the Scope instance resolved from the scope passed in.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppearanceChoiceFragment__MemberInjector implements MemberInjector<AppearanceChoiceFragment> {
  @Override
  public void inject(AppearanceChoiceFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
