/*
 * Creates NotificationsPermissionPromptViewModel through its constructor, resolving both
 * arguments, the screen params and the startup-permissions feature, from the scope passed in,
 * which getTargetScope returns unchanged. No annotation flag is set, so the factory keeps no
 * instance and builds a new one on every call.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui;

import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NotificationsPermissionPromptViewModel__Factory implements Factory {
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

  @Override public NotificationsPermissionPromptViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are looked up by class alone, in the order the constructor declares them.
    NotificationsPermissionPromptViewModel instance = new NotificationsPermissionPromptViewModel(
            targetScope.getInstance(NotificationsPermissionPromptScreenParams.class),
            targetScope.getInstance(UiStartupPermissionsFeature.class)
    );
    return instance;
  }
}
