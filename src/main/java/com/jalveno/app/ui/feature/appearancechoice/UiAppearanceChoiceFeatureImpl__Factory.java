/*
 * Lets Toothpick create UiAppearanceChoiceFeatureImpl with its no-argument constructor. It reports
 * no singleton, releasable or scope annotation.
 */
package com.jalveno.app.ui.feature.appearancechoice;

import toothpick.Factory;
import toothpick.Scope;

public final class UiAppearanceChoiceFeatureImpl__Factory implements Factory<UiAppearanceChoiceFeatureImpl> {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The scope argument goes unused because nothing is injected, so every call returns a separate
   * new instance.
   */
  @Override
  public UiAppearanceChoiceFeatureImpl createInstance(Scope scope) {
    return new UiAppearanceChoiceFeatureImpl();
  }
}
