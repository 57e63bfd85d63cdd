/*
 * Creates BuyOperationInteractor for Toothpick from a BuyOperationRepository and an
 * AddressesFeature, both resolved from the requesting scope. The repository is requested by its
 * interface, so a module must bind it, for example to BuyOperationRepositoryImpl.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain;

import com.jalveno.app.sdk.api.addresses.AddressesFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyOperationInteractor__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public BuyOperationInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // getTargetScope returns the same scope, so resolution begins at the caller's scope and then
    // moves up to its parents.
    BuyOperationRepository param0 = scope.getInstance(BuyOperationRepository.class);
    AddressesFeature param1 = scope.getInstance(AddressesFeature.class);
    return new BuyOperationInteractor(param0, param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
