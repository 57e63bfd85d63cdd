/*
 * Builds a StartupPermissionsInteractor for Toothpick by resolving six dependencies from the
 * requesting scope and handing them to the constructor in a fixed order. The flag methods all
 * return false and the target scope is the one passed in, so each call resolves fresh lookups
 * against that scope.
 */
package com.jalveno.app.ui.feature.startup.permissions.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.permissions.PermissionsFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.feature.startup.permissions.data.NotificationsPermissionPromptRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StartupPermissionsInteractor__Factory implements Factory {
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
  public StartupPermissionsInteractor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // This is a named binding: a plain String is fetched under the qualifier name given here, so
    // the scope must bind a String under exactly that name, not just any String.
    String logTag = parentScope.getInstance(String.class, "com.jalveno.app.ui.feature.startup.permissions.di.LogTagName");
    PermissionsFeature permissionsFeature = parentScope.getInstance(PermissionsFeature.class);
    // The eligibility interactor also asks the scope for NotificationsPermissionPromptRepository,
    // and so does the next line; whether both receive the same object depends on how the scope
    // binds the repository.
    NotificationsPermissionPromptEligibilityInteractor eligibilityInteractor = parentScope.getInstance(NotificationsPermissionPromptEligibilityInteractor.class);
    NotificationsPermissionPromptRepository repository = parentScope.getInstance(NotificationsPermissionPromptRepository.class);
    UiNavigationTabsFeature navigationTabsFeature = parentScope.getInstance(UiNavigationTabsFeature.class);
    EnvCoroutineScope coroutineScope = parentScope.getInstance(EnvCoroutineScope.class);
    // The constructor takes the six values in this order: log tag, permissions feature,
    // eligibility interactor, repository, navigation tabs feature, coroutine scope.
    return new StartupPermissionsInteractor(logTag, permissionsFeature, eligibilityInteractor, repository, navigationTabsFeature, coroutineScope);
  }
}
