package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ExchangeDiscountApplicationInteractor with seven arguments in constructor order, the
 * first being a String tied to the LogTagName qualifier.
 */
public final class ExchangeDiscountApplicationInteractor__Factory implements a_2 {
  @Override public ExchangeDiscountApplicationInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // The same qualifier text appears in the other discounts interactor factories, so keep it
    // identical for all of them to receive the same String. Only the String carries a qualifier,
    // and the other arguments use their class alone.
    return new ExchangeDiscountApplicationInteractor(
      (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.discounts.di.LogTagName")
,
      (ExchangeDiscountsInteractor) targetScope.b(ExchangeDiscountsInteractor.class)
,
      (ExchangeDiscountsRepository) targetScope.b(ExchangeDiscountsRepository.class)
,
      (ReferAFriendFeature) targetScope.b(ReferAFriendFeature.class)
,
      (AppEventsFeature) targetScope.b(AppEventsFeature.class)
,
      (EnvCoroutineScope) targetScope.b(EnvCoroutineScope.class)
,
      (Dispatchers) targetScope.b(Dispatchers.class)
    );
  }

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
