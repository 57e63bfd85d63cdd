/*
 * Builds a FaqViewModel for a Toothpick scope. It fetches the app events feature, the flow router
 * and the device id feature from that scope and passes them to the constructor in that order.
 * Every annotation query returns false.
 */
package com.jalveno.app.features.settings.ui.faq;

import toothpick.Factory;
import toothpick.Scope;

public final class FaqViewModel__Factory implements Factory<com.jalveno.app.features.settings.ui.faq.FaqViewModel> {
  @Override
  public FaqViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below runs against the scope the caller
    // passed in.
    scope = getTargetScope(scope);
    // Each lookup goes by class alone, with no name qualifier, so the scope's plain binding for
    // that type is used.
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = scope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.valsarex.system.navigation.FlowRouter router = scope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.sdk.api.deviceid.DeviceIdFeature deviceIdFeature = scope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class);
    return new FaqViewModel(appEventsFeature, router, deviceIdFeature);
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
