/*
 * Builds a TermsOfUseViewModel for a Toothpick scope. It resolves the app events feature and the
 * flow router by class from that scope and passes them to the constructor. Every annotation query
 * returns false.
 */
package com.jalveno.app.features.settings.ui.termsofuse;

import toothpick.Factory;
import toothpick.Scope;

public final class TermsOfUseViewModel__Factory implements Factory<com.jalveno.app.features.settings.ui.termsofuse.TermsOfUseViewModel> {
  @Override
  public TermsOfUseViewModel createInstance(Scope scope) {
    // getTargetScope returns its input unchanged, so resolution stays in the caller's scope.
    scope = getTargetScope(scope);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = scope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.valsarex.system.navigation.FlowRouter router = scope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    // Parameters go in constructor order: events feature, then router.
    return new TermsOfUseViewModel(appEventsFeature, router);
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
