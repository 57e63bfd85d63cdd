/*
 * Creates NotificationCenterFragment for the toothpick injector. createInstance resolves the
 * target scope, which is the caller's own scope here, creates the fragment, and runs
 * NotificationCenterFragment__MemberInjector on it before returning it.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationCenterFragment__Factory implements Factory {
  private MemberInjector memberInjector = new NotificationCenterFragment__MemberInjector();

  @Override
  public NotificationCenterFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    NotificationCenterFragment fragment = new NotificationCenterFragment();
    // Field injection must finish before the fragment leaves this method, because its scope field
    // stays unset until inject runs.
    memberInjector.inject(fragment, scope);
    return fragment;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
