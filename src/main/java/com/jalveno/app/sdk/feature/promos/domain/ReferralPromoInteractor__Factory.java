package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds ReferralPromoInteractor. Unlike the other promo factories it takes no log tag, and it
 * reports no singleton, scope or releasable flags.
 */
public final class ReferralPromoInteractor__Factory implements a_2 {
  @Override
  public ReferralPromoInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    ReduxCoroutineScope reduxCoroutineScope = (ReduxCoroutineScope) targetScope.b(ReduxCoroutineScope.class);
    RemoteConfigFeature remoteConfigFeature = (RemoteConfigFeature) targetScope.b(RemoteConfigFeature.class);
    // Taken from the scope rather than constructed here; GetReferralPromoInteractor__Factory
    // builds this type.
    GetReferralPromoInteractor getReferralPromoInteractor = (GetReferralPromoInteractor) targetScope.b(GetReferralPromoInteractor.class);
    // Arguments are positional, so their order must match the ReferralPromoInteractor constructor.
    return new ReferralPromoInteractor(reduxCoroutineScope, remoteConfigFeature, getReferralPromoInteractor);
  }

  @Override
  public h_2 getTargetScope(h_2 scope) {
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
