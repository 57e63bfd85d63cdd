/*
 * Supplies ExchangeShortProgressInfoViewModelImpl to Toothpick. It takes only the widget params
 * object from the given scope and passes it to the constructor. The annotation flags are all
 * false, so it asks for no scope binding and no singleton caching.
 */
package com.jalveno.app.widget.exchange.shortprogressinfo.ui;

import com.jalveno.app.widget.exchange.shortprogressinfo.ExchangeShortProgressInfoWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeShortProgressInfoViewModelImpl__Factory implements Factory {
  @Override
  public ExchangeShortProgressInfoViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns its argument, so the params come from whatever scope the caller
    // passes in.
    ExchangeShortProgressInfoWidgetParams params = targetScope.getInstance(ExchangeShortProgressInfoWidgetParams.class);
    return new ExchangeShortProgressInfoViewModelImpl(params);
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
