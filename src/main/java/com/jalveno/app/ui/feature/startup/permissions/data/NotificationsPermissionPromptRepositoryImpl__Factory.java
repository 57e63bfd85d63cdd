/*
 * Builds a NotificationsPermissionPromptRepositoryImpl for Toothpick. Every annotation check
 * answers false, and dependencies are looked up in the scope passed in, so each createInstance
 * call constructs a new repository around the Context that this scope resolves.
 */
package com.jalveno.app.ui.feature.startup.permissions.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsPermissionPromptRepositoryImpl__Factory implements Factory {
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public NotificationsPermissionPromptRepositoryImpl createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The Context has to be resolvable from the given scope or one of its parents, because the
    // repository takes it as its only constructor argument.
    Context context = parentScope.getInstance(Context.class);
    return new NotificationsPermissionPromptRepositoryImpl(context);
  }
}
