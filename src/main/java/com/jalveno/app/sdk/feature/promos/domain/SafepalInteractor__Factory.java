package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds SafepalInteractor from five scope values. Every flag method returns false.
 */
public final class SafepalInteractor__Factory implements a_2 {
  @Override
  public SafepalInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    String logTag = (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.promos.di.LogTagName");
    ReduxCoroutineScope reduxCoroutineScope = (ReduxCoroutineScope) targetScope.b(ReduxCoroutineScope.class);
    GetParticipationStatusInteractor getParticipationStatusInteractor = (GetParticipationStatusInteractor) targetScope.b(GetParticipationStatusInteractor.class);
    // The local name differs from its type; the value is the JoinSafepalPromoInteractor, passed as
    // the fourth argument.
    JoinSafepalPromoInteractor participateSafepalPromoInteractor = (JoinSafepalPromoInteractor) targetScope.b(JoinSafepalPromoInteractor.class);
    RemoteConfigFeature remoteConfigFeature = (RemoteConfigFeature) targetScope.b(RemoteConfigFeature.class);
    // Order must match the SafepalInteractor constructor: log tag, coroutine scope, status
    // interactor, join interactor, remote config.
    return new SafepalInteractor(logTag, reduxCoroutineScope, getParticipationStatusInteractor, participateSafepalPromoInteractor, remoteConfigFeature);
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
