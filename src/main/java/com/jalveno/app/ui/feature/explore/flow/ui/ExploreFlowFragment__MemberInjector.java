/*
 * Injects an ExploreFlowFragment in two steps: the fields handled by
 * MvvmFlowFragment__MemberInjector, then its own uiExploreMainFeature field.
 */
package com.jalveno.app.ui.feature.explore.flow.ui;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ExploreFlowFragment__MemberInjector implements toothpick.MemberInjector<com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment> {
  private toothpick.MemberInjector superMemberInjector = new com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(com.jalveno.app.ui.feature.explore.flow.ui.ExploreFlowFragment target, toothpick.Scope scope) {
    // The inherited fields are filled first, before the fragment's own field is assigned.
    superMemberInjector.inject(target, scope);
    target.uiExploreMainFeature = scope.getInstance(com.jalveno.app.ui.api.explore.UiExploreMainFeature.class);
  }
}
