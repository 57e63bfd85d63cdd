/*
 * Builds a NotificationsPermissionPromptEligibilityInteractor for Toothpick by pulling its two
 * collaborators from the requesting scope and passing them to the constructor. No singleton,
 * releasable or scope annotation is reported, and getTargetScope returns its argument, so lookups
 * happen in whatever scope asks for the interactor.
 */
package com.jalveno.app.ui.feature.startup.permissions.domain;

import com.jalveno.app.sdk.api.permissions.PermissionsFeature;
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsPermissionPromptEligibilityInteractor__Factory implements Factory {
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
  public NotificationsPermissionPromptEligibilityInteractor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The repository is requested by its interface type, so the interactor receives whichever
    // implementation the scope binds to NotificationsPermissionPromptRepository.
    NotificationsPermissionPromptRepository repository = parentScope.getInstance(NotificationsPermissionPromptRepository.class);
    PermissionsFeature permissionsFeature = parentScope.getInstance(PermissionsFeature.class);
    // Arguments are passed in the constructor's order, repository first and then the permissions
    // feature; if that constructor changes, this call must change with it.
    return new NotificationsPermissionPromptEligibilityInteractor(repository, permissionsFeature);
  }
}
