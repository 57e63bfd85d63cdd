package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature;
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures;
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ExchangeDiscountsInteractor from a tag String, four features and dispatchers, in
 * constructor order.
 */
public final class ExchangeDiscountsInteractor__Factory implements a_2 {
  @Override public ExchangeDiscountsInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // Keep the LogTagName qualifier the same as in the application and refresh interactor
    // factories. This interactor is itself an argument to both of those and to
    // DiscountsFeatureImpl.
    return new ExchangeDiscountsInteractor(
      (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      (RemoteConfigFeature) targetScope.b(RemoteConfigFeature.class)
,
      (DeprecatedHistoryFeature) targetScope.b(DeprecatedHistoryFeature.class)
,
      (ProcessingFeatureFactory) targetScope.b(ProcessingFeatureFactory.class)
,
      (HistoryFeatures) targetScope.b(HistoryFeatures.class)
,
      (Dispatchers) targetScope.b(Dispatchers.class)
    );
  }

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
