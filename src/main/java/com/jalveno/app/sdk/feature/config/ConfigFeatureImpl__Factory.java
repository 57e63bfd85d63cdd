/*
 * Builds a ConfigFeatureImpl for Toothpick. The class takes no injected dependencies, so the scope
 * is never consulted.
 */
package com.jalveno.app.sdk.feature.config;

import toothpick.Factory;
import toothpick.Scope;

public final class ConfigFeatureImpl__Factory implements Factory<ConfigFeatureImpl> {
  @Override
  public ConfigFeatureImpl createInstance(Scope scope) {
    // The scope argument is ignored, and each call constructs a fresh object, with no singleton
    // flag set.
    return new ConfigFeatureImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
