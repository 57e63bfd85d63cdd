/*
 * Builds a PrivacyPolicyViewModel for a Toothpick scope. It fetches the app events feature and the
 * flow router from that scope and hands them to the constructor. Every annotation query returns
 * false, so no caching or scoping is declared.
 */
package com.jalveno.app.features.settings.ui.privacypolicy;

import toothpick.Factory;
import toothpick.Scope;

public final class PrivacyPolicyViewModel__Factory implements Factory<com.jalveno.app.features.settings.ui.privacypolicy.PrivacyPolicyViewModel> {
  @Override
  public PrivacyPolicyViewModel createInstance(Scope scope) {
    // getTargetScope hands back its argument, so lookups use the caller's scope.
    scope = getTargetScope(scope);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = scope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.valsarex.system.navigation.FlowRouter router = scope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    // Argument order must match the constructor: events feature first, router second.
    return new PrivacyPolicyViewModel(appEventsFeature, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
