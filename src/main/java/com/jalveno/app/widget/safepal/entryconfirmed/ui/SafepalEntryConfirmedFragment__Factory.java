/*
 * Toothpick factory for SafepalEntryConfirmedFragment. createInstance calls the no-argument
 * constructor, then passes the new fragment to the paired member injector, which fills its scope
 * field. Every flag method returns false, so each call yields a new, unscoped fragment.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui;

public final class SafepalEntryConfirmedFragment__Factory implements toothpick.Factory {
  /**
   * A single injector is held per factory and reused for every fragment it builds.
   */
  private toothpick.MemberInjector<com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment> memberInjector = new com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment__MemberInjector();

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment createInstance(
      toothpick.Scope scope) {
    // getTargetScope returns its argument, so injection runs against the caller's scope.
    toothpick.Scope targetScope = getTargetScope(scope);
    com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment instance = new com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment();
    // Injection must follow construction, so the fragment's scope field is set before the instance
    // is returned.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
