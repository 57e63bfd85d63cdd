/*
 * Member injector for StartJourneyFragment. It assigns the fragment's scope field the value the
 * given scope resolves for toothpick.Scope.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StartJourneyFragment__MemberInjector implements MemberInjector {
  @Override
  public void inject(Object target, Scope scope) {
    // The untyped overload casts its target, so passing any other object throws
    // ClassCastException.
    inject((StartJourneyFragment) target, scope);
  }

  public void inject(com.jalveno.app.ui.feature.onboarding.startjourney.ui.StartJourneyFragment target, Scope scope) {
    target.scope = (toothpick.Scope) scope.getInstance(toothpick.Scope.class);
  }
}
