/*
 * Toothpick factory for IDontKnowWhatToDoFragment that constructs the fragment directly and then
 * runs IDontKnowWhatToDoFragment__MemberInjector to set its scope field from the scope the request
 * came in on.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class IDontKnowWhatToDoFragment__Factory implements Factory {
  /**
   * Created once with the factory and reused for each fragment it builds.
   */
  private MemberInjector memberInjector = new IDontKnowWhatToDoFragment__MemberInjector();

  @Override
  public boolean hasSingletonAnnotation() {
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
  public IDontKnowWhatToDoFragment createInstance(Scope scope) {
    // getTargetScope returns its argument, so the fragment receives the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    IDontKnowWhatToDoFragment iDontKnowWhatToDoFragment = new IDontKnowWhatToDoFragment();
    memberInjector.inject(iDontKnowWhatToDoFragment, targetScope);
    return iDontKnowWhatToDoFragment;
  }
}
