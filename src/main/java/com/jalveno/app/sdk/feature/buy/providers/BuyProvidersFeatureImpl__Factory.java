/*
 * Builds a BuyProvidersFeatureImpl from a Toothpick scope by fetching a BuyProvidersReduxStore
 * there and passing it to the constructor. The target scope is the given one, and each annotation
 * query returns false.
 */
package com.jalveno.app.sdk.feature.buy.providers;

import com.jalveno.app.sdk.feature.buy.providers.domain.redux.BuyProvidersReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyProvidersFeatureImpl__Factory implements Factory<BuyProvidersFeatureImpl> {
  @Override
  public BuyProvidersFeatureImpl createInstance(Scope scope) {
    // Reassigning the parameter routes the lookup below through getTargetScope; here that returns
    // the same scope.
    scope = getTargetScope(scope);
    BuyProvidersReduxStore param1 = scope.getInstance(BuyProvidersReduxStore.class);
    return new BuyProvidersFeatureImpl(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
