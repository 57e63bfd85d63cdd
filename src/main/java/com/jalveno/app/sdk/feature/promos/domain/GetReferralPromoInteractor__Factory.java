/*
 * Builds a GetReferralPromoInteractor for Toothpick from the requesting scope. It fetches the
 * promos log tag, a ReferralPromoRepository and Dispatchers in that order and passes them to the
 * constructor. No annotation flag is set, so no instance is kept and every request yields a new
 * one.
 */
package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class GetReferralPromoInteractor__Factory implements Factory<GetReferralPromoInteractor> {
  @Override
  public GetReferralPromoInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the same name key the other promos factories use, so all of them receive the tag
    // from one binding.
    String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.promos.di.LogTagName");
    ReferralPromoRepository referralPromoRepository = targetScope.getInstance(ReferralPromoRepository.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    return new GetReferralPromoInteractor(logTag, referralPromoRepository, dispatchers);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
}
