/*
 * Builds LogInUiEventsProvider for Toothpick with a no-argument constructor, so the scope is
 * unused and every annotation flag is false. The type is also requested by the AuthViewModel and
 * LogInViewModelImpl factories.
 */
package com.jalveno.app.ui.feature.auth.ui.login;

import toothpick.Factory;
import toothpick.Scope;

public final class LogInUiEventsProvider__Factory implements Factory<LogInUiEventsProvider> {
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  @Override
  public LogInUiEventsProvider createInstance(Scope scope) {
    return new LogInUiEventsProvider();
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
