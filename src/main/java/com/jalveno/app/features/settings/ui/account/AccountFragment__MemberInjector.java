/*
 * Assigns AccountFragment's scope field by asking the given scope for a toothpick.Scope instance.
 */
package com.jalveno.app.features.settings.ui.account;

public final class AccountFragment__MemberInjector implements toothpick.MemberInjector {
  @Override public void inject(Object target, toothpick.Scope scope) {
    // Casts and delegates to the typed overload below.
    inject((AccountFragment) target, scope);
  }

  public void inject(AccountFragment targetObject, toothpick.Scope scope) {
      targetObject.scope = scope.getInstance(toothpick.Scope.class);
  }
}
