/*
 * Builds CreateFixedTransactionInteractor for Toothpick from a TransactionsRepository and an
 * AddressesFeature looked up in the requesting scope. It takes the same two dependencies as
 * CreateFloatTransactionInteractor__Factory.
 */
package com.jalveno.app.features.exchange.domain;

import com.jalveno.app.sdk.api.addresses.AddressesFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CreateFixedTransactionInteractor__Factory implements Factory<CreateFixedTransactionInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("CyclomaticComplexity")
  public CreateFixedTransactionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository key is the fully qualified TransactionsRepository from this domain package,
    // not TransactionsRepositoryImpl from the data package, so what the interactor receives
    // depends on how the scope binds that key.
    CreateFixedTransactionInteractor createFixedTransactionInteractor =
        new CreateFixedTransactionInteractor(targetScope.getInstance(com.jalveno.app.features.exchange.domain.TransactionsRepository.class),targetScope.getInstance(AddressesFeature.class));
    return createFixedTransactionInteractor;
  }
}
