/*
 * Supplies Toothpick with ExchangeDiscountsInteractor, feeding it a named log-tag string, remote
 * config, the deprecated and storage history features, a processing feature factory and
 * dispatchers from the given scope. Three other discounts factories request this interactor, which
 * places it at the centre of the feature's domain layer.
 */
package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.history.deprecated.DeprecatedHistoryFeature;
import com.jalveno.app.sdk.api.history.storage.HistoryFeatures;
import com.jalveno.app.sdk.api.processing.factory.ProcessingFeatureFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeDiscountsInteractor__Factory implements Factory {
  @Override public ExchangeDiscountsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ExchangeDiscountsInteractor(
      targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      targetScope.getInstance(RemoteConfigFeature.class)
,
      targetScope.getInstance(DeprecatedHistoryFeature.class)
,
      targetScope.getInstance(ProcessingFeatureFactory.class)
,
      targetScope.getInstance(HistoryFeatures.class)
,
      targetScope.getInstance(Dispatchers.class)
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
