package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ExchangeDiscountsRefreshInteractor from the tag String, the repository,
 * ExchangeDiscountsInteractor and Dispatchers, in that constructor order.
 */
public final class ExchangeDiscountsRefreshInteractor__Factory implements a_2 {
  @Override public ExchangeDiscountsRefreshInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // The qualifier text matches the other discounts factories, and changing it here alone would
    // make this String differ from theirs.
    return new ExchangeDiscountsRefreshInteractor(
      (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      (ExchangeDiscountsRepository) targetScope.b(ExchangeDiscountsRepository.class)
,
      (ExchangeDiscountsInteractor) targetScope.b(ExchangeDiscountsInteractor.class)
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
