package com.jalveno.app.sdk.feature.discounts.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountInitialStateInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRefreshInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds a new DiscountsReduxStore from six dependencies taken from the given scope. Each call
 * constructs a fresh store.
 */
public final class DiscountsReduxStore__Factory implements a_2 {
  @Override
  public  DiscountsReduxStore createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    ExchangeDiscountInitialStateInteractor initialStateInteractor = (ExchangeDiscountInitialStateInteractor) scope.b(ExchangeDiscountInitialStateInteractor.class);
    // Only the log tag is fetched with an extra name string. Its key is the String type plus this
    // feature's LogTagName literal.
    String logTag = (String) scope.a(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName");
    Dispatchers dispatchers = (Dispatchers) scope.b(Dispatchers.class);
    AppEventsFeature appEventsFeature = (AppEventsFeature) scope.b(AppEventsFeature.class);
    ExchangeDiscountsRefreshInteractor refreshInteractor = (ExchangeDiscountsRefreshInteractor) scope.b(ExchangeDiscountsRefreshInteractor.class);
    ExchangeDiscountApplicationInteractor applicationInteractor = (ExchangeDiscountApplicationInteractor) scope.b(ExchangeDiscountApplicationInteractor.class);
    // logTag is the only String argument, so reordering any of the others would fail to compile
    // rather than mix up values.
    DiscountsReduxStore instance = new DiscountsReduxStore(initialStateInteractor, logTag, dispatchers, appEventsFeature, refreshInteractor, applicationInteractor);
    return instance;
    }

  /**
   * All five annotation checks return a constant false that does not depend on the scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged, so createInstance reads from the caller's own scope.
   */
  @Override
  public  h_2 getTargetScope(h_2 scope) {
    return scope;
  }
}
