/*
 * Builds ExchangeCalcStore for Toothpick and has the widest dependency list in this set: eleven
 * values are pulled from the requesting scope and passed to the constructor. Among them are
 * CalculateInteractor, CreateFixedTransactionInteractor and CreateFloatTransactionInteractor,
 * which each have a factory above, so one store request can cascade into building those
 * interactors and, through them, their repositories.
 */
package com.jalveno.app.features.exchange.domain;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeCalculatorParams;
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature;
import com.jalveno.app.sdk.api.promocodes.PromocodesFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ExchangeCalcStore__Factory implements Factory<ExchangeCalcStore> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  @SuppressWarnings("CyclomaticComplexity")
  public ExchangeCalcStore createInstance(Scope scope) {
    // All eleven lookups share this one target scope, which is the scope passed in.
    Scope targetScope = getTargetScope(scope);
    // Arguments resolve left to right, from ExchangeCalcRepository through PromocodesFeature. Each
    // of the eleven types must be resolvable from targetScope, and the first failing lookup aborts
    // construction, so the later ones are not attempted.
    ExchangeCalcStore exchangeCalcStore =
        new ExchangeCalcStore(targetScope.getInstance(ExchangeCalcRepository.class),targetScope.getInstance(ReduxCoroutineScope.class),targetScope.getInstance(CalculateInteractor.class),targetScope.getInstance(CreateFixedTransactionInteractor.class),targetScope.getInstance(CreateFloatTransactionInteractor.class),targetScope.getInstance(SessionFeature.class),targetScope.getInstance(CryptoCurrenciesDataFeature.class),targetScope.getInstance(AppEventsFeature.class),targetScope.getInstance(ExchangeWtpFeature.class),targetScope.getInstance(ExchangeCalculatorParams.class),targetScope.getInstance(PromocodesFeature.class));
    return exchangeCalcStore;
  }
}
