/*
 * Supplies Toothpick with ExchangeDiscountApplicationInteractor, which takes a named log-tag
 * string, the exchange-discount interactor and repository, the refer-a-friend and app-event
 * features, an EnvCoroutineScope and dispatchers. All seven come from the given scope. The scope
 * is passed through unchanged and every flag is false.
 */
package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeDiscountApplicationInteractor__Factory implements Factory {
  @Override public ExchangeDiscountApplicationInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ExchangeDiscountApplicationInteractor(
      targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      targetScope.getInstance(ExchangeDiscountsInteractor.class)
,
      targetScope.getInstance(ExchangeDiscountsRepository.class)
,
      targetScope.getInstance(ReferAFriendFeature.class)
,
      targetScope.getInstance(AppEventsFeature.class)
,
      targetScope.getInstance(EnvCoroutineScope.class)
,
      targetScope.getInstance(Dispatchers.class)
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
