/*
 * Gives Toothpick a TemplateFeatureImpl, which takes no constructor arguments.
 */
package com.jalveno.app.sdk.feature.template;

import toothpick.Factory;
import toothpick.Scope;

public final class TemplateFeatureImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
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

  /**
   * Nothing is looked up, so the scope argument goes unused and getTargetScope is not called, and
   * because no singleton flag is set, each call returns a new object.
   */
  @Override public com.jalveno.app.sdk.feature.template.TemplateFeatureImpl createInstance(Scope scope) {
    return new TemplateFeatureImpl();
  }
}
