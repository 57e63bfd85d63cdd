/*
 * Supplies Toothpick with ExchangeDiscountInitialStateInteractor from the
 * ExchangeDiscountsRepository bound in the given scope. The scope is passed through unchanged and
 * all five flags are false.
 */
package com.jalveno.app.sdk.feature.discounts.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeDiscountInitialStateInteractor__Factory implements Factory {
  @Override public ExchangeDiscountInitialStateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the repository is needed, so unlike its sibling interactors this one gets no log tag or
    // dispatchers.
    return new ExchangeDiscountInitialStateInteractor(
      targetScope.getInstance(ExchangeDiscountsRepository.class)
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
