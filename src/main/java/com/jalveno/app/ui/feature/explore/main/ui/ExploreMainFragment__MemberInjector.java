package com.jalveno.app.ui.feature.explore.main.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreMainFragment__MemberInjector implements mb0.g_2<com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment> {
  @Override
  public void inject(com.jalveno.app.ui.feature.explore.main.ui.ExploreMainFragment target, mb0.h_2 scope) {
    // Stores whatever b returns for the h_2 class, which is not the scope parameter itself.
    target.scope = scope.b(mb0.h_2.class);
  }
}
