/*
 * Sets SafepalInfoFragment's scope field to the Scope instance bound in the given Toothpick scope.
 */
package com.jalveno.app.widget.safepal.info.ui;

public final class SafepalInfoFragment__MemberInjector implements toothpick.MemberInjector {
  @Override
  public void inject(Object target, toothpick.Scope scope) {
    // Casts the untyped target. Any object that is not a SafepalInfoFragment throws
    // ClassCastException.
    inject((com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment) target, scope);
  }

  public void inject(com.jalveno.app.widget.safepal.info.ui.SafepalInfoFragment target,
      toothpick.Scope scope) {
    target.scope = scope.getInstance(toothpick.Scope.class);
  }
}
