package com.jalveno.app.sdk.feature.discounts.domain;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ExchangeDiscountInitialStateInteractor with the ExchangeDiscountsRepository type, not
 * the Impl class, as its only argument.
 */
public final class ExchangeDiscountInitialStateInteractor__Factory implements a_2 {
  @Override public ExchangeDiscountInitialStateInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new ExchangeDiscountInitialStateInteractor(
      (ExchangeDiscountsRepository) targetScope.b(ExchangeDiscountsRepository.class)
    );
  }

  /**
   * Returns the given scope unchanged.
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
