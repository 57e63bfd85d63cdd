package com.jalveno.app.ui.feature.explore.main.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreMainFragment__MemberInjector implements toothpick.MemberInjector<com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment> {
  @Override
  public void inject(com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment target, toothpick.Scope scope) {
    // Stores whatever scope.getInstance returns for toothpick.Scope, rather than the scope parameter itself.
    target.scope = scope.getInstance(toothpick.Scope.class);
  }
}
