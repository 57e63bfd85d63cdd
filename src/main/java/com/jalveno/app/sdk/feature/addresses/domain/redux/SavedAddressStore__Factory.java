/*
 * Builds a SavedAddressStore for Toothpick by resolving the address operations interactor, session
 * feature, env coroutine scope and app events feature from the given scope, in that order. It
 * matches RecentAddressStore__Factory line for line, but a change to one store's constructor does
 * not carry over to the other store's factory.
 */
package com.jalveno.app.sdk.feature.addresses.domain.redux;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SavedAddressStore__Factory implements Factory {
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
   * getTargetScope is applied first even though it returns its argument, so all four lookups use
   * the caller's scope.
   */
  @Override public SavedAddressStore createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new SavedAddressStore(
        scope.getInstance(com.jalveno.app.sdk.feature.addresses.domain.AddressOperationsInteractor.class),
        scope.getInstance(com.jalveno.app.sdk.api.session.SessionFeature.class),
        scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class),
        scope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class)
        );
  }
}
