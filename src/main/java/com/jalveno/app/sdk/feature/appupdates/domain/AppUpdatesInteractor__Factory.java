/*
 * Builds an AppUpdatesInteractor from a repository, a remote config feature, an availability
 * checker and a coroutine scope. Each comes from the scope passed in. Every flag is false and
 * getTargetScope returns its argument, so nothing here pins the instance to a particular scope or
 * caches it.
 */
package com.jalveno.app.sdk.feature.appupdates.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdatesInteractor__Factory implements Factory<AppUpdatesInteractor> {
  @Override
  public boolean hasSingletonAnnotation() {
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
  public AppUpdatesInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This asks for AppUpdatesRepository rather than AppUpdatesRepositoryImpl, so which
    // implementation arrives depends on how the scope binds that type.
    com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository uAppUpdatesRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository.class);
    com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature uRemoteConfigFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    // The availability checker's factory also requests AppUpdatesRepository. Without a shared
    // binding, this interactor and the checker each hold a separate repository object.
    com.jalveno.app.sdk.feature.appupdates.domain.CheckAppUpdateAvailabilityInteractor uCheckAppUpdateAvailabilityInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.CheckAppUpdateAvailabilityInteractor.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope uEnvCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    AppUpdatesInteractor appUpdatesInteractor = new AppUpdatesInteractor(uAppUpdatesRepository, uRemoteConfigFeature, uCheckAppUpdateAvailabilityInteractor, uEnvCoroutineScope);
    return appUpdatesInteractor;
  }
}
