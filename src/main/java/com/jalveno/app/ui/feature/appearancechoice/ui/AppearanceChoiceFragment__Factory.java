/*
 * Creates AppearanceChoiceFragment through its no-argument constructor, then fills its injected
 * fields with AppearanceChoiceFragment__MemberInjector. It uses the caller's scope unchanged.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AppearanceChoiceFragment__Factory implements Factory<AppearanceChoiceFragment> {
  /**
   * One injector is held for this factory's lifetime and reused for every fragment it creates.
   */
  private MemberInjector memberInjector = new AppearanceChoiceFragment__MemberInjector();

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

  @Override
  public AppearanceChoiceFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AppearanceChoiceFragment target = new AppearanceChoiceFragment();
    // Injection runs after construction and before return, so the returned fragment already has
    // its scope field set.
    memberInjector.inject(target, scope);
    return target;
  }
}
