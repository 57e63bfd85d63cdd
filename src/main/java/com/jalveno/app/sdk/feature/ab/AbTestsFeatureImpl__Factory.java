/*
 * Assembles AbTestsFeatureImpl for Toothpick from five interactor types, each resolved from the
 * requesting scope and passed to the constructor. Every annotation check returns false, so each
 * call to createInstance yields a new feature object rather than a cached one. getTargetScope
 * returns its argument, so the interactors come from the scope that made the request or its
 * parents.
 */
package com.jalveno.app.sdk.feature.ab;

import com.jalveno.app.sdk.feature.ab.domain.AbTestsInteractor;
import com.jalveno.app.sdk.feature.ab.domain.F2cSmartRoutingAbTestInteractor;
import com.jalveno.app.sdk.feature.ab.domain.RatesAbTestInteractor;
import com.jalveno.app.sdk.feature.ab.domain.WelcomeBonusAbTestInteractor;
import com.jalveno.app.sdk.feature.ab.domain.WelcomeScreenAbTestInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AbTestsFeatureImpl__Factory implements Factory {
  /**
   * False here, together with the other checks below, means Toothpick applies no caching or scope
   * binding to this feature.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public AbTestsFeatureImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Interactors are looked up in constructor order, with AbTestsInteractor last. Any unresolved
    // type aborts creation at that line.
    WelcomeBonusAbTestInteractor welcomeBonusAbTestInteractor = scope.getInstance(WelcomeBonusAbTestInteractor.class);
    RatesAbTestInteractor ratesAbTestInteractor = scope.getInstance(RatesAbTestInteractor.class);
    F2cSmartRoutingAbTestInteractor f2cSmartRoutingAbTestInteractor = scope.getInstance(F2cSmartRoutingAbTestInteractor.class);
    WelcomeScreenAbTestInteractor welcomeScreenAbTestInteractor = scope.getInstance(WelcomeScreenAbTestInteractor.class);
    AbTestsInteractor abTestsInteractor = scope.getInstance(AbTestsInteractor.class);
    // The positional arguments must follow the constructor signature; swapping two arguments of
    // different types would not compile.
    return new AbTestsFeatureImpl(welcomeBonusAbTestInteractor, ratesAbTestInteractor, f2cSmartRoutingAbTestInteractor, welcomeScreenAbTestInteractor, abTestsInteractor);
  }
}
