/*
 * Creates a CheckAppUpdateAvailabilityInteractor from a version-code parser, the updates
 * repository, a named VersionCodeData and a named log-tag String, all resolved from the scope
 * given to createInstance. The two named lookups depend on bindings registered under those exact
 * qualifier strings. The flags request no caching.
 */
package com.jalveno.app.sdk.feature.appupdates.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CheckAppUpdateAvailabilityInteractor__Factory implements Factory<CheckAppUpdateAvailabilityInteractor> {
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
  public CheckAppUpdateAvailabilityInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.appupdates.domain.ParseToVersionCodeInteractor uParseToVersionCodeInteractor = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.ParseToVersionCodeInteractor.class);
    com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository uAppUpdatesRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.AppUpdatesRepository.class);
    // This value is fetched by qualifier name together with its type, so only a binding made under
    // that name satisfies it. An unnamed VersionCodeData binding would not be picked up here.
    com.jalveno.app.sdk.feature.appupdates.domain.entity.VersionCodeData versionCodeData = targetScope.getInstance(com.jalveno.app.sdk.feature.appupdates.domain.entity.VersionCodeData.class, "com.jalveno.app.sdk.feature.appupdates.di.VersionCode");
    // This uses the same log-tag qualifier as the repository factory, so both objects receive
    // whatever single String is bound under that name.
    java.lang.String logTagName = targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.appupdates.di.LogTagName");
    CheckAppUpdateAvailabilityInteractor checkAppUpdateAvailabilityInteractor = new CheckAppUpdateAvailabilityInteractor(uParseToVersionCodeInteractor, uAppUpdatesRepository, versionCodeData, logTagName);
    return checkAppUpdateAvailabilityInteractor;
  }
}
