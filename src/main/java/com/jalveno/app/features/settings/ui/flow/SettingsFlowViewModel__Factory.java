/*
 * Creates a SettingsFlowViewModel from two scope lookups, a FlowRouter and the navigation-tabs UI
 * feature, passed to the constructor in that order. Like the other factories here, it resolves in
 * the caller's scope, reports no scope, singleton or releasable annotation, and builds a new
 * object on every call.
 */
package com.jalveno.app.features.settings.ui.flow;

public final class SettingsFlowViewModel__Factory implements toothpick.Factory {
  @Override public SettingsFlowViewModel createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The FlowRouter comes from a separate navigation package but is resolved from the same scope.
    return new SettingsFlowViewModel(
        targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class)
        , targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class)
        );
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
