/*
 * Toothpick factory for SafepalInfoFragment. It constructs the fragment, then has the paired
 * member injector set its scope field from the caller's scope. Every flag method returns false, so
 * no fragment is cached or tied to a scope.
 */
package com.jalveno.app.widget.safepal.info.ui;

public final class SafepalInfoFragment__Factory implements toothpick.Factory {
  /**
   * The injector is created once with the factory and shared by every createInstance call.
   */
  private toothpick.MemberInjector<com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment> memberInjector = new com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment__MemberInjector();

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
  public com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment createInstance(
      toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment instance = new com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment();
    // Runs after construction, so the returned fragment already has its scope field set.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
