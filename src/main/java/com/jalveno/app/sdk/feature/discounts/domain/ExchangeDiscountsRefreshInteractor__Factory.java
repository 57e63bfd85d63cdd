/*
 * Supplies Toothpick with ExchangeDiscountsRefreshInteractor, giving it the named log-tag string,
 * the exchange-discount repository and interactor, and dispatchers from the given scope.
 * getTargetScope returns the scope unchanged and all five flags are false.
 */
package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeDiscountsRefreshInteractor__Factory implements Factory {
  @Override public ExchangeDiscountsRefreshInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups follow constructor order. The interactor lookup may build its own six dependencies,
    // so a failure deep in that chain surfaces here.
    return new ExchangeDiscountsRefreshInteractor(
      targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      targetScope.getInstance(ExchangeDiscountsRepository.class)
,
      targetScope.getInstance(ExchangeDiscountsInteractor.class)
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
