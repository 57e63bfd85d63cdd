/*
 * Creates CustomerIOIdentifyInteractor objects for Toothpick. createInstance resolves ten
 * dependencies from the target scope: EnvCoroutineScope, SessionFeature, CustomerIORepository,
 * AuthDataFeature, DeviceIdFeature, WatchlistFeature, LanguagesFeature, NotificationCenterFeature,
 * ReferAFriendFeature and GetRegionFeature. It passes them to the constructor in exactly that
 * order. Each call builds a new interactor, and the factory keeps no state between calls.
 */
package com.jalveno.app.sdk.feature.customerio.domain;

import toothpick.Scope;

public final class CustomerIOIdentifyInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.customerio.domain.CustomerIOIdentifyInteractor> {
  @Override
  public Scope getTargetScope(final Scope scope) {
    // The target scope is the requesting scope itself, so all ten lookups below search from there.
    return scope;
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
    // With every has*Annotation flag false, the injector is told the interactor is neither
    // singleton, scoped nor releasable.
    return false;
  }

  @Override
  public com.jalveno.app.sdk.feature.customerio.domain.CustomerIOIdentifyInteractor createInstance(
      final Scope scope) {
    // Resolved once and reused for every lookup, so all dependencies come from the same scope
    // chain.
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.sdk.api.session.SessionFeature sessionFeature = targetScope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class);
    com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository customerIORepository = targetScope.getInstance(com.jalveno.app.sdk.feature.customerio.domain.CustomerIORepository.class);
    com.jalveno.app.sdk.api.auth.data.AuthDataFeature authDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.auth.data.AuthDataFeature.class);
    com.jalveno.app.sdk.api.deviceid.DeviceIdFeature deviceIdFeature = targetScope.getInstance(com.jalveno.app.sdk.api.deviceid.DeviceIdFeature.class);
    // If any of these lookups throws, the exception propagates and no interactor is built, because
    // the constructor is reached only after all ten succeed.
    com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature watchlistFeature = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.watchlist.api.WatchlistFeature.class);
    com.jalveno.app.sdk.api.languages.LanguagesFeature languagesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class);
    com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature notificationCenterFeature = targetScope.getInstance(com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature.class);
    com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature referAFriendFeature = targetScope.getInstance(com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature.class);
    com.jalveno.app.sdk.api.region.GetRegionFeature getRegionFeature = targetScope.getInstance(com.jalveno.app.sdk.api.region.GetRegionFeature.class);
    return new com.jalveno.app.sdk.feature.customerio.domain.CustomerIOIdentifyInteractor(envCoroutineScope,sessionFeature,customerIORepository,authDataFeature,deviceIdFeature,watchlistFeature,languagesFeature,notificationCenterFeature,referAFriendFeature,getRegionFeature);
  }
}
