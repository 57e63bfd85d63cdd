/*
 * Supplies Toothpick with DiscountsFeatureImpl, the widest constructor in the discounts feature.
 * It takes the redux store, the lifecycle-observing and exchange-discount interactors, the
 * history, app-event, remote-config and region features, and an EnvCoroutineScope, all from the
 * given scope. The lifecycle interactor's factory also requests the store type, so both receive
 * the same store only if the scope binds a single instance.
 */
package com.jalveno.app.sdk.feature.discounts;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature;
import com.jalveno.app.sdk.api.region.GetRegionFeature;
import com.jalveno.app.sdk.feature.discounts.domain.ActivityLifecycleObserveInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountsFeatureImpl__Factory implements Factory {
  @Override public DiscountsFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Eight lookups run in constructor order. The first that throws aborts construction, and
    // earlier lookups may already have built their own objects.
    return new DiscountsFeatureImpl(
      targetScope.getInstance(DiscountsReduxStore.class)
,
      targetScope.getInstance(ActivityLifecycleObserveInteractor.class)
,
      targetScope.getInstance(ExchangeDiscountsInteractor.class)
,
      targetScope.getInstance(DeprecatedHistoryFeature.class)
,
      targetScope.getInstance(AppEventsFeature.class)
,
      targetScope.getInstance(RemoteConfigFeature.class)
,
      targetScope.getInstance(GetRegionFeature.class)
,
      targetScope.getInstance(EnvCoroutineScope.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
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
