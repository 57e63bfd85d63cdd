/*
 * Sets the fragment's scope field to whatever the given scope resolves for Scope.class; it is the
 * only field this injector writes.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class IDontKnowWhatToDoFragment__MemberInjector implements MemberInjector<IDontKnowWhatToDoFragment> {
  @Override
  public void inject(IDontKnowWhatToDoFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
