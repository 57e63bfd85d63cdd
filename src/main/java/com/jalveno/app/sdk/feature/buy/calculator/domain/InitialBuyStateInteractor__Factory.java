/*
 * Supplies Toothpick with new InitialBuyStateInteractor objects, each built from the
 * BuyCalculatorParams bound in the requesting scope. With every annotation flag false, nothing is
 * cached or tied to a particular scope.
 */
package com.jalveno.app.sdk.feature.buy.calculator.domain;

public final class InitialBuyStateInteractor__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The params come from whichever scope the interactor is requested in, so that scope or one of
    // its parents must bind BuyCalculatorParams.
    return new com.jalveno.app.sdk.feature.buy.calculator.domain.InitialBuyStateInteractor(targetScope.getInstance(com.jalveno.app.sdk.api.buy.calculators.entity.BuyCalculatorParams.class));
  }
}
