package com.jalveno.app.sdk.feature.discounts.data;

import android.content.Context;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ExchangeDiscountsRepositoryImpl with the Android Context as its only argument.
 */
public final class ExchangeDiscountsRepositoryImpl__Factory implements a_2 {
  @Override public ExchangeDiscountsRepositoryImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new ExchangeDiscountsRepositoryImpl(
      (Context) targetScope.b(Context.class)
    );
  }

  /**
   * The scope passed in is used directly.
   */
  @Override public h_2 getTargetScope(h_2 scope) {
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
