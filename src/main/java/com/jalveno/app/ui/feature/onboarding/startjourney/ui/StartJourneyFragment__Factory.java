/*
 * Toothpick factory for StartJourneyFragment. createInstance constructs the fragment with its
 * no-argument constructor and then hands it to StartJourneyFragment__MemberInjector. The injector
 * fills the fragment's fields from the target scope. Since no scope or singleton annotation is
 * reported, each call returns a new fragment tied to the scope the caller supplied.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class StartJourneyFragment__Factory implements Factory {
  /**
   * Created in the constructor and shared by every createInstance call on this factory instance.
   */
  private MemberInjector memberInjector;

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

  public StartJourneyFragment__Factory() {
    memberInjector = new StartJourneyFragment__MemberInjector();
  }

  @Override
  public StartJourneyFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StartJourneyFragment startJourneyFragment = new StartJourneyFragment();
    // Construction comes first and injection second, so the fragment's scope field is set before
    // the fragment is returned.
    memberInjector.inject(startJourneyFragment, targetScope);
    return startJourneyFragment;
  }
}
