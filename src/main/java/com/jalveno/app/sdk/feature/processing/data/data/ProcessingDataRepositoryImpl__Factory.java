/*
 * Lets Toothpick build a ProcessingDataRepositoryImpl from six dependencies resolved in the
 * requesting scope. These are a named String, the crypto currencies data feature, the processing
 * network API, dispatchers, a critical error handler and the exchange feature. All annotation
 * queries return false, so each request creates a new repository.
 */
package com.jalveno.app.sdk.feature.processing.data.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature;
import com.jalveno.app.sdk.api.exchange.wtp.ExchangeWtpFeature;
import com.jalveno.app.sdk.feature.processing.data.data.network.ProcessingApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingDataRepositoryImpl__Factory implements Factory {
  @Override public ProcessingDataRepositoryImpl createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The first argument is the String bound under the transaction id qualifier name. A plain
    // String lookup would not find it, so the scope must bind it under exactly that name. The
    // other five are resolved by type, in constructor order.
    return new ProcessingDataRepositoryImpl(targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.processing.data.di.TransactionIdName"), targetScope.getInstance(CryptoCurrenciesDataFeature.class), targetScope.getInstance(ProcessingApi.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(CriticalErrorHandler.class), targetScope.getInstance(ExchangeWtpFeature.class));
  }

  /**
   * Returns the caller's scope, so the repository's dependencies resolve wherever it is requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
}
