/*
 * Sets SafepalEntryConfirmedFragment's scope field by asking the given Toothpick scope for its
 * Scope binding.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui;

public final class SafepalEntryConfirmedFragment__MemberInjector implements toothpick.MemberInjector {
  @Override
  public void inject(Object target, toothpick.Scope scope) {
    // Untyped entry point. A target of any other type fails here with ClassCastException.
    inject((com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment) target, scope);
  }

  public void inject(com.jalveno.app.widget.safepal.entryconfirmed.ui.SafepalEntryConfirmedFragment target,
      toothpick.Scope scope) {
    target.scope = scope.getInstance(toothpick.Scope.class);
  }
}
