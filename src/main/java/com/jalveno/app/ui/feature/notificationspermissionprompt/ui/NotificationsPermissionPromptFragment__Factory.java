/*
 * Builds NotificationsPermissionPromptFragment instances for a Toothpick scope: createInstance
 * calls the no-argument constructor, then hands the new object to the member injector so its
 * fields are filled from that same scope. Every annotation query answers false, so each request
 * yields a fresh fragment.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NotificationsPermissionPromptFragment__Factory implements Factory {
    private MemberInjector memberInjector = new NotificationsPermissionPromptFragment__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public NotificationsPermissionPromptFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NotificationsPermissionPromptFragment instance = new NotificationsPermissionPromptFragment();
    // Injection runs only after construction, so the fragment's injected fields are still unset
    // while its constructor runs.
    memberInjector.inject(instance, targetScope);
    return instance;
  }
}
