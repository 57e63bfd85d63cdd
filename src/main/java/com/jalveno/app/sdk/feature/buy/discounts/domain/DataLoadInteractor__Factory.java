/*
 * Builds a DataLoadInteractor for the Toothpick injector by fetching a DiscountsRepository and a
 * Dispatchers from the requesting scope and passing them to its constructor. All annotation flags
 * report false, so this factory asks Toothpick to keep no singleton or releasable instance.
 */
package com.jalveno.app.sdk.feature.buy.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory {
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
  public DataLoadInteractor createInstance(Scope scope) {
    // The target scope is the incoming scope unchanged, so both lookups below resolve from where
    // the request was made, and from that scope's parents.
    scope = getTargetScope(scope);
    DiscountsRepository param0 = scope.getInstance(DiscountsRepository.class);
    Dispatchers param1 = scope.getInstance(Dispatchers.class);
    return new DataLoadInteractor(param0, param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
