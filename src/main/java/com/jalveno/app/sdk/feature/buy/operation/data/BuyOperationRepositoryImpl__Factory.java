/*
 * Provides BuyOperationRepositoryImpl to Toothpick by resolving six collaborators from the
 * requesting scope: the network API, Dispatchers, and the AppsFlyer, critical error, discounts and
 * captcha handlers. These are handed to the constructor positionally. All annotation flags are
 * false, so this factory does not ask Toothpick to cache the repository.
 */
package com.jalveno.app.sdk.feature.buy.operation.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appsflyer.AppsFlyerFeature;
import com.jalveno.app.sdk.api.buy.discounts.BuyDiscountsFeature;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;
import com.jalveno.app.sdk.feature.buy.operation.data.network.BuyOperationApi;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyOperationRepositoryImpl__Factory implements Factory {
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
  public BuyOperationRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The lookups run in constructor order. Adding or reordering a constructor parameter means
    // changing this sequence and the argument list below together.
    BuyOperationApi param0 = scope.getInstance(BuyOperationApi.class);
    Dispatchers param1 = scope.getInstance(Dispatchers.class);
    AppsFlyerFeature param2 = scope.getInstance(AppsFlyerFeature.class);
    CriticalErrorHandler param3 = scope.getInstance(CriticalErrorHandler.class);
    // The discounts and captcha features are resolved by interface type, so a module has to bind
    // an implementation for each.
    BuyDiscountsFeature param4 = scope.getInstance(BuyDiscountsFeature.class);
    CaptchaFeature param5 = scope.getInstance(CaptchaFeature.class);
    return new BuyOperationRepositoryImpl(param0, param1, param2, param3, param4, param5);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
