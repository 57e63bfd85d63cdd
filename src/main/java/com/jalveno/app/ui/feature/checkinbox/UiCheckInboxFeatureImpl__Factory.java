/*
 * Toothpick factory that resolves a ResendInteractor from the incoming scope and passes it to the
 * UiCheckInboxFeatureImpl constructor. getTargetScope returns the same scope, and all annotation
 * queries return false, so each call produces a new feature object.
 */
package com.jalveno.app.ui.feature.checkinbox;

import com.jalveno.app.ui.feature.checkinbox.domain.ResendInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UiCheckInboxFeatureImpl__Factory implements Factory<UiCheckInboxFeatureImpl> {
  @Override
  public UiCheckInboxFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookup runs before construction, so a failed lookup leaves no partly built feature.
    ResendInteractor resendInteractor = scope.getInstance(ResendInteractor.class);
    UiCheckInboxFeatureImpl uiCheckInboxFeatureImpl = new UiCheckInboxFeatureImpl(resendInteractor);
    return uiCheckInboxFeatureImpl;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
