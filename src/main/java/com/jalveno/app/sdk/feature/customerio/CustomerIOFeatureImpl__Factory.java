/*
 * Toothpick factory for CustomerIOFeatureImpl that resolves a CustomerIOIdentifyInteractor and an
 * AppEventsToCustomerIOInteractor from the given scope and hands them to the constructor. Each
 * annotation query returns false and getTargetScope returns its argument, so resolution happens in
 * the caller's scope.
 */
package com.jalveno.app.sdk.feature.customerio;

import com.jalveno.app.sdk.feature.customerio.domain.AppEventsToCustomerIOInteractor;
import com.jalveno.app.sdk.feature.customerio.domain.CustomerIOIdentifyInteractor;
import toothpick.Factory;
import toothpick.Scope;

public final class CustomerIOFeatureImpl__Factory implements Factory<CustomerIOFeatureImpl> {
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
  public CustomerIOFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Java evaluates arguments left to right, so the identify interactor is resolved before the
    // app-events one.
    return new CustomerIOFeatureImpl(
        targetScope.getInstance(CustomerIOIdentifyInteractor.class),
        targetScope.getInstance(AppEventsToCustomerIOInteractor.class));
  }
}
