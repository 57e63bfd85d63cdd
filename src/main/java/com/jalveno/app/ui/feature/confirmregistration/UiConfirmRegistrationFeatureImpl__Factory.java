/*
 * Supplies Toothpick with UiConfirmRegistrationFeatureImpl built through its no-argument
 * constructor. The five annotation flags all return false, leaving the instance unscoped, and
 * getTargetScope passes the caller's scope through.
 */
package com.jalveno.app.ui.feature.confirmregistration;

import toothpick.Factory;
import toothpick.Scope;

final public class UiConfirmRegistrationFeatureImpl__Factory implements Factory<UiConfirmRegistrationFeatureImpl> {
  @Override
  final public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  final public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  final public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  final public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  final public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No lookups are needed, so the scope is never read.
   */
  @Override
  final public UiConfirmRegistrationFeatureImpl createInstance(Scope scope) {
    return new UiConfirmRegistrationFeatureImpl();
  }
}
