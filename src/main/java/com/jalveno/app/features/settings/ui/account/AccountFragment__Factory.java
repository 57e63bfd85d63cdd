/*
 * Creates an AccountFragment and then fills its injected fields through
 * AccountFragment__MemberInjector, using the requesting scope for both steps.
 */
package com.jalveno.app.features.settings.ui.account;

public final class AccountFragment__Factory implements toothpick.Factory {
  /**
   * One injector instance is kept per factory and reused across createInstance calls.
   */
  private toothpick.MemberInjector memberInjector = new AccountFragment__MemberInjector();

  @Override public AccountFragment createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    AccountFragment instance = new AccountFragment();
    // Fields are set only after construction, so the injected scope field is not yet assigned
    // while the fragment's constructor runs.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
