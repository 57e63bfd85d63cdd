/*
 * Supplies CheckInboxViewModel to Toothpick, resolving a FlowRouter, an AuthSignUpFeature and an
 * AppEventsFeature from the requesting scope and passing them to the constructor in that order.
 * All annotation flags are false, so Toothpick is not asked to scope or cache the result.
 */
package com.jalveno.app.ui.feature.auth.ui.checkinbox;

import toothpick.Factory;
import toothpick.Scope;

public final class CheckInboxViewModel__Factory implements Factory<CheckInboxViewModel> {
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public CheckInboxViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, since getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    // Toothpick's getInstance is generic over the requested class and already returns that type,
    // so these casts only restate it.
    return new CheckInboxViewModel((com.valsarex.system.navigation.FlowRouter) targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class), (com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature) targetScope.getInstance(com.jalveno.app.sdk.api.auth.signup.AuthSignUpFeature.class), (com.jalveno.app.sdk.api.appevents.AppEventsFeature) targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class));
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
  
}
