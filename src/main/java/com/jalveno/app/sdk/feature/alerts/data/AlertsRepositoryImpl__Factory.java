/*
 * Assembles AlertsRepositoryImpl for Toothpick from four dependencies resolved in the given scope:
 * a String bound under the CoinTickerName name, the AlertsApi, a CriticalErrorHandler and the
 * Dispatchers.
 */
package com.jalveno.app.sdk.feature.alerts.data;

import toothpick.Factory;
import toothpick.Scope;

public final class AlertsRepositoryImpl__Factory implements Factory<AlertsRepositoryImpl> {

  @Override
  public AlertsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved in constructor order. The String lookup is matched only by a binding
    // under that exact name, so an unnamed String binding does not satisfy it, and renaming either
    // side stops the lookup from matching.
    return new AlertsRepositoryImpl(
      targetScope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.alerts.di.CoinTickerName"),
      targetScope.getInstance(com.jalveno.app.sdk.feature.alerts.data.network.AlertsApi.class),
      targetScope.getInstance(com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler.class),
      targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class)
    );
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
