/*
 * Supplies Toothpick with ExchangeDiscountsRepositoryImpl, whose sole dependency is the Android
 * Context bound in the given scope. The scope passes through unchanged and all five flags are
 * false.
 */
package com.jalveno.app.sdk.feature.discounts.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeDiscountsRepositoryImpl__Factory implements Factory {
  @Override public ExchangeDiscountsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is looked up by class alone, so whatever Context the scope or an ancestor binds is
    // the one used.
    return new ExchangeDiscountsRepositoryImpl(
      targetScope.getInstance(Context.class)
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
