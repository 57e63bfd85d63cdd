/*
 * Builds a DiscountsReduxStore for the Toothpick dependency-injection library. createInstance
 * pulls six collaborators from the given scope and passes them to the store's constructor in its
 * parameter order. Every flag method returns false, so the factory declares no singleton,
 * releasable or scope binding. getTargetScope leaves the scope as it was given.
 */
package com.jalveno.app.sdk.feature.discounts.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountInitialStateInteractor;
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRefreshInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class DiscountsReduxStore__Factory implements Factory {
  @Override
  public  DiscountsReduxStore createInstance(Scope scope) {
    // The lookups below go to whatever scope this returns, and since it returns its argument they
    // resolve against the scope passed in.
    scope = getTargetScope(scope);
    ExchangeDiscountInitialStateInteractor initialStateInteractor = scope.getInstance(ExchangeDiscountInitialStateInteractor.class);
    // The log tag is fetched by qualifier name, because a bare String type cannot tell one string
    // binding from another; the name must match the one under which the tag is bound.
    String logTag = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName");
    Dispatchers dispatchers = scope.getInstance(Dispatchers.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    ExchangeDiscountsRefreshInteractor refreshInteractor = scope.getInstance(ExchangeDiscountsRefreshInteractor.class);
    ExchangeDiscountApplicationInteractor applicationInteractor = scope.getInstance(ExchangeDiscountApplicationInteractor.class);
    // Arguments follow the constructor's parameter order, and none of them is checked for null
    // here.
    DiscountsReduxStore instance = new DiscountsReduxStore(initialStateInteractor, logTag, dispatchers, appEventsFeature, refreshInteractor, applicationInteractor);
    return instance;
    }

  @Override
  public boolean hasReleasableAnnotation() {
    // With these flags false, Toothpick does not cache what this factory builds, so each injection
    // runs createInstance again and yields a new store.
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

  @Override
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
