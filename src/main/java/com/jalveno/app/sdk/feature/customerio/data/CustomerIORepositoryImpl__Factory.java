/*
 * Toothpick factory that wraps the scope's CustomerIO instance in a new CustomerIORepositoryImpl.
 * Every annotation flag is false and the scope passes through unchanged, so the CustomerIO object
 * comes from that scope.
 */
package com.jalveno.app.sdk.feature.customerio.data;

import io.customer.sdk.CustomerIO;
import toothpick.Factory;
import toothpick.Scope;

public final class CustomerIORepositoryImpl__Factory implements Factory<CustomerIORepositoryImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public CustomerIORepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The CustomerIO client is not built here; the repository receives whatever instance the scope
    // supplies.
    return new CustomerIORepositoryImpl(targetScope.getInstance(CustomerIO.class));
  }
}
