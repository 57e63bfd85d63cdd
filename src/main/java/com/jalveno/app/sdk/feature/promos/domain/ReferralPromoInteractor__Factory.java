/*
 * Builds a ReferralPromoInteractor for Toothpick from a ReduxCoroutineScope, a RemoteConfigFeature
 * and a GetReferralPromoInteractor taken from the requesting scope. The last one is itself
 * resolved through the scope, so unless another binding exists for that class, Toothpick goes on
 * to build it with its own factory and fetch its repository dependency. Nothing here is cached.
 */
package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralPromoInteractor__Factory implements Factory<ReferralPromoInteractor> {
  @Override
  public ReferralPromoInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is resolved first, so a missing coroutine-scope binding fails before the other lookups
    // run.
    ReduxCoroutineScope reduxCoroutineScope = targetScope.getInstance(ReduxCoroutineScope.class);
    RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(RemoteConfigFeature.class);
    GetReferralPromoInteractor getReferralPromoInteractor = targetScope.getInstance(GetReferralPromoInteractor.class);
    return new ReferralPromoInteractor(reduxCoroutineScope, remoteConfigFeature, getReferralPromoInteractor);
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
