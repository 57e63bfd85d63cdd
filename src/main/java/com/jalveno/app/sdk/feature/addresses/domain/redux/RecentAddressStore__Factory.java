/*
 * Creates a RecentAddressStore from the address operations interactor, the session feature, an env
 * coroutine scope and the app events feature. Its dependency list matches SavedAddressStore's
 * exactly, so both stores can receive the same interactor, session and event sources from one
 * scope.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RecentAddressStore__Factory implements Factory {
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flag is true, so this method can be called many times and produces a distinct
   * store on each call.
   */
  @Override public RecentAddressStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new RecentAddressStore(
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor.class),
        scope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class),
        scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class),
        scope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class)
        );
  }
}
