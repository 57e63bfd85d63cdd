/*
 * Builds a SafepalInteractor for Toothpick from five values in the requesting scope: the promos
 * log tag, a ReduxCoroutineScope, the participation-status and join interactors, and a
 * RemoteConfigFeature. Both interactors are resolved through the scope too, and each of their
 * factories in turn requests a SafepalRepository, Dispatchers and the same named tag. No
 * annotation flag is set, so nothing is cached.
 */
package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class SafepalInteractor__Factory implements Factory<SafepalInteractor> {
  @Override
  public SafepalInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.promos.di.LogTagName");
    ReduxCoroutineScope reduxCoroutineScope = targetScope.getInstance(ReduxCoroutineScope.class);
    GetParticipationStatusInteractor getParticipationStatusInteractor = targetScope.getInstance(GetParticipationStatusInteractor.class);
    JoinSafepalPromoInteractor participateSafepalPromoInteractor = targetScope.getInstance(JoinSafepalPromoInteractor.class);
    RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(RemoteConfigFeature.class);
    // Arguments are positional, so the order here, not the order of the lookups above, must match
    // the constructor's parameters.
    return new SafepalInteractor(logTag, reduxCoroutineScope, getParticipationStatusInteractor, participateSafepalPromoInteractor, remoteConfigFeature);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
