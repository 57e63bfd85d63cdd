/*
 * Creates TransactionsRepositoryImpl instances for Toothpick by wiring in four collaborators found
 * through the requesting scope. Its dependency set is the one ExchangeCalcRepositoryImpl__Factory
 * uses, minus Context, DiscountsFeature and CryptoCurrenciesDataFeature.
 */
package com.jalveno.app.features.exchange.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.features.api.base.JalvenoApi;
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TransactionsRepositoryImpl__Factory implements Factory<TransactionsRepositoryImpl> {
  /**
   * The target scope is the argument itself, so no scope annotation redirects creation to another
   * scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all answer false, so this factory gives Toothpick no instruction to cache or
   * release the repository it builds.
   */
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
  public TransactionsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Dependencies resolve from the caller's scope in constructor order: JalvenoApi,
    // Dispatchers, CriticalErrorHandler, then ExchangeWtpFeature.
    TransactionsRepositoryImpl transactionsRepositoryImpl =
        new TransactionsRepositoryImpl(targetScope.getInstance(JalvenoApi.class),targetScope.getInstance(Dispatchers.class),targetScope.getInstance(CriticalErrorHandler.class),targetScope.getInstance(ExchangeWtpFeature.class));
    return transactionsRepositoryImpl;
  }
}
