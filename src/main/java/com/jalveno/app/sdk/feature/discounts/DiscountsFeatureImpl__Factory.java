package com.jalveno.app.sdk.feature.discounts;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature;
import com.jalveno.app.sdk.api.region.GetRegionFeature;
import com.jalveno.app.sdk.feature.discounts.domain.ActivityLifecycleObserveInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates DiscountsFeatureImpl from eight arguments in the constructor's declared order: the redux
 * store, two interactors, the history, app events, remote config and region features, then
 * EnvCoroutineScope.
 */
public final class DiscountsFeatureImpl__Factory implements a_2 {
  @Override public DiscountsFeatureImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new DiscountsFeatureImpl(
      (DiscountsReduxStore) targetScope.b(DiscountsReduxStore.class)
,
      (ActivityLifecycleObserveInteractor) targetScope.b(ActivityLifecycleObserveInteractor.class)
,
      (ExchangeDiscountsInteractor) targetScope.b(ExchangeDiscountsInteractor.class)
,
      (DeprecatedHistoryFeature) targetScope.b(DeprecatedHistoryFeature.class)
,
      (AppEventsFeature) targetScope.b(AppEventsFeature.class)
,
      (RemoteConfigFeature) targetScope.b(RemoteConfigFeature.class)
,
      (GetRegionFeature) targetScope.b(GetRegionFeature.class)
,
      (EnvCoroutineScope) targetScope.b(EnvCoroutineScope.class)
    );
  }

  /**
   * Returns the incoming scope, so all eight arguments come from one scope.
   */
  @Override public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
