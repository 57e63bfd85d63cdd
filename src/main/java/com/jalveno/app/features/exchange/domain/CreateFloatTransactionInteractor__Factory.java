/*
 * Creates CreateFloatTransactionInteractor instances for Toothpick. Its dependency list matches
 * the fixed-transaction factory: a TransactionsRepository followed by an AddressesFeature, both
 * from the requesting scope.
 */
package com.jalveno.app.features.exchange.domain;

import com.jalveno.app.sdk.api.addresses.AddressesFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CreateFloatTransactionInteractor__Factory implements Factory<CreateFloatTransactionInteractor> {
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
  public CreateFloatTransactionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The fully qualified name selects the domain-package TransactionsRepository as the lookup
    // key, and its binding in the scope decides which repository arrives. If that lookup throws,
    // AddressesFeature is never requested.
    CreateFloatTransactionInteractor createFloatTransactionInteractor =
        new CreateFloatTransactionInteractor(targetScope.getInstance(com.jalveno.app.features.exchange.domain.TransactionsRepository.class),targetScope.getInstance(AddressesFeature.class));
    return createFloatTransactionInteractor;
  }
}
