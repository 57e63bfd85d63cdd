package com.jalveno.app.ui.feature.explore.flow.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreFlowFragment__MemberInjector implements mb0.g_2<com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment> {
  private mb0.g_2 superMemberInjector = new com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment target, mb0.h_2 scope) {
    // Superclass members are injected first, so MvvmFlowFragment fields are set before
    // uiExploreMainFeature.
    superMemberInjector.inject(target, scope);
    target.uiExploreMainFeature = scope.b(com.jalveno.app.ui.api.explore.UiExploreMainFeature.class);
  }
}
