/*
 * Builds ExchangeCalcRepositoryImpl for Toothpick by resolving seven collaborators from the
 * requesting scope: the Android Context, JalvenoApi, Dispatchers, CriticalErrorHandler,
 * ExchangeWtpFeature, DiscountsFeature and CryptoCurrenciesDataFeature. The five annotation flags
 * all return false, and getTargetScope hands back the scope it receives.
 */
package com.jalveno.app.features.exchange.data;

import android.content.Context;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.features.api.base.JalvenoApi;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ExchangeCalcRepositoryImpl__Factory implements Factory<ExchangeCalcRepositoryImpl> {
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
  public ExchangeCalcRepositoryImpl createInstance(Scope scope) {
    // The target scope is resolved once and reused, so all seven lookups run against the same
    // scope object.
    Scope targetScope = getTargetScope(scope);
    // Constructor arguments are evaluated left to right, so the lookups run in the parameter order
    // shown. An exception from any of them stops construction before an ExchangeCalcRepositoryImpl
    // exists, and the later lookups are never attempted.
    ExchangeCalcRepositoryImpl exchangeCalcRepositoryImpl =
        new ExchangeCalcRepositoryImpl(targetScope.getInstance(Context.class),targetScope.getInstance(JalvenoApi.class),targetScope.getInstance(Dispatchers.class),targetScope.getInstance(CriticalErrorHandler.class),targetScope.getInstance(ExchangeWtpFeature.class),targetScope.getInstance(DiscountsFeature.class),targetScope.getInstance(CryptoCurrenciesDataFeature.class));
    return exchangeCalcRepositoryImpl;
  }
}
