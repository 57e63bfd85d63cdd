/*
 * Sets the newbie fragment's scope field to the Scope resolved from the given scope, the only
 * member it injects.
 */
package com.jalveno.app.ui.feature.onboarding.newbies.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NewbieFragment__MemberInjector implements MemberInjector<NewbieFragment> {
  @Override public void inject(NewbieFragment target, Scope scope) {
    target.scope = (Scope) scope.getInstance(Scope.class);
  }
}
